/*
 * Edits five saved month-day entries and three named addresses, then writes them back when Save is
 * pressed. onCreateView loads both sets from DataStoreHelper into labels, text fields and three
 * AreaItem holders, and wires every button. A day or address select button first records its
 * target label (and, for addresses, its holder) in the common_ fields, then opens a dialog. The
 * matching callback, onInputReceived or onInputAddress, writes only to that recorded target, so a
 * select button must run before its callback. Save stores the labels, fields and holders as they
 * stand; leaving by the return button stores nothing.
 */
package com.callaro.myhomereproduce.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.database.DataStoreHelper;
import com.callaro.myhomereproduce.dialog.DialogAddressListener;
import com.callaro.myhomereproduce.dialog.DialogAddressSelect;
import com.callaro.myhomereproduce.dialog.DialogDateSelect;
import com.callaro.myhomereproduce.dialog.DialogListener;
import com.callaro.myhomereproduce.others.AreaItem;
import com.callaro.myhomereproduce.others.ToastHelper;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public class OthersFragment extends Fragment implements DialogListener, DialogAddressListener {
    /**
     * Matches two digits, a hyphen and two digits, for example "01-05"; only the shape is checked,
     * so "13-45" also matches.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("^\\d{2}-\\d{2}$");

    /**
     * Label that the next date callback fills; set by the day button that opened the dialog and
     * null until one is clicked.
     */
    TextView common_txt_ymd = null;
    /**
     * Label that the next address callback rewrites; set by an address select button, and also by
     * the clear buttons.
     */
    TextView common_txt_address;
    /**
     * Holder that onInputAddress updates; it refers to one of the three holders below, so the
     * callback changes the same object that Save later reads.
     */
    AreaItem common_areaItem = null;
    /**
     * One holder per address slot, keeping the six parts (address and AD1 to AD5) that Save
     * writes; refilled from storage in onCreateView.
     */
    AreaItem areaItem_1 = new AreaItem();
    AreaItem areaItem_2 = new AreaItem();
    AreaItem areaItem_3 = new AreaItem();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others, container, false);
        TextView textView1 = view.findViewById(R.id.Setting_spDay_label_1);
        TextView textView2 = view.findViewById(R.id.Setting_spDay_label_2);
        TextView textView3 = view.findViewById(R.id.Setting_spDay_label_3);
        TextView textView4 = view.findViewById(R.id.Setting_spDay_label_4);
        TextView textView5 = view.findViewById(R.id.Setting_spDay_label_5);
        Button btnDay1 = view.findViewById(R.id.Setting_btn_day_Select_1);
        Button btnDay2 = view.findViewById(R.id.Setting_btn_day_Select_2);
        Button btnDay3 = view.findViewById(R.id.Setting_btn_day_Select_3);
        Button btnDay4 = view.findViewById(R.id.Setting_btn_day_Select_4);
        Button btnDay5 = view.findViewById(R.id.Setting_btn_day_Select_5);
        Button btnDayClear1 = view.findViewById(R.id.btn_day_clear_1);
        Button btnDayClear2 = view.findViewById(R.id.btn_day_clear_2);
        Button btnDayClear3 = view.findViewById(R.id.btn_day_clear_3);
        Button btnDayClear4 = view.findViewById(R.id.btn_day_clear_4);
        Button btnDayClear5 = view.findViewById(R.id.btn_day_clear_5);
        EditText etAddressName1 = view.findViewById(R.id.Setting_address_name_1);
        EditText etAddressName2 = view.findViewById(R.id.Setting_address_name_2);
        EditText etAddressName3 = view.findViewById(R.id.Setting_address_name_3);
        Button btnAddress1 = view.findViewById(R.id.Setting_btn_address_select_1);
        Button btnAddress2 = view.findViewById(R.id.Setting_btn_address_select_2);
        Button btnAddress3 = view.findViewById(R.id.Setting_btn_address_select_3);
        Button btnAddressClear1 = view.findViewById(R.id.btn_address_select_clear_1);
        Button btnAddressClear2 = view.findViewById(R.id.btn_address_select_clear_2);
        Button btnAddressClear3 = view.findViewById(R.id.btn_address_select_clear_3);
        Button btnSave = view.findViewById(R.id.Setting_btn_save);
        Button btnReturn = view.findViewById(R.id.Setting_btn_return);

        // Keys sp_day1 to sp_day5 feed the five labels in order.
        Map<String, String> map = DataStoreHelper.getSPDays(requireContext());
        textView1.setText(map.get("sp_day1"));
        textView2.setText(map.get("sp_day2"));
        textView3.setText(map.get("sp_day3"));
        textView4.setText(map.get("sp_day4"));
        textView5.setText(map.get("sp_day5"));
        // Clearing only empties the label on screen; storage changes on Save, where the empty text
        // becomes "MM-DD".
        btnDayClear1.setOnClickListener(v -> textView1.setText(""));
        btnDayClear2.setOnClickListener(v -> textView2.setText(""));
        btnDayClear3.setOnClickListener(v -> textView3.setText(""));
        btnDayClear4.setOnClickListener(v -> textView4.setText(""));
        btnDayClear5.setOnClickListener(v -> textView5.setText(""));
        // The map variable is reused for the address data; for slot n from 1 to 3 the keys are
        // AD_NAMEn, addressn and ADn_1 to ADn_5.
        map = DataStoreHelper.getAddress(requireContext());
        etAddressName1.setText(map.get("AD_NAME1"));
        // The holder gets the same six values the label below shows, so an untouched slot is saved
        // back unchanged.
        areaItem_1.setAll(map.get("address1"), map.get("AD1_1"),
                map.get("AD1_2"), map.get("AD1_3"),
                map.get("AD1_4"), map.get("AD1_5"));
        etAddressName2.setText(map.get("AD_NAME2"));
        areaItem_2.setAll(map.get("address2"), map.get("AD2_1"),
                map.get("AD2_2"), map.get("AD2_3"),
                map.get("AD2_4"), map.get("AD2_5"));
        etAddressName3.setText(map.get("AD_NAME3"));
        areaItem_3.setAll(map.get("address3"), map.get("AD3_1"),
                map.get("AD3_2"), map.get("AD3_3"),
                map.get("AD3_4"), map.get("AD3_5"));

        // "NULL" marks an unused address part and is shown as empty
        TextView textViewAddress1 = view.findViewById(R.id.Setting_address_1);
        // Puts the address and AD1 before and after a colon, then appends the other parts with
        // "NULL" dropped. Example: address "A", AD1 "B", AD2 "NULL", AD3 "C", AD4 and AD5 "NULL"
        // give "A:BC". Parts 2 to 5 go through requireNonNull, so those keys must be in the map or
        // this throws NullPointerException.
        textViewAddress1.setText(MessageFormat.format("{0}:{1}{2}{3}{4}{5}",
                map.get("address1"),
                map.get("AD1_1"),
                (!Objects.requireNonNull(map.get("AD1_2")).equals("NULL") ? map.get("AD1_2") : ""),
                (!Objects.requireNonNull(map.get("AD1_3")).equals("NULL") ? map.get("AD1_3") : ""),
                (!Objects.requireNonNull(map.get("AD1_4")).equals("NULL") ? map.get("AD1_4") : ""),
                (!Objects.requireNonNull(map.get("AD1_5")).equals("NULL") ? map.get("AD1_5") : "")));
        TextView textViewAddress2 = view.findViewById(R.id.Setting_address_2);
        textViewAddress2.setText(MessageFormat.format("{0}:{1}{2}{3}{4}{5}",
                map.get("address2"),
                map.get("AD2_1"),
                (!Objects.requireNonNull(map.get("AD2_2")).equals("NULL") ? map.get("AD2_2") : ""),
                (!Objects.requireNonNull(map.get("AD2_3")).equals("NULL") ? map.get("AD2_3") : ""),
                (!Objects.requireNonNull(map.get("AD2_4")).equals("NULL") ? map.get("AD2_4") : ""),
                (!Objects.requireNonNull(map.get("AD2_5")).equals("NULL") ? map.get("AD2_5") : "")));
        TextView textViewAddress3 = view.findViewById(R.id.Setting_address_3);
        textViewAddress3.setText(MessageFormat.format("{0}:{1}{2}{3}{4}{5}",
                map.get("address3"),
                map.get("AD3_1"),
                (!Objects.requireNonNull(map.get("AD3_2")).equals("NULL") ? map.get("AD3_2") : ""),
                (!Objects.requireNonNull(map.get("AD3_3")).equals("NULL") ? map.get("AD3_3") : ""),
                (!Objects.requireNonNull(map.get("AD3_4")).equals("NULL") ? map.get("AD3_4") : ""),
                (!Objects.requireNonNull(map.get("AD3_5")).equals("NULL") ? map.get("AD3_5") : "")));

        // Records label 1 as the date target before opening the dialog, so the result lands in
        // this row; the other four day buttons differ only in the label.
        btnDay1.setOnClickListener(v -> {
            common_txt_ymd = view.findViewById(R.id.Setting_spDay_label_1);
            gotoDialog(getId());
        });
        btnDay2.setOnClickListener(v -> {
            common_txt_ymd = view.findViewById(R.id.Setting_spDay_label_2);
            gotoDialog(getId());
        });
        btnDay3.setOnClickListener(v -> {
            common_txt_ymd = view.findViewById(R.id.Setting_spDay_label_3);
            gotoDialog(getId());
        });
        btnDay4.setOnClickListener(v -> {
            common_txt_ymd = view.findViewById(R.id.Setting_spDay_label_4);
            gotoDialog(getId());
        });
        btnDay5.setOnClickListener(v -> {
            common_txt_ymd = view.findViewById(R.id.Setting_spDay_label_5);
            gotoDialog(getId());
        });
        // Blanks label 1 and then sets the same label to "NULL". All six parts of holder 1 become
        // "NULL", the marker the load step treats as unused. It also points common_txt_address at
        // this label but leaves common_areaItem as it was.
        btnAddressClear1.setOnClickListener(v -> {
            TextView address = view.findViewById(R.id.Setting_address_1);
            address.setText("");
            common_txt_address = view.findViewById(R.id.Setting_address_1);
            common_txt_address.setText("NULL");
            areaItem_1.setAddress("NULL");
            areaItem_1.setAd1("NULL");
            areaItem_1.setAd2("NULL");
            areaItem_1.setAd3("NULL");
            areaItem_1.setAd4("NULL");
            areaItem_1.setAd5("NULL");
        });
        // Points both shared target fields at slot 1, then opens the address dialog with the
        // holder's current six parts and this fragment's id.
        btnAddress1.setOnClickListener(v -> {
            common_areaItem = areaItem_1;
            common_txt_address = view.findViewById(R.id.Setting_address_1);
            DialogAddressSelect dialog = DialogAddressSelect.newInstance(
                    getId(),
                    areaItem_1.getAddress(),
                    areaItem_1.getAd1(),
                    areaItem_1.getAd2(),
                    areaItem_1.getAd3(),
                    areaItem_1.getAd4(),
                    areaItem_1.getAd5());
            dialog.show(getParentFragmentManager(), null);
        });
        // The slot 2 clear and select pair works like the slot 1 pair, using holder 2 and label 2.
        btnAddressClear2.setOnClickListener(v -> {
            TextView address = view.findViewById(R.id.Setting_address_2);
            address.setText("");
            common_txt_address = view.findViewById(R.id.Setting_address_2);
            common_txt_address.setText("NULL");
            areaItem_2.setAddress("NULL");
            areaItem_2.setAd1("NULL");
            areaItem_2.setAd2("NULL");
            areaItem_2.setAd3("NULL");
            areaItem_2.setAd4("NULL");
            areaItem_2.setAd5("NULL");
        });
        btnAddress2.setOnClickListener(v -> {
            common_areaItem = areaItem_2;
            common_txt_address = view.findViewById(R.id.Setting_address_2);
            DialogAddressSelect dialog = DialogAddressSelect.newInstance(
                    getId(),
                    areaItem_2.getAddress(),
                    areaItem_2.getAd1(),
                    areaItem_2.getAd2(),
                    areaItem_2.getAd3(),
                    areaItem_2.getAd4(),
                    areaItem_2.getAd5());
            dialog.show(getParentFragmentManager(), null);
        });
        // The slot 3 pair likewise uses holder 3 and label 3.
        btnAddressClear3.setOnClickListener(v -> {
            TextView address = view.findViewById(R.id.Setting_address_3);
            address.setText("");
            common_txt_address = view.findViewById(R.id.Setting_address_3);
            common_txt_address.setText("NULL");
            areaItem_3.setAddress("NULL");
            areaItem_3.setAd1("NULL");
            areaItem_3.setAd2("NULL");
            areaItem_3.setAd3("NULL");
            areaItem_3.setAd4("NULL");
            areaItem_3.setAd5("NULL");
        });
        btnAddress3.setOnClickListener(v -> {
            common_areaItem = areaItem_3;
            common_txt_address = view.findViewById(R.id.Setting_address_3);
            DialogAddressSelect dialog = DialogAddressSelect.newInstance(
                    getId(),
                    areaItem_3.getAddress(),
                    areaItem_3.getAd1(),
                    areaItem_3.getAd2(),
                    areaItem_3.getAd3(),
                    areaItem_3.getAd4(),
                    areaItem_3.getAd5());
            dialog.show(getParentFragmentManager(), null);
        });
        // Pops this screen off the back stack, inclusive, and goes to the settings screen; edits
        // not yet saved are not written.
        btnReturn.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(v);
            NavOptions opt = new NavOptions.Builder().setPopUpTo(R.id.othersFragment, true).build();
            navController.navigate(R.id.settingFragment, null, opt);
        });
        btnSave.setOnClickListener(v -> {
            // Any label not in MM-DD form, including one emptied by a clear button, is stored as
            // the "MM-DD" placeholder.
            String dayTxt1 = getValidDateFormat(textView1.getText().toString());
            String dayTxt2 = getValidDateFormat(textView2.getText().toString());
            String dayTxt3 = getValidDateFormat(textView3.getText().toString());
            String dayTxt4 = getValidDateFormat(textView4.getText().toString());
            String dayTxt5 = getValidDateFormat(textView5.getText().toString());
            DataStoreHelper.setSPDays(requireContext(), dayTxt1, dayTxt2, dayTxt3, dayTxt4, dayTxt5);
            // Arguments run per slot in a fixed order: the name from the text field, then address
            // and AD1 to AD5 from the holder, for slots 1, 2 and 3.
            DataStoreHelper.setAddress(requireContext(), etAddressName1.getText().toString(),
                    areaItem_1.getAddress(), areaItem_1.getAd1(), areaItem_1.getAd2(),
                    areaItem_1.getAd3(), areaItem_1.getAd4(), areaItem_1.getAd5(),
                    etAddressName2.getText().toString(), areaItem_2.getAddress(),
                    areaItem_2.getAd1(), areaItem_2.getAd2(), areaItem_2.getAd3(),
                    areaItem_2.getAd4(), areaItem_2.getAd5(), etAddressName3.getText().toString(),
                    areaItem_3.getAddress(), areaItem_3.getAd1(), areaItem_3.getAd2(),
                    areaItem_3.getAd3(), areaItem_3.getAd4(), areaItem_3.getAd5());
            // The toast follows the two writes with no check of their result.
            ToastHelper.callToast(getContext(), R.string.success_data_saved);
        });
        return view;
    }

    /**
     * Fills the label chosen by the last day button; common_txt_ymd must already be set.
     */
    @Override
    public void onInputReceived(int year, int month, int day) {
        // The month is zero-based, so one is added. Example: month 0, day 5 gives "01-05". Digits
        // are ASCII in every locale, as DATE_PATTERN expects on save.
        String concatenated = String.format(Locale.ROOT, "%02d-%02d", month + 1, day);
        common_txt_ymd.setText(concatenated);
    }

    // Returns the text if it is in MM-DD form, otherwise the "MM-DD" placeholder
    private static String getValidDateFormat(String date) {
        if (date != null && DATE_PATTERN.matcher(date).matches()) {
            return date;
        }
        return "MM-DD";
    }

    /**
     * Passes this fragment's id in the arguments under "FragmentID" and shows the dialog through
     * the parent fragment manager with no tag.
     */
    private void gotoDialog(int id) {
        DialogDateSelect dateDialog = new DialogDateSelect();
        Bundle args = new Bundle();
        args.putInt("FragmentID", id);
        dateDialog.setArguments(args);
        dateDialog.show(getParentFragmentManager(), null);
    }

    /**
     * Stores the chosen parts into the holder picked by the last address button, turning an empty
     * AD1 to AD5 into "NULL" while keeping the address as given. The label shows the parts as
     * received, so empty ones add nothing. Example: address "A", AD1 "B" and AD2 to AD5 empty
     * store "NULL" four times and show "A:B".
     */
    @Override
    public void onInputAddress(String address, String AD1, String AD2, String AD3, String AD4, String AD5) {
        common_areaItem.setAddress(address);
        common_areaItem.setAd1(!AD1.isEmpty() ? AD1 : "NULL");
        common_areaItem.setAd2(!AD2.isEmpty() ? AD2 : "NULL");
        common_areaItem.setAd3(!AD3.isEmpty() ? AD3 : "NULL");
        common_areaItem.setAd4(!AD4.isEmpty() ? AD4 : "NULL");
        common_areaItem.setAd5(!AD5.isEmpty() ? AD5 : "NULL");
        common_txt_address.setText(MessageFormat.format("{0}:{1}{2}{3}{4}{5}", address, AD1, AD2, AD3, AD4, AD5));
    }
}
