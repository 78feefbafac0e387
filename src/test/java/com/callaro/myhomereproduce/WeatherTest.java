/*
 * Opens the weather dialog against a local HTTP server or a bare socket, whose address reaches the
 * app through the forecast.base system property set before start(). Answers come back off the main
 * thread, so awaitText polls a text view while idling the main looper. After each test the service
 * is stopped and the property removed, so neither carries into the next test.
 */
package com.callaro.myhomereproduce;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.callaro.myhomereproduce.database.DataStoreHelper;

import forecast.ForecastService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class WeatherTest extends AppTest {
    /**
     * Set to null by a test that stops the service itself, so stopService does not stop it twice.
     */
    private ForecastService service;

    @After
    public void stopService() {
        if (service != null) service.stop();
        System.clearProperty("forecast.base");
    }

    /**
     * Each area takes a name, a code and five more fields; "NULL" marks a field as unset, and
     * every call here leaves the third area unset.
     */
    private void storeAreas(String name1, String code1, String name2, String code2, String name3, String code3) {
        DataStoreHelper.setAddress(context,
                name1, code1, "関東甲信地方", "東京都", "NULL", "NULL", "NULL",
                name2, code2, "近畿地方", "大阪府", "NULL", "NULL", "NULL",
                name3, code3, "NULL", "NULL", "NULL", "NULL", "NULL");
    }

    private Dialog openWeather(ForecastService pointAt) {
        // Set before start(), so it is already in place when the app launches and the click asks
        // for forecasts.
        System.setProperty("forecast.base", pointAt.baseUrl());
        start();
        click(R.id.weather_btn);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for OkHttp's answer, which reaches the text view through the main looper. */
    private static String awaitText(Dialog dialog, int id, String before) throws InterruptedException {
        TextView text = dialog.findViewById(id);
        // Up to 250 turns of 20 ms, about 5 s; on timeout the unchanged text is returned so the
        // assertion shows what was left.
        for (int i = 0; i < 250 && text.getText().toString().equals(before); i++) {
            Thread.sleep(20);
            idle();
        }
        return text.getText().toString();
    }

    @Test
    public void showsEachStoredAreasForecastAndSkipsUnsetOnes() throws Exception {
        // Only two areas are set, so txt_3 stays empty and just two codes are requested; they are
        // sorted because the requests may arrive in either order.
        service = new ForecastService(Map.of("130000", "晴れ 夜 くもり", "270000", "くもり 時々 雨")).start();
        storeAreas("Home", "130000", "Office", "270000", "NULL", "NULL");
        Dialog dialog = openWeather(service);
        assertEquals("Home", ((TextView) dialog.findViewById(R.id.txt_title_1)).getText().toString());
        assertEquals("Office", ((TextView) dialog.findViewById(R.id.txt_title_2)).getText().toString());
        assertEquals("晴れ 夜 くもり", awaitText(dialog, R.id.txt_1, ""));
        assertEquals("くもり 時々 雨", awaitText(dialog, R.id.txt_2, ""));
        assertEquals("", ((TextView) dialog.findViewById(R.id.txt_3)).getText().toString());
        assertEquals(List.of("130000", "270000"), service.requested().stream().sorted().toList());
        dialog.findViewById(R.id.ok_btn).performClick();
        idle();
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void unknownCodeShowsDataErrorAndDownServiceShowsInformationError() throws Exception {
        service = new ForecastService(Map.of()).start();
        storeAreas("Nowhere", "999999", "NULL", "NULL", "NULL", "NULL");
        Dialog dialog = openWeather(service);
        assertEquals(activity.getString(R.string.error_weather_data), awaitText(dialog, R.id.txt_1, ""));

        // With the server stopped, the connection fails, which the app reports with a different
        // message than the 404 for an unknown code.
        service.stop();
        dialog.dismiss();
        click(R.id.weather_btn);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_weather_information), awaitText(dialog, R.id.txt_1, ""));
        service = null;
    }

    @Test
    public void forecastArrivingAfterTheDialogIsClosedIsStillHandled() throws Exception {
        // Port 0 picks a free port; nothing answers until accept(), so the request is still
        // pending when the dialog is closed.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("forecast.base", "http://127.0.0.1:" + slow.getLocalPort());
            storeAreas("Home", "130000", "NULL", "NULL", "NULL", "NULL");
            start();
            click(R.id.weather_btn);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.ok_btn).performClick();
            idle();
            try (Socket answer = slow.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(answer.getInputStream()));
                // Reads header lines until the blank line that ends them, then replies with the
                // same JSON shape ForecastService sends; Content-Length and Connection: close let
                // the client finish reading the body.
                while (!request.readLine().isEmpty()) { }
                byte[] body = "[{\"timeSeries\":[{\"areas\":[{\"weathers\":[\"fine\"]}]}]}]".getBytes(StandardCharsets.UTF_8);
                answer.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                answer.getOutputStream().write(body);
            }
            // The closed dialog's text view is still filled in, which shows the late answer was
            // handled.
            assertEquals("fine", awaitText(dialog, R.id.txt_1, ""));
        }
    }
}
