/*
 * Covers the settings menu and the image settings screen. Tests pick images through a simulated
 * ACTION_PICK result, clear the back path, and type values that saving must store or that a check
 * must reject. Four buttons each open the adjustment screen for one of the key sets front_var,
 * front_hor, back_var and back_hor. There a rotate button, a one-finger drag and a two-finger
 * pinch change the transform, which confirm writes back to its own keys only and return drops.
 * Touches are sent straight to the image view as built MotionEvents.
 */
package com.callaro.myhomereproduce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.callaro.myhomereproduce.database.DataStoreHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ImageSettingsTest extends AppTest {
    /**
     * Two different drawables of the app, so the front and back images can be told apart when
     * their uris are compared.
     */
    private static final String FRONT = "android.resource://com.callaro.myhomereproduce/drawable/button_memo";
    private static final String BACK = "android.resource://com.callaro.myhomereproduce/drawable/button_save";

    /**
     * Same order as the key suffixes used in eachSettingButtonAdjustsItsOwnKey: front_var,
     * front_hor, back_var, back_hor.
     */
    private static final int[] SETTING_BUTTONS = {R.id.ImageSetting_btn_foreground_setting,
            R.id.ImageSetting_btn_foreground_setting_horizontal, R.id.ImageSetting_btn_background_setting,
            R.id.ImageSetting_btn_background_setting_horizontal};

    private void openImageSettings() {
        start();
        click(R.id.Home_btn_settings);
        click(R.id.Setting_btn_image);
        assertEquals(R.id.imageFragment, screen());
    }

    @Test
    public void settingsMenuOpensEachScreenAndReturns() {
        start();
        click(R.id.Home_btn_settings);
        assertEquals(R.id.settingFragment, screen());
        int[][] screens = {{R.id.Setting_btn_image, R.id.imageFragment}, {R.id.Setting_btn_audio, R.id.audioFragment},
                {R.id.Setting_btn_others, R.id.othersFragment}};
        for (int[] s : screens) {
            click(s[0]);
            assertEquals(s[1], screen());
            click(R.id.Setting_btn_return);
            assertEquals(R.id.settingFragment, screen());
        }
        click(R.id.Setting_btn_return);
        assertEquals(R.id.homeFragment, screen());
    }

    /**
     * Checks that the button asks for an image through ACTION_PICK on external media images, then
     * returns RESULT_OK with the given uri as if the user had chosen it.
     */
    private void pick(int button, String uri) {
        click(button);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        idle();
    }

    @Test
    public void imageSettingsPickClearAndSave() {
        // The back values 1 to 8 show where each one appears: the second value in the background x
        // field and the eighth in the background horizontal rotate field. A front field left empty
        // in the store shows 1.0.
        DataStoreHelper.setImageDataBack(context, 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f);
        openImageSettings();
        assertEquals("NULL", text(R.id.ImageSetting_txt_setFrontImage_Path));
        assertEquals("2.0", text(R.id.txt_background_x_position));
        assertEquals("8.0", text(R.id.txt_background_rotate_horizontal));
        assertEquals("1.0", text(R.id.txt_foreground_size_horizontal));

        pick(R.id.ImageSetting_btn_ImagePathGet, FRONT);
        pick(R.id.ImageSetting_btn_ImagePathGet_background, BACK);
        assertEquals(FRONT, text(R.id.ImageSetting_txt_setFrontImage_Path));
        assertEquals(Map.of("img_uri_front", FRONT, "img_uri_back", BACK), DataStoreHelper.getImageUri(context));

        // After clearing, the back path field reads "" and the back uri is stored as "", not as
        // "NULL".
        click(R.id.ImageSetting_btn_clear_back);
        assertEquals("", text(R.id.ImageSetting_txt_setBackImage_Path));
        ((EditText) view(R.id.txt_foreground_y_position_horizontal)).setText("-12.5");
        ((EditText) view(R.id.txt_background_size)).setText("3");
        click(R.id.Setting_btn_save);
        assertEquals(activity.getString(R.string.success_data_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("", DataStoreHelper.getImageUri(context).get("img_uri_back"));
        assertEquals(-12.5f, DataStoreHelper.getImageDataFront(context).get("img_pos_y_front_hor"), 0f);
        assertEquals(3f, DataStoreHelper.getImageDataBack(context).get("img_size_back_var"), 0f);
        assertEquals(8f, DataStoreHelper.getImageDataBack(context).get("img_rotate_back_hor"), 0f);
    }

    @Test
    public void emptyOrNonNumericFieldIsReportedAndTheScreenStays() {
        DataStoreHelper.setImageDataBack(context, 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f);
        openImageSettings();
        ((EditText) view(R.id.txt_foreground_size)).setText("");
        ((EditText) view(R.id.txt_background_rotate_horizontal)).setText("abc");
        for (int button : new int[]{SETTING_BUTTONS[0], SETTING_BUTTONS[1], SETTING_BUTTONS[2], SETTING_BUTTONS[3], R.id.Setting_btn_save}) {
            ShadowToast.reset();
            click(button);
            assertEquals(R.id.imageFragment, screen());
            assertEquals(activity.getString(R.string.error_invalid_input), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(8f, DataStoreHelper.getImageDataBack(context).get("img_rotate_back_hor"), 0f);
    }

    @Test
    public void adjustmentWithoutASlotGoesBackToImageSettings() {
        openImageSettings();
        // Opens the adjustment screen directly, without choosing one of the four key sets, and
        // expects a return to image settings with the generic error toast.
        Navigation.findNavController(activity, R.id.fragmentContainerView).navigate(R.id.imageSettingFragment);
        idle();
        assertEquals(R.id.imageFragment, screen());
        assertEquals(activity.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void eachSettingButtonAdjustsItsOwnKey() {
        DataStoreHelper.setImageUri(context, FRONT, BACK);
        DataStoreHelper.setImageDataFront(context, 1f, 10f, 20f, 350f, 1f, 11f, 21f, 350f);
        DataStoreHelper.setImageDataBack(context, 1f, 12f, 22f, 350f, 1f, 13f, 23f, 350f);
        openImageSettings();
        String[] keys = {"front_var", "front_hor", "back_var", "back_hor"};
        for (int k = 0; k < 4; k++) {
            Map<String, Float> before = all();
            click(SETTING_BUTTONS[k]);
            assertEquals(R.id.imageSettingFragment, screen());
            ImageView photo = view(R.id.ImageSetting_photoView);
            assertNotNull(photo.getDrawable());
            // x and y are read before the adjustment, so the drag can be checked as an offset from
            // them.
            float x = before.get("img_pos_x_" + keys[k]), y = before.get("img_pos_y_" + keys[k]);
            assertMatrix(photo, 1f, x, y, 350f);

            // One press of rotate changes the shown angle from 350 to 5, and confirming stores 5.
            click(R.id.ImageSetting_Btn_rotate);
            assertMatrix(photo, 1f, x, y, 5f);
            // Moves the image by 50 in x and 30 in y. The stored position must grow by exactly
            // that offset, for example from x 10 and y 20 to 60 and 50.
            drag(photo, 100, 100, 150, 130);
            click(R.id.ImageSetting_Btn);
            assertEquals(R.id.imageFragment, screen());

            Map<String, Float> after = all();
            assertEquals(5f, after.get("img_rotate_" + keys[k]), 0.001f);
            assertEquals(x + 50, after.get("img_pos_x_" + keys[k]), 0.001f);
            assertEquals(y + 30, after.get("img_pos_y_" + keys[k]), 0.001f);
            // The other three key sets must keep their rotate and x values, so each button writes
            // only its own keys.
            for (String other : keys) {
                if (other.equals(keys[k])) continue;
                assertEquals(before.get("img_rotate_" + other), after.get("img_rotate_" + other));
                assertEquals(before.get("img_pos_x_" + other), after.get("img_pos_x_" + other));
            }
        }
    }

    /**
     * Pinch sizes scale with the change in finger distance from where scaling starts. From 200 to
     * 400 the size goes 1 to 2. From 200 to 8000 it would be 2 × 40 = 80, capped at 10. From 32000
     * to 200 it would be 10 × 200 / 32000 = 0.0625, raised to 0.1.
     */
    @Test
    public void pinchScalesWithinLimitsAndReturnKeepsTheStore() {
        DataStoreHelper.setImageUri(context, FRONT, BACK);
        openImageSettings();
        click(R.id.ImageSetting_btn_foreground_setting);
        ImageView photo = view(R.id.ImageSetting_photoView);
        pinch(photo, 100, 200, 400);
        float[] shown = new float[9];
        photo.getImageMatrix().getValues(shown);
        click(R.id.ImageSetting_Btn);
        assertEquals(2f, DataStoreHelper.getImageDataFrontVar(context).get("img_size_front_var"), 0.01f);
        // The stored position must equal the translation the photo view showed on screen, within
        // half a pixel.
        assertEquals(shown[Matrix.MTRANS_X], DataStoreHelper.getImageDataFrontVar(context).get("img_pos_x_front_var"), 0.5f);
        assertEquals(shown[Matrix.MTRANS_Y], DataStoreHelper.getImageDataFrontVar(context).get("img_pos_y_front_var"), 0.5f);

        click(R.id.ImageSetting_btn_foreground_setting);
        pinch(view(R.id.ImageSetting_photoView), 100, 200, 8000);
        click(R.id.ImageSetting_Btn);
        assertEquals(10f, DataStoreHelper.getImageDataFrontVar(context).get("img_size_front_var"), 0.01f);

        // Rotating and then leaving with return must keep the stored values unchanged: size still
        // 10 and angle still 0.
        click(R.id.ImageSetting_btn_foreground_setting);
        click(R.id.ImageSetting_Btn_rotate);
        click(R.id.Setting_btn_return);
        assertEquals(R.id.imageFragment, screen());
        Map<String, Float> stored = DataStoreHelper.getImageDataFrontVar(context);
        assertEquals(10f, stored.get("img_size_front_var"), 0.01f);
        assertEquals(0f, stored.get("img_rotate_front_var"), 0f);

        click(R.id.ImageSetting_btn_foreground_setting);
        pinch(view(R.id.ImageSetting_photoView), 64000, 32000, 200);
        click(R.id.ImageSetting_Btn);
        assertEquals(0.1f, DataStoreHelper.getImageDataFrontVar(context).get("img_size_front_var"), 0.001f);
    }

    /**
     * Merges the front and back maps. Their keys end in different suffixes, so none overwrite each
     * other.
     */
    private Map<String, Float> all() {
        Map<String, Float> values = new java.util.HashMap<>(DataStoreHelper.getImageDataFront(context));
        values.putAll(DataStoreHelper.getImageDataBack(context));
        return values;
    }

    /**
     * Scale, then rotate, then translate. For a uniform size, scaling and rotating commute, so
     * this gives the same matrix as HomeTest's rotate-then-scale order.
     */
    private static void assertMatrix(ImageView image, float size, float x, float y, float rotate) {
        Matrix expected = new Matrix();
        expected.setScale(size, size);
        expected.postRotate(rotate);
        expected.postTranslate(x, y);
        float[] want = new float[9], got = new float[9];
        expected.getValues(want);
        image.getImageMatrix().getValues(got);
        assertArrayEquals(want, got, 0.001f);
    }

    /**
     * One pointer: down, a midpoint move, the end move, then up, spaced 10 ms apart.
     */
    private static void drag(ImageView view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Two fingers on a horizontal line, their distance going from, through begin (where scaling starts), to end. */
    private static void pinch(ImageView view, float from, float begin, float end) {
        // The second finger goes down with pointer index 1 encoded into the action bits, and it
        // lifts the same way before the first finger's final up.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_DOWN, 1, from));
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from));
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, 2, begin));
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, 2, end));
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, end));
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_UP, 1, end));
    }

    /**
     * Places count fingers on y 300, symmetric around x 40000, so their span equals distance. The
     * large centre keeps both x values positive even for a distance of 64000, which puts the
     * fingers at 8000 and 72000.
     */
    private static MotionEvent fingers(long t, int action, int count, float distance) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 40000 + (i == 0 ? -distance / 2 : distance / 2);
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
