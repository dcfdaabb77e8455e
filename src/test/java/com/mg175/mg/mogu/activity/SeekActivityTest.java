/*
 * Tests the search screen: a search for "star" lists results, logs the word and shows it in the
 * history on a later visit. A result row opens its game when tapped with real touch events. On
 * resume, a row shows a half-downloaded apk as paused. serve() sets up every reply the screen asks
 * for. open() is also used by ClassifyActivityTest to reach the type buttons.
 */
package com.mg175.mg.mogu.activity;

import static com.mg175.mg.mogu.fragment.GameFragmentTest.games;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.fragment.ClassifyFragmentTest;
import com.mg175.mg.mogu.uitls.FileUtils;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SeekActivityTest extends AppTestCase {

    /**
     * Waits for the name field, since the layout is not ready right after setup.
     */
    static SeekActivity open() throws Exception {
        final SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
        assertTrue(waitUntil(() -> seek.findViewById(R.id.act_seek_ed_name) != null));
        return seek;
    }

    /** The search screen's replies, with these results for the word "star". */
    private void serve(String results) throws Exception {
        // Types, hot games and the word log are requested by the screen, so each test needs them
        // served; results are page 1 of the word star.
        svc("GetAppGameType", ClassifyFragmentTest.TYPES);
        svc("HotGame", "{\"HotGameResult\":[]}");
        svc("SearchWordLog", "{\"SearchWordLogResult\":true}");
        svc("SearchGameInfo/star/1/1", results);
    }

    private static void search(SeekActivity seek) {
        ((EditText) seek.findViewById(R.id.act_seek_ed_name)).setText("star");
        seek.findViewById(R.id.act_fl_seek_sousy).performClick();
    }

    @Test
    public void fromTheOpeningTablesAFingerTapOnARowWithOpeningTimesOpensItsGame() throws Exception {
        // Inserts an opening-time list before _tag, so the row also shows the server time 12-15
        // 10:00.
        serve(games("SearchGameInfo", "Star Voyage").replace("\"_tag\"", "\"list_app_stime\":[{\"Servertime\":\"12-15 10:00\"}],\"_tag\""));
        // The opean extra set to 1 opens the screen as from the opening tables.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeekActivity.class).putExtra("opean", 1);
        final SeekActivity seek = Robolectric.buildActivity(SeekActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> seek.findViewById(R.id.act_seek_ed_name) != null));
        search(seek);
        final ListView results = seek.findViewById(R.id.act_seek_result);
        assertTrue(waitUntil(() -> results.getChildCount() > 0 && texts(results).contains("12-15 10:00")));
        View row = results.getChildAt(0);
        // Aims at the middle of the row's width, 4 px below its top.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + 4;
        long t = SystemClock.uptimeMillis();
        // A DOWN then an UP 50 ms later go through the list's touch handling, unlike
        // performItemClick.
        results.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        results.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click posted after the UP run before the started activity is read.
        idle(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The row opens the game with id 1000.
        assertEquals(1000, next.getIntExtra("gid", 0));
    }

    @Test
    public void onResumingAResultRowShowsTheHalfDownloadedApkAsPaused() throws Exception {
        serve(games("SearchGameInfo", "Star Voyage"));
        ActivityController<SeekActivity> controller = Robolectric.buildActivity(SeekActivity.class).setup();
        final SeekActivity seek = controller.get();
        assertTrue(waitUntil(() -> seek.findViewById(R.id.act_seek_ed_name) != null));
        search(seek);
        assertTrue(waitUntil(() -> seek.findViewById(R.id.item_game_iv_gurl) != null));
        final ImageView button = seek.findViewById(R.id.item_game_iv_gurl);
        // With no apk file yet, the button shows the xz download image.
        assertEquals(R.drawable.xz, shadowOf(button.getDrawable()).getCreatedFromResId());

        controller.pause();
        // A 100-byte apk for the row's package is written while paused.
        Files.write(new File(FileUtils.getDir("apk"), "com.example.g1000.apk").toPath(), new byte[100]);
        controller.resume();
        // On resume the row sees the partial apk and shows the jx image.
        assertTrue(waitUntil(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.jx));
    }

    @Test
    public void showsTheResultsAndTheNextVisitShowsTheWordInTheHistory() throws Exception {
        serve(games("SearchGameInfo", "Star Voyage"));
        SeekActivity seek = open();
        assertFalse(texts(seek.findViewById(R.id.act_seek_record_container)).contains("star"));
        search(seek);
        final View results = seek.findViewById(R.id.act_seek_result);
        assertTrue(waitUntil(() -> texts(results).contains("Star Voyage")));
        // The word log request carries the searched word as KeyWord.
        assertTrue(requests("/SearchWordLog").get(0).contains("\"KeyWord\":\"star\""));
        seek.finish();
        // A fresh search screen lists star in its history, so the word outlives the finished
        // screen.
        assertTrue(texts(open().findViewById(R.id.act_seek_record_container)).contains("star"));
    }
}
