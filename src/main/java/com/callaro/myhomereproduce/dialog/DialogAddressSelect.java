/*
 * Lets the user pick an area through five chained spinners, each filled from the shared
 * AreaItems.areaJson tree. A pick in one level looks up that entry's "children" codes in the next
 * level's table and fills the spinner below. newInstance packs the caller's fragment id and any
 * previous choice into arguments. onCreateDialog then resolves the listener, fills the top spinner
 * and, when a previous choice is present, replays it level by level through posted steps. OK hands
 * the listener the office code held in address plus the text shown in each spinner.
 */
package com.callaro.myhomereproduce.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.others.AreaItems;
import com.callaro.myhomereproduce.others.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogAddressSelect extends DialogFragment {
    /**
     * Argument keys written by newInstance and read back in onCreateDialog; both sides must use
     * the same strings.
     */
    private static final String FRAGMENT_ID = "fragmentID";
    private static final String ADDRESS = "address";
    private static final String AD1 = "ad1";
    private static final String AD2 = "ad2";
    private static final String AD3 = "ad3";
    private static final String AD4 = "ad4";
    private static final String AD5 = "ad5";
    Context context;
    private Spinner spinner_1;
    private Spinner spinner_2;
    private Spinner spinner_3;
    private Spinner spinner_4;
    private Spinner spinner_5;

    /**
     * Code of the deepest level picked so far; the handlers of spinners one to four overwrite it
     * on each pick.
     */
    String common_code;
    /**
     * Office code chosen in the second spinner, or the text "NULL" when none is chosen; OK passes
     * it on as it stands.
     */
    String address = "NULL";
    /**
     * Resolved once in onCreateDialog; only it receives the result when OK is pressed.
     */
    DialogAddressListener listener;
    /**
     * Name-to-code lookups, one per level, rebuilt by the matching setupSpinner method; a name
     * that occurs twice keeps the code of its last occurrence.
     */
    private final Map<String, String> centerMap = new HashMap<>();
    private final Map<String, String> officeMap = new HashMap<>();
    private final Map<String, String> class10Map = new HashMap<>();
    private final Map<String, String> class15Map = new HashMap<>();
    private final Map<String, String> class20Map = new HashMap<>();

    // フラグメントの呼び出し時引数設定.
    public static DialogAddressSelect newInstance(int fragmentID,
                                                  String address,
                                                  String ad1,
                                                  String ad2,
                                                  String ad3,
                                                  String ad4,
                                                  String ad5) {
        // Pass "NULL" as address to open with nothing restored; ad1 to ad5 are display names,
        // matched by exact text against each spinner's items during restore.
        DialogAddressSelect fragment = new DialogAddressSelect();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_ID,fragmentID);
        bundle.putString(ADDRESS, address);
        bundle.putString(AD1, ad1);
        bundle.putString(AD2, ad2);
        bundle.putString(AD3, ad3);
        bundle.putString(AD4, ad4);
        bundle.putString(AD5, ad5);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Kept for building adapters and showing toasts, and checked first as the listener.
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // ダイアログのレイアウト設定.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_address_select,null);
        spinner_1 = view.findViewById(R.id.spinner_1);
        spinner_2 = view.findViewById(R.id.spinner_2);
        spinner_3 = view.findViewById(R.id.spinner_3);
        spinner_4 = view.findViewById(R.id.spinner_4);
        spinner_5 = view.findViewById(R.id.spinner_5);
        Button btn_cancel = view.findViewById(R.id.Address_btn_return);
        Button btn_OK = view.findViewById(R.id.Address_Select_btn);

        // 呼び出し元フラグメントのIDを引数から取得.
        int fragmentID = 0;
        // The fragment id stays 0 when no arguments were given.
        if (getArguments() != null) {
            fragmentID = getArguments().getInt(FRAGMENT_ID);
        }

        // フラグメント参照が取れるときは保持
        Fragment fragment = getParentFragmentManager().findFragmentById(fragmentID);

        // アクティビティ参照が取れるときは保持
        if (this.context instanceof DialogAddressListener) {
            // The hosting activity wins over the fragment when both implement the listener.
            listener = (DialogAddressListener)this.context;
        } else if (fragment instanceof DialogAddressListener) {
            listener = (DialogAddressListener)fragment;
        } else {
            // Without a listener there is nowhere to send the result, so the user sees an error
            // and no dialog view is built.
            ToastHelper.callToast(getContext(),R.string.error_generic);
            return null;
        }

        // 地域データがあれば先頭のスピナーを設定
        if (AreaItems.areaJson != null) {

            try {
                // Only the top level is filled here; deeper levels are filled by the selection
                // handlers. Without area data no spinner gets an adapter.
                setupSpinner1();
            } catch (JSONException e) {
                ToastHelper.callToast(context, R.string.error_generic);
                // Malformed area data ends dialog creation with an exception after the toast is
                // shown.
                throw new RuntimeException(e);
            }
        }

        {
            // すでに住所を設定していた際は選択状況を復元.
            if(getArguments() != null  && !"NULL".equals(getArguments().getString(ADDRESS))) {

                // コード保持.
                address = getArguments().getString(ADDRESS);

                // These are display names, not codes.
                String ad1 = getArguments().getString(AD1);
                String ad2 = getArguments().getString(AD2);
                String ad3 = getArguments().getString(AD3);
                String ad4 = getArguments().getString(AD4);
                String ad5 = getArguments().getString(AD5);

                // スピナーの位置を取得したデータに合わせる.
                spinner_1.post(() -> {
                    // Each level is restored in its own posted step, after the previous level's
                    // handler has filled its adapter. For example, triggering spinner_1 with a
                    // center name runs setupSpinner2, so the step posted next finds ad2 among that
                    // center's office names.
                    selectSpinnerItemByText(spinner_1, ad1);
                    // Runs the selection handler directly, so the next level is filled before the
                    // next posted step runs, whether or not the spinner's own callback has fired
                    // yet.
                    triggerSpinnerItemSelected(spinner_1);
                    spinner_2.post(() -> {
                        // If ad2 is not among the offices, the spinner stays on the blank entry,
                        // and triggering it resets address to "NULL", replacing the code read from
                        // the arguments.
                        selectSpinnerItemByText(spinner_2, ad2);
                        triggerSpinnerItemSelected(spinner_2);
                        spinner_3.post(() -> {
                            selectSpinnerItemByText(spinner_3, ad3);
                            triggerSpinnerItemSelected(spinner_3);
                            spinner_4.post(() -> {
                                selectSpinnerItemByText(spinner_4, ad4);
                                triggerSpinnerItemSelected(spinner_4);
                                spinner_5.post(() -> {
                                    selectSpinnerItemByText(spinner_5, ad5);
                                    triggerSpinnerItemSelected(spinner_5);
                                });
                            });
                        });
                    });
                });
            }
        }
        // キャンセル(解除)ボタン.
        btn_cancel.setOnClickListener(v -> dismiss());

        //住所選択完了.
        btn_OK.setOnClickListener(v -> {
            // A spinner resting on its blank first entry reports "", not "NULL". "NULL" is sent
            // only for a spinner with no adapter, as when area data is absent.
            if (this.listener != null) {
                listener.onInputAddress(address,
                        spinner_1.getSelectedItem() != null ? spinner_1.getSelectedItem().toString() : "NULL",
                        spinner_2.getSelectedItem() != null ? spinner_2.getSelectedItem().toString() : "NULL",
                        spinner_3.getSelectedItem() != null ? spinner_3.getSelectedItem().toString() : "NULL",
                        spinner_4.getSelectedItem() != null ? spinner_4.getSelectedItem().toString() : "NULL",
                        spinner_5.getSelectedItem() != null ? spinner_5.getSelectedItem().toString() : "NULL");
            }
            dismiss();
        });
        // ダイアログ構築.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);
        return builder.create();
    }
    /**
     * Fills the top spinner with one name per key of "centers", in the JSON object's key order,
     * and installs its handler. Throws when "centers" or any entry's "name" is missing.
     */
    private void setupSpinner1() throws JSONException {
        JSONObject centers = AreaItems.areaJson.getJSONObject("centers");
        List<String> centerNames = new ArrayList<>();
        // Cleared so a rebuilt list keeps no names from an earlier fill.
        centerMap.clear();

        Iterator<String> keys = centers.keys();
        while (keys.hasNext()) {
            String code = keys.next();
            JSONObject center = centers.getJSONObject(code);
            String name = center.getString("name");
            centerMap.put(name, code);
            centerNames.add(name);
        }

        // setSpinner inserts "" at index 0 of centerNames itself, so the handler's position
        // indexes this same list; position 1 is the first center read.
        setSpinner(spinner_1, centerNames);
        spinner_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Runs before the blank check, so picking the blank entry also resets the
                    // levels that clearSpinnersBelow covers.
                    clearSpinnersBelow(spinner_2);
                    if (position == 0) return; // 未選択

                    String selectedName = centerNames.get(position);
                    String code = centerMap.get(selectedName);

                    common_code = code;

                    // Code is the key under "centers"; a center absent there throws inside
                    // setupSpinner2 and ends in the toast below.
                    setupSpinner2(code);

                } catch (Exception e) {
                    // Any failure while filling lower levels only shows a toast and leaves the
                    // dialog open.
                    ToastHelper.callToast(context, R.string.error_generic);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Lists the offices whose codes appear in the chosen center's "children" array, in that
     * array's order. Codes with no entry in "offices" are skipped, and an entry without "name" is
     * shown by its code. A missing "children" array gives a blank-only list after a toast, while
     * an unknown center code throws.
     */
    private void setupSpinner2(String centerCode) throws JSONException {
        JSONObject centers = AreaItems.areaJson.getJSONObject("centers");
        JSONObject offices  = AreaItems.areaJson.getJSONObject("offices");

        // Spinner1 で選んだ center の children を offices から辿る
        JSONObject center = centers.getJSONObject(centerCode);

        // children の読み込み.
        JSONArray children = getChildrenArray(center, centerCode);

        List<String> officeNames = new ArrayList<>();
        officeMap.clear();

        for (int i = 0; i < children.length(); i++) {
            String officeCode = children.getString(i);
            JSONObject office = offices.optJSONObject(officeCode);
            if (office == null) continue;

            String name = office.optString("name", officeCode);
            officeMap.put(name, officeCode);
            officeNames.add(name);
        }

        setSpinner(spinner_2, officeNames);
        spinner_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    clearSpinnersBelow(spinner_3);
                    // No office chosen, also after the center changed, means no code to hand back.
                    address = "NULL";
                    if (position == 0) return; // 未選択

                    String selectedName = officeNames.get(position);

                    // 選択肢名からコードを取得
                    if (officeMap.containsKey(selectedName)) {
                        // For example, picking the first office name at position 1 stores that
                        // office's code, which OK later hands back as address.
                        address = officeMap.get(selectedName);
                    }

                    common_code = officeMap.get(officeNames.get(position));
                    setupSpinner3(officeMap.get(officeNames.get(position)));

                } catch (JSONException e) {
                    // Failures below this level are only logged, while the top level shows a
                    // toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same pattern one level down: the chosen office's children are looked up in "class10s", and
     * an unknown office code throws.
     */
    private void setupSpinner3(String officeCode) throws JSONException {
        JSONObject offices  = AreaItems.areaJson.getJSONObject("offices");
        JSONObject class10s = AreaItems.areaJson.getJSONObject("class10s");

        // Spinner2 の選択
        JSONObject office = offices.getJSONObject(officeCode);
        JSONArray children = getChildrenArray(office, officeCode);

        List<String> class10Names = new ArrayList<>();
        class10Map.clear();

        for (int i = 0; i < children.length(); i++) {
            String code = children.getString(i);
            JSONObject class10 = class10s.optJSONObject(code);
            if (class10 == null) continue;

            String name = class10.optString("name", code);
            class10Map.put(name, code);
            class10Names.add(name);
        }

        setSpinner(spinner_3, class10Names);
        spinner_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    clearSpinnersBelow(spinner_4);
                    if (position == 0) return; // 未選択

                    common_code = class10Map.get(class10Names.get(position));
                    // The class10 code picked here is the key setupSpinner4 looks up in
                    // "class10s".
                    setupSpinner4(class10Map.get(class10Names.get(position)));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same pattern for "class15s", starting from the chosen class10 entry.
     */
    private void setupSpinner4(String class10Code) throws JSONException {
        JSONObject class15s = AreaItems.areaJson.getJSONObject("class15s");
        JSONObject class10s = AreaItems.areaJson.getJSONObject("class10s");

        JSONObject class10 = class10s.getJSONObject(class10Code);
        JSONArray children = getChildrenArray(class10, class10Code);

        List<String> class15Names = new ArrayList<>();
        class15Map.clear();

        for (int i = 0; i < children.length(); i++) {
            String code = children.getString(i);
            JSONObject class15 = class15s.optJSONObject(code);
            if (class15 == null) continue;

            String name = class15.optString("name", code);
            class15Map.put(name, code);
            class15Names.add(name);
        }

        setSpinner(spinner_4, class15Names);
        spinner_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    clearSpinnersBelow(spinner_5);
                    if (position == 0) return; // 未選択

                    common_code = class15Map.get(class15Names.get(position));
                    // The class15 code picked here is the key setupSpinner5 looks up in
                    // "class15s".
                    setupSpinner5(class15Map.get(class15Names.get(position)));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the last level from "class20s". Its handler does nothing, so a pick here matters only
     * through the text OK reads from the spinner.
     */
    private void setupSpinner5(String class15Code) throws JSONException {
        JSONObject class20s = AreaItems.areaJson.getJSONObject("class20s");
        JSONObject class15s = AreaItems.areaJson.getJSONObject("class15s");

        JSONObject class15 = class15s.getJSONObject(class15Code);
        JSONArray children = getChildrenArray(class15, class15Code);

        List<String> class20Names = new ArrayList<>();
        class20Map.clear();

        for (int i = 0; i < children.length(); i++) {
            String code = children.getString(i);
            JSONObject class20 = class20s.optJSONObject(code);
            if (class20 == null) continue;

            String name = class20.optString("name", code);
            class20Map.put(name, code);
            class20Names.add(name);
        }

        setSpinner(spinner_5, class20Names);
        spinner_5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 末端なので他に連動しない
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // スピナーのアイテムをセット.
    private void setSpinner(Spinner spinner,List<String> items) {
        // 先頭に空欄を追加.
        items.add(0, "");
        // The blank entry was inserted into the caller's own list, which keeps list indexes equal
        // to spinner positions. An empty list yields a spinner holding only the blank entry.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                items);
        // The same layout serves both the closed spinner and its drop-down rows.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * A missing or non-array "children" gives a toast and an empty array, so the level below ends
     * up with only the blank entry.
     */
    private JSONArray getChildrenArray(JSONObject parent, String code) {
        try {
            return parent.getJSONArray("children");
        } catch (JSONException e) {
            ToastHelper.callToast(context, R.string.error_generic);
            return new JSONArray();
        }
    }

    // 上位に当たるスピナー以下のスピナーを未選択状態にする.
    private void clearSpinnersBelow(Spinner currentSpinner) {
        // Replaces each spinner below the given one with a blank-only adapter, which leaves it at
        // position 0. Passing spinner_5 or any other spinner matches no branch and changes
        // nothing.
        if (currentSpinner == spinner_1) {
            // spinner_1 が選択されたら、それ以下をすべてクリア
            setSpinner(spinner_2, new ArrayList<>());
            setSpinner(spinner_3, new ArrayList<>());
            setSpinner(spinner_4, new ArrayList<>());
            setSpinner(spinner_5, new ArrayList<>());
        } else if (currentSpinner == spinner_2) {
            // spinner_2 が選択されたら、それ以下をクリア
            setSpinner(spinner_3, new ArrayList<>());
            setSpinner(spinner_4, new ArrayList<>());
            setSpinner(spinner_5, new ArrayList<>());
        } else if (currentSpinner == spinner_3) {
            // spinner_3 が選択されたら、それ以下をクリア
            setSpinner(spinner_4, new ArrayList<>());
            setSpinner(spinner_5, new ArrayList<>());
        } else if (currentSpinner == spinner_4) {
            // spinner_4 が選択されたら、それ以下をクリア
            setSpinner(spinner_5, new ArrayList<>());
        }
    }

    // スピナーの選択位置を、テキスト一致で復元する（復元用）.
    private void selectSpinnerItemByText(Spinner spinner, String text) {
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
        // Without area data the spinner has no adapter, and there is nothing to select.
        if (adapter == null) return;
        // Leaves the selection unchanged when no item equals text, including a null text; with
        // repeated names the first match wins.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(text)) {
                // Selecting without animation lays the spinner out at once, so its own selection
                // callback runs before the next level is restored instead of clearing it afterwards.
                spinner.setSelection(i, false);
                return;
            }
        }
    }

    // 底の階層のアイテムまで復元
    private void triggerSpinnerItemSelected(Spinner spinner) {
        // A spinner with no items reports a negative position and is skipped.
        int position = spinner.getSelectedItemPosition();
        if (position >= 0 && spinner.getAdapter() != null) {
            AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
            if (listener != null) {
                // Passes the same values the spinner would give its own callback, so the handler
                // treats this like a user pick.
                listener.onItemSelected(spinner, spinner.getSelectedView(), position, spinner.getItemIdAtPosition(position));
            }
        }
    }
}
