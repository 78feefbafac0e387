package com.callaro.myhomereproduce;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.callaro.myhomereproduce.database.DataStoreHelper;
import com.callaro.myhomereproduce.others.AreaItems;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Covers the others settings screen. Special days are picked in a date dialog, cleared, saved and
 * read back. Three addresses are chosen level by level in a five-spinner dialog, where each choice
 * fills the next spinner, and are then named, cleared and saved. Reopening the screen reloads
 * everything from the store, and an address dialog must still open when the area data is missing.
 */
public class OthersTest extends AppTest {

    private void openOthers() {
        start();
        click(R.id.Home_btn_settings);
        click(R.id.Setting_btn_others);
        assertEquals(R.id.othersFragment, screen());
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Going back to the settings menu and returning rebuilds the others screen from what was
     * stored.
     */
    private void reopen() {
        click(R.id.Setting_btn_return);
        click(R.id.Setting_btn_others);
    }

    @Test
    public void specialDaysArePickedClearedAndSavedAsMonthDay() {
        // "MM-DD" marks a special day that is not set.
        DataStoreHelper.setSPDays(context, "05-05", "MM-DD", "12-24", "MM-DD", "MM-DD");
        openOthers();
        assertEquals("05-05", text(R.id.Setting_spDay_label_1));
        assertEquals("MM-DD", text(R.id.Setting_spDay_label_2));

        click(R.id.Setting_btn_day_Select_2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2026, 2, 14);
        Locale locale = Locale.getDefault();
        try {
            // The confirm click runs under an Arabic default locale, and the label must still read
            // 03-14 in ASCII digits. The finally block restores the original locale even if the
            // click throws.
            Locale.setDefault(Locale.forLanguageTag("ar"));
            dialog.findViewById(R.id.DialogDateSelect_btn).performClick();
            idle();
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("03-14", text(R.id.Setting_spDay_label_2));
        click(R.id.btn_day_clear_1);
        assertEquals("", text(R.id.Setting_spDay_label_1));
        click(R.id.Setting_btn_save);

        assertEquals(List.of("MM-DD", "03-14", "12-24", "MM-DD", "MM-DD"),
                new ArrayList<>(DataStoreHelper.getSPDays(context).values()));
        reopen();
        assertEquals("03-14", text(R.id.Setting_spDay_label_2));
        assertEquals("MM-DD", text(R.id.Setting_spDay_label_1));
    }

    /** Opens the address dialog of the given button and chooses the given names, level by level. */
    private Dialog chooseArea(int button, String... names) {
        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] spinners = {R.id.spinner_1, R.id.spinner_2, R.id.spinner_3, R.id.spinner_4, R.id.spinner_5};
        for (int level = 0; level < names.length; level++) {
            Spinner spinner = dialog.findViewById(spinners[level]);
            // If a name is missing, the failure message lists the spinner's actual choices instead
            // of just the index -1.
            assertEquals(names[level], choices(spinner).contains(names[level]) ? names[level] : choices(spinner).toString());
            spinner.setSelection(choices(spinner).indexOf(names[level]));
            idle();
        }
        return dialog;
    }

    private static List<String> choices(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) items.add(spinner.getAdapter().getItem(i).toString());
        return items;
    }

    private static void ok(Dialog dialog) {
        dialog.findViewById(R.id.Address_Select_btn).performClick();
        idle();
    }

    @Test
    public void addressesAreChosenLevelByLevelClearedSavedAndRestored() {
        openOthers();
        Dialog dialog = chooseArea(R.id.Setting_btn_address_select_1, "関東甲信地方", "東京都", "東京地方", "２３区西部");
        // The fifth level begins with an empty entry before the three wards, so index 3 selects
        // 渋谷区.
        assertEquals(List.of("", "新宿区", "世田谷区", "渋谷区"), choices(dialog.findViewById(R.id.spinner_5)));
        ((Spinner) dialog.findViewById(R.id.spinner_5)).setSelection(3);
        idle();
        ok(dialog);
        // The label is the office code, a colon, and then the chosen level names joined with no
        // separator.
        assertEquals("130000:関東甲信地方東京都東京地方２３区西部渋谷区", text(R.id.Setting_address_1));

        ok(chooseArea(R.id.Setting_btn_address_select_2, "近畿地方", "大阪府"));
        assertEquals("270000:近畿地方大阪府", text(R.id.Setting_address_2));
        dialog = chooseArea(R.id.Setting_btn_address_select_3, "関東甲信地方", "神奈川県");
        ((Spinner) dialog.findViewById(R.id.spinner_1)).setSelection(choices(dialog.findViewById(R.id.spinner_1)).indexOf("近畿地方"));
        idle();
        ok(dialog);
        assertEquals("NULL:近畿地方", text(R.id.Setting_address_3));
        click(R.id.btn_address_select_clear_3);
        assertEquals("NULL", text(R.id.Setting_address_3));
        ((EditText) view(R.id.Setting_address_name_1)).setText("Home");
        ((EditText) view(R.id.Setting_address_name_2)).setText("Office");
        click(R.id.Setting_btn_save);

        Map<String, String> stored = DataStoreHelper.getAddress(context);
        // Twenty-one stored values: three addresses, each with a name, a code and five levels.
        // Unused entries of the first two, and the whole cleared third address, are stored as
        // "NULL".
        assertEquals(List.of("Home", "130000", "関東甲信地方", "東京都", "東京地方", "２３区西部", "渋谷区",
                "Office", "270000", "近畿地方", "大阪府", "NULL", "NULL", "NULL",
                "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL"), new ArrayList<>(stored.values()));

        reopen();
        assertEquals("130000:関東甲信地方東京都東京地方２３区西部渋谷区", text(R.id.Setting_address_1));
        assertEquals("Office", text(R.id.Setting_address_name_2));
        // Reopening the dialog must preselect all five stored levels. The return button then
        // closes it without changing anything.
        click(R.id.Setting_btn_address_select_1);
        dialog = ShadowDialog.getLatestDialog();
        idle();
        int[] spinners = {R.id.spinner_1, R.id.spinner_2, R.id.spinner_3, R.id.spinner_4, R.id.spinner_5};
        String[] restored = {"関東甲信地方", "東京都", "東京地方", "２３区西部", "渋谷区"};
        for (int i = 0; i < 5; i++) {
            assertEquals(restored[i], ((Spinner) dialog.findViewById(spinners[i])).getSelectedItem().toString());
        }
        dialog.findViewById(R.id.Address_btn_return).performClick();
        idle();
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void storedAddressOpensWithoutAreaData() {
        DataStoreHelper.setAddress(context,
                "Home", "270000", "近畿地方", "大阪府", "NULL", "NULL", "NULL",
                "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL",
                "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL");
        openOthers();
        // With the area data removed, the dialog for a stored address must still open, and closing
        // it must leave the stored label as it was.
        AreaItems.areaJson = null;
        click(R.id.Setting_btn_address_select_1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        dialog.findViewById(R.id.Address_btn_return).performClick();
        idle();
        assertEquals("270000:近畿地方大阪府", text(R.id.Setting_address_1));
    }
}
