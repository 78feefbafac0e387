/*
 * Shows up to three saved areas, each with a short weather text. onCreateDialog reads names and
 * codes from DataStoreHelper, sets each title, and starts one asynchronous request per area
 * through the shared OkHttpClient. Each answer is handed to the UI thread and replaces its own
 * TextView, so the three may finish in any order. An area whose code is missing or "NULL" gets no
 * request, and its text keeps whatever the layout gave it.
 */
package com.callaro.myhomereproduce.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.database.DataStoreHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogWeather extends DialogFragment {
    private Context context;
    /**
     * One client shared by all three requests of this dialog.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // ダイアログのレイアウト設定
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_weather, null);
        TextView title_1 = view.findViewById(R.id.txt_title_1);
        TextView txt_1 = view.findViewById(R.id.txt_1);
        TextView title_2 = view.findViewById(R.id.txt_title_2);
        TextView txt_2 = view.findViewById(R.id.txt_2);
        TextView title_3 = view.findViewById(R.id.txt_title_3);
        TextView txt_3 = view.findViewById(R.id.txt_3);
        Button btn = view.findViewById(R.id.ok_btn);

        // Keys AD_NAME1 to AD_NAME3 hold display names and address1 to address3 hold area codes.
        Map<String, String> address = DataStoreHelper.getAddress(context);
        title_1.setText(address.get("AD_NAME1"));
        title_2.setText(address.get("AD_NAME2"));
        title_3.setText(address.get("AD_NAME3"));

        String address_code1 = address.get("address1");
        String address_code2 = address.get("address2");
        String address_code3 = address.get("address3");

        // Requests start before the dialog is shown, so answers may arrive while it is still being
        // built or after it closes.
        getWeather(txt_1, address_code1);
        getWeather(txt_2, address_code2);
        getWeather(txt_3, address_code3);

        btn.setOnClickListener(v -> {
            dismiss();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);
        return builder.create();
    }

    // 天気情報の取得
    private void getWeather(TextView textView, String areaCode) {
        // Both null and the text "NULL" mean no area is set, and no request is made.
        if(areaCode != null && !areaCode.equals("NULL")){
            // The service's base address is the system property forecast.base when it is set.
            String url = System.getProperty("forecast.base", "https://www.jma.go.jp")
                    + "/bosai/forecast/data/forecast/" + areaCode + ".json";
            // For an area code X the request goes to /bosai/forecast/data/forecast/X.json under
            // the base address.
            Request request = new Request.Builder().url(url).build();
            // Taken now, while attached, so an answer that arrives after the dialog is closed
            // still reaches the UI thread instead of throwing on the network thread.
            Activity activity = requireActivity();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp runs this callback off the UI thread, so the text is set through
                    // runOnUiThread; network failures show the information error.
                    activity.runOnUiThread(() ->
                            textView.setText(R.string.error_weather_information)
                    );
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reads the whole body once, and an IOException here propagates out of
                    // onResponse. Any response that gets this far is parsed whatever its status,
                    // and a body that is not the expected JSON shows the data error.
                    String res = response.body().string();
                    try {
                        JSONArray bodyArray = new JSONArray(res);
                        // Takes the first element at every step (report 0, time series 0, area 0,
                        // weather 0), so only the first area's first forecast text is shown. Any
                        // missing index or key throws and lands in the catch below.
                        JSONObject first = bodyArray.getJSONObject(0);
                        JSONArray timeSeries = first.getJSONArray("timeSeries");
                        JSONObject series = timeSeries.getJSONObject(0);
                        JSONArray areas = series.getJSONArray("areas");
                        JSONObject cityArea = areas.getJSONObject(0);
                        JSONArray weathers = cityArea.getJSONArray("weathers");
                        String detail = weathers.getString(0);

                        activity.runOnUiThread(() ->
                                textView.setText(detail)
                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(() ->
                                textView.setText(R.string.error_weather_data)
                        );
                    }
                }
            });
        }
    }
}
