/*
 * Drives the home screen. The tests cover the date and the ticking clock, the front and back
 * images drawn with the stored transform of the current orientation, which voice clips a tap on
 * the front image starts and how a long press or navigation ends playback, and the memo overlay
 * with its page limits and its state across reopening and rotation. Each test stores its values
 * through DataStoreHelper before start, so the screen reads them as it is built. A MediaPlayer
 * create listener records every player the screen makes.
 */
package com.callaro.myhomereproduce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callaro.myhomereproduce.database.DataStoreHelper;
import com.callaro.myhomereproduce.fragment.MemoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HomeTest extends AppTest {
    /**
     * A drawable of the app, given as a resource uri, so the image loads without any external
     * file.
     */
    private static final String IMAGE = "android.resource://com.callaro.myhomereproduce/drawable/button_memo";

    @Test
    public void clockShowsTodayAndTicksEverySecond() {
        start();
        TextView time = view(R.id.Home_txt_NowTime);
        assertEquals(LocalDate.now().toString(), ((TextView) view(R.id.Home_txt_today)).getText().toString());
        // Clearing the text first means a new value after one simulated second can only come from
        // the screen's own update.
        time.setText("");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void imagesDrawWithTheTransformOfTheOrientation() {
        DataStoreHelper.setImageUri(context, IMAGE, "NULL");
        // The first four values are the portrait transform (size 2, x 10, y 20, rotate 30) and the
        // last four the landscape one (0.5, 5, 6, 90). The two assertMatrix calls check each set
        // against its orientation.
        DataStoreHelper.setImageDataFront(context, 2f, 10f, 20f, 30f, 0.5f, 5f, 6f, 90f);
        start();
        ImageView front = view(R.id.Home_img_front);
        assertNotNull(front.getDrawable());
        assertNull(((ImageView) view(R.id.Home_img_back)).getDrawable());
        assertMatrix(front, 2f, 10f, 20f, 30f);

        // The new qualifier applies to the activity built by the next start, so that one reads the
        // landscape half of the stored values.
        RuntimeEnvironment.setQualifiers("+land");
        start();
        assertMatrix(view(R.id.Home_img_front), 0.5f, 5f, 6f, 90f);
    }

    /**
     * Builds the expected matrix as rotate about the origin, then scale, then translate. For
     * example, with rotate 90, size 0.5, x 5 and y 6, the point (1, 0) becomes (0, 1), then (0,
     * 0.5), then (5, 6.5). All nine matrix entries must match within 0.001.
     */
    private static void assertMatrix(ImageView image, float size, float x, float y, float rotate) {
        Matrix expected = new Matrix();
        expected.setRotate(rotate);
        expected.postScale(size, size);
        expected.postTranslate(x, y);
        float[] want = new float[9], got = new float[9];
        expected.getValues(want);
        image.getImageMatrix().getValues(got);
        assertArrayEquals(want, got, 0.001f);
    }

    @Test
    public void tapPlaysGeneralTodaysAndThisHoursClipsOnly() {
        // Today is stored as the first special day and tomorrow as the second, so exactly one of
        // the two matches when the test runs. The MM-dd pattern gives the same two-digit form as
        // the stored days.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        String other = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM-dd"));
        DataStoreHelper.setSPDays(context, today, other, "MM-DD", "MM-DD", "MM-DD");
        String[] slots = new String[20];
        for (int i = 0; i < 20; i++) slots[i] = "content://voice/" + (i + 1);
        // Slots 3 to 8 are marked "NULL", so none of them may ever be played.
        for (int i = 2; i < 8; i++) slots[i] = "NULL";
        storeVoices(slots);
        // For each hour from 0 to 23, the one-based slot the test expects to play at that hour.
        // For example, at hour 4 the entry is 14, so voice/14 joins the expected set.
        int[] hourSlot = {19, 20, 20, 20, 14, 14, 14, 15, 15, 15, 15, 16, 16, 16, 16, 17, 17, 17, 18, 18, 18, 18, 19, 19};
        // The played set must equal exactly these four uris. Any extra clip, such as another
        // hour's slot or tomorrow's, makes the comparison fail.
        Set<String> expected = Set.of("content://voice/1", "content://voice/2", "content://voice/9",
                "content://voice/" + hourSlot[LocalTime.now().getHour()]);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every clip reports a 1000 ms duration and a preparation delay of 0, so each player
        // reaches STARTED within the same click.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        start();

        Set<String> played = new HashSet<>();
        // Eighty taps are made and the newest player must be started after each one. Their sources
        // are gathered into a set, so how often each clip plays does not matter, only which clips
        // play.
        for (int i = 0; i < 80; i++) {
            click(R.id.Home_img_front);
            ShadowMediaPlayer last = players.get(players.size() - 1);
            assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
            played.add(source(last));
        }
        assertEquals(expected, played);

        ((ImageView) view(R.id.Home_img_front)).performLongClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
        click(R.id.Home_img_front);
        click(R.id.Home_btn_settings);
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
        assertEquals(R.id.settingFragment, screen());
    }

    @Test
    public void tapWhileTheLastClipIsStillPreparingStartsTheNextOne() {
        String[] slots = new String[20];
        Arrays.fill(slots, "NULL");
        slots[0] = "content://voice/1";
        storeVoices(slots);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // A preparation delay of 500 ms keeps the first player in PREPARING when the second tap
        // arrives.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 500));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // With ASSERT, any call the player's current state does not allow fails the test. The
            // second tap therefore has to end the preparing player using only calls valid in
            // PREPARING.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(shadow);
        });
        start();
        click(R.id.Home_img_front);
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState());
        click(R.id.Home_img_front);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // After the 500 ms delay the second player has prepared, and it must now be playing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    /**
     * Maps a player's data source back to the uri string it was built from. Any source not listed
     * falls through to its DataSource text, so an unexpected clip still shows up in a failed set
     * comparison.
     */
    private static String source(ShadowMediaPlayer player) {
        for (String s : new String[]{"content://voice/1", "content://voice/2", "content://voice/9", "content://voice/10"}) {
            if (player.getDataSource().equals(DataSource.toDataSource(s))) return s;
        }
        for (int i = 14; i <= 20; i++) {
            if (player.getDataSource().equals(DataSource.toDataSource("content://voice/" + i))) return "content://voice/" + i;
        }
        return player.getDataSource().toString();
    }

    private void storeVoices(String[] s) {
        DataStoreHelper.setAudioUri(context, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9],
                s[10], s[11], s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19]);
    }

    /**
     * Page 1 is the lower bound, so back on page 1 stays on 1. After 120 presses of next the page
     * reads 100, the upper limit, and 98 presses of back then land on page 2. Closing removes the
     * overlay and stores page 2, and reopening shows page 2 with the text saved there.
     */
    @Test
    public void memoKeepsPagesInSqliteAndReopensWhereItWasClosed() {
        start();
        click(R.id.Home_img_btn_memo);
        MemoView memo = memo();
        EditText edit = memo.findViewById(R.id.memo_edit);
        TextView page = memo.findViewById(R.id.memo_seq);
        assertEquals("1", page.getText().toString());
        memo.findViewById(R.id.back).performClick();
        assertEquals("1", page.getText().toString());
        edit.setText("first page");
        memo.findViewById(R.id.save).performClick();
        memo.findViewById(R.id.next).performClick();
        assertEquals("", edit.getText().toString());
        edit.setText("second page");
        memo.findViewById(R.id.save).performClick();
        memo.findViewById(R.id.back).performClick();
        assertEquals("first page", edit.getText().toString());
        memo.findViewById(R.id.delete).performClick();
        assertEquals("", edit.getText().toString());
        // The loop runs past the limit on purpose: 120 presses must still stop at page 100.
        for (int i = 0; i < 120; i++) memo.findViewById(R.id.next).performClick();
        assertEquals("100", page.getText().toString());
        for (int i = 0; i < 98; i++) memo.findViewById(R.id.back).performClick();
        memo.findViewById(R.id.close).performClick();
        assertNull(memo.getParent());
        assertEquals(2, DataStoreHelper.getPage(context));

        click(R.id.Home_img_btn_memo);
        assertEquals("2", ((TextView) memo().findViewById(R.id.memo_seq)).getText().toString());
        assertEquals("second page", ((EditText) memo().findViewById(R.id.memo_edit)).getText().toString());
    }

    @Test
    public void memoComesBackWithPageAndUnsavedTextAfterRotation() {
        start();
        click(R.id.Home_img_btn_memo);
        memo().findViewById(R.id.next).performClick();
        ((EditText) memo().findViewById(R.id.memo_edit)).setText("not saved yet");
        // The page number and the unsaved text must both survive recreation in landscape. The
        // activity field has to be refreshed after recreate(), because view() looks up views
        // through it.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals("2", ((TextView) memo().findViewById(R.id.memo_seq)).getText().toString());
        assertEquals("not saved yet", ((EditText) memo().findViewById(R.id.memo_edit)).getText().toString());
    }

    /**
     * The memo is expected to be the topmost child of the root frame. assertSame on the exact
     * class means a different view there, even a subclass, fails at once.
     */
    private MemoView memo() {
        FrameLayout root = view(R.id.Home_root_frame);
        assertSame(MemoView.class, root.getChildAt(root.getChildCount() - 1).getClass());
        return (MemoView) root.getChildAt(root.getChildCount() - 1);
    }
}
