/*
 * Starts MainActivity with a plain Robolectric setup, without AppTest's store clearing. It checks
 * that the home screen appears with date and clock text, that both media read permissions are
 * requested together, and that the three kinds of permission result each give their own toast. It
 * also checks that the area data has been loaded into AreaItems.areaJson.
 */
package com.callaro.myhomereproduce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.callaro.myhomereproduce.others.AreaItems;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeAsksForMediaAndLoadsAreas() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.homeFragment, Navigation.findNavController(activity, R.id.fragmentContainerView)
                .getCurrentDestination().getId());
        // Ten characters fit a yyyy-MM-dd date and eight fit an HH:mm:ss time.
        assertEquals(10, ((TextView) activity.findViewById(R.id.Home_txt_today)).getText().length());
        assertEquals(8, ((TextView) activity.findViewById(R.id.Home_txt_NowTime)).getText().length());

        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        String[] both = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
        int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
        // Three cases with request code 100: all granted, one denied, and empty arrays, which
        // stand for a cancelled request. Each must raise a different message.
        activity.onRequestPermissionsResult(100, both, new int[]{ok, ok});
        assertEquals("すべてのパーミッションが許可されました", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(100, both, new int[]{ok, no});
        assertEquals("一部または全てのパーミッションが拒否されました", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals("パーミッションリクエストがキャンセルされました", ShadowToast.getTextOfLatestToast());
        // Offices are looked up by code, and "130000" must carry the name 東京都. The first child of
        // center "010300" must not be null.
        JSONObject offices = AreaItems.areaJson.getJSONObject("offices");
        assertEquals("東京都", offices.getJSONObject("130000").getString("name"));
        assertFalse(AreaItems.areaJson.getJSONObject("centers").getJSONObject("010300").getJSONArray("children").isNull(0));
    }
}
