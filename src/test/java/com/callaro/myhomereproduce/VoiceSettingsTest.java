/*
 * Drives the audio settings screen through the helpers inherited from AppTest, so start() must
 * come before openVoiceSettings(). The test picks clips for two rows by answering the
 * document-picker intent, saves them, reopens the screen and checks the rows and DataStoreHelper.
 * It then clears one row the same way. Last, it makes the fifth special day today and checks that
 * tapping Home's image starts a MediaPlayer on that day's clip.
 */
package com.callaro.myhomereproduce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callaro.myhomereproduce.database.DataStoreHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class VoiceSettingsTest extends AppTest {
    private static final String FIRST = "content://com.android.providers.media.documents/document/audio%3A1";
    private static final String FIFTH_DAY = "content://com.android.providers.media.documents/document/audio%3A13";

    private void openVoiceSettings() {
        click(R.id.Home_btn_settings);
        click(R.id.Setting_btn_audio);
        assertEquals(R.id.audioFragment, screen());
    }

    /**
     * The adapter builds a fresh row with a null convertView, so the row reflects the adapter's
     * current data rather than a laid-out child; AudioList must be on screen.
     */
    private View row(int position) {
        ListView list = view(R.id.AudioList);
        return list.getAdapter().getView(position, null, list);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row's select button and checks the request is an open-document intent for audio.
     * It answers with RESULT_OK, the given URI and a read grant; idle() lets the result be handled
     * before the next row is read.
     */
    private void choose(int position, String uri) {
        row(position).findViewById(R.id.ListItem_btn_select).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertEquals("audio/*", request.intent.getType());
        Intent result = new Intent().setData(Uri.parse(uri)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void chosenClipsIncludingSlot13AreSavedShownAndPlayed() {
        start();
        openVoiceSettings();
        // Index 12 is the thirteenth of the 20 rows, the one the test name calls slot 13; a slot
        // with no clip shows the text "NULL".
        assertEquals(20, ((ListView) view(R.id.AudioList)).getAdapter().getCount());
        assertEquals("Special day 5", rowText(12, R.id.ListItem_txt_itemName));
        assertEquals("01:00-03:59", rowText(19, R.id.ListItem_txt_itemName));
        assertEquals("NULL", rowText(12, R.id.ListItem_txt_itemPath));
        choose(0, FIRST);
        choose(12, FIFTH_DAY);
        click(R.id.Setting_btn_save);
        assertEquals(activity.getString(R.string.success_data_saved), ShadowToast.getTextOfLatestToast());

        // Returning and reopening reads the rows again, so the paths checked below are the saved
        // ones.
        click(R.id.Setting_btn_return);
        assertEquals(R.id.settingFragment, screen());
        click(R.id.Setting_btn_audio);
        assertEquals(FIRST, rowText(0, R.id.ListItem_txt_itemPath));
        assertEquals(FIFTH_DAY, rowText(12, R.id.ListItem_txt_itemPath));
        assertEquals(FIFTH_DAY, DataStoreHelper.getAudioUri(context).get("voice_uri_13_sp"));

        // A cleared slot is saved as "NULL", which is what DataStoreHelper reports under
        // voice_uri_1_n.
        row(0).findViewById(R.id.ListItem_btn_clear).performClick();
        click(R.id.Setting_btn_save);
        click(R.id.Setting_btn_return);
        click(R.id.Setting_btn_audio);
        assertEquals("NULL", rowText(0, R.id.ListItem_txt_itemPath));
        assertEquals("NULL", DataStoreHelper.getAudioUri(context).get("voice_uri_1_n"));

        // The fifth special day is today: Home's only clip is the one of slot 13.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        // The first four days hold the text MM-DD, which cannot equal a digit date such as 03-07,
        // so only the fifth day matches today.
        DataStoreHelper.setSPDays(context, "MM-DD", "MM-DD", "MM-DD", "MM-DD", today);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source gets a 1000 ms duration so the shadow player can prepare; each new
        // player's shadow is recorded in creation order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Two returns go from audio settings back through settings to Home.
        click(R.id.Setting_btn_return);
        click(R.id.Setting_btn_return);
        click(R.id.Home_img_front);
        assertEquals(DataSource.toDataSource(FIFTH_DAY), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
