/*
 * Tests the H5 and BT game lists hosted by H5Activity. The type extra chooses the source: 0 gives
 * the H5 list, with a 最近玩过 (recently played) header for a logged-in user, and 1 gives the type-11
 * list. Each test opens the screen through open(), which keeps the activity and controller for
 * later refreshes and closing. The tests check that a row tap opens its own game even when a
 * header comes or goes. The shared closeThenDownload() checks that rows of a destroyed screen stop
 * following downloads; other screens' tests call it too.
 */
package com.mg175.mg.mogu.activity;

import static com.mg175.mg.mogu.fragment.GameFragmentTest.games;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.manager.DownLoadInfo;
import com.mg175.mg.mogu.manager.DownloadManager;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class H5ActivityTest extends AppTestCase {
    /**
     * Set by open() so a test can call onRefresh on the same screen.
     */
    private H5Activity h5;
    /**
     * Set by open() so closeThenDownload can destroy this screen.
     */
    private ActivityController<H5Activity> controller;

    private ListView open(int type, final String game) throws Exception {
        // A null banner reply, so the list starts with no banner rows.
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        controller = Robolectric.buildActivity(H5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("type", type)).setup();
        final H5Activity h5 = this.h5 = controller.get();
        // Waits until the list exists and shows the given game, since rows arrive after setup.
        assertTrue(waitUntil(() -> h5.findViewById(R.id.fragment_h5_lvp) != null
                && texts(h5.findViewById(R.id.fragment_h5_lvp)).contains(game)));
        return h5.findViewById(R.id.fragment_h5_lvp);
    }

    /** Taps the first game row; returns the name given to the detail page it opens. */
    private static String tapFirstGame(ListView list) {
        // Header views take the first positions, so index getHeaderViewsCount() is the first game
        // row whatever headers are present.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The name extra tells which game the detail page was opened for.
        return next.getStringExtra("name");
    }

    @Test
    public void h5GamesShowTheRecentlyPlayedOnesOfTheUserAndARowOpensItsGame() throws Exception {
        login(7, "tester");
        // History rows are served with _atype 2; the H5 list itself comes from GetGameList/2/1/1.
        svc("GetUserGameLog/7/4", games("GetUserGameLog", "Recent Run").replace("\"_atype\":1", "\"_atype\":2"));
        svc("GetGameList/2/1/1", games("GetGameList", "Puzzle", "Racer"));
        ListView list = open(0, "Puzzle");
        List<String> shown = texts(list);
        assertTrue(shown.contains("最近玩过"));
        // The history appears above the H5 list.
        assertTrue(shown.indexOf("Recent Run") < shown.indexOf("Puzzle"));
        assertEquals("Puzzle", tapFirstGame(list));
        // A tap on the 最近玩过 header row itself opens nothing.
        list.performItemClick(null, list.getHeaderViewsCount() - 1, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRecentlyPlayedGameWithAFractionalSizeStillShows() throws Exception {
        login(7, "tester");
        // The history row has a fractional _gsize of 1.5, and it must still be listed.
        svc("GetUserGameLog/7/4", games("GetUserGameLog", "Recent Run").replace("\"_atype\":1", "\"_atype\":2,\"_gsize\":1.5"));
        svc("GetGameList/2/1/1", games("GetGameList", "Puzzle"));
        assertTrue(texts(open(0, "Puzzle")).contains("Recent Run"));
    }

    @Test
    public void aRefreshThatBringsAHistoryShowsItsHeaderAndARowStillOpensItsOwnGame() throws Exception {
        login(7, "tester");
        // An empty history, so no 最近玩过 header is added at first.
        svc("GetUserGameLog/7/4", "{\"GetUserGameLogResult\":[]}");
        svc("GetGameList/2/1/1", games("GetGameList", "Puzzle", "Racer"));
        final ListView list = open(0, "Puzzle");
        assertFalse(texts(list).contains("最近玩过"));
        // The refresh brings a history, so header rows are added above the games.
        svc("GetUserGameLog/7/4", games("GetUserGameLog", "Recent Run").replace("\"_atype\":1", "\"_atype\":2"));
        h5.onRefresh();
        assertTrue(waitUntil(() -> texts(list).contains("Recent Run")));
        assertTrue(texts(list).contains("最近玩过"));
        // With the new header, the first game row still opens Puzzle, not a shifted row.
        assertEquals("Puzzle", tapFirstGame(list));
    }

    @Test
    public void withoutARecentlyPlayedHeaderARowStillOpensItsOwnGame() throws Exception {
        // No login, so no history is served or shown.
        svc("GetGameList/2/1/1", games("GetGameList", "Puzzle", "Racer"));
        assertEquals("Puzzle", tapFirstGame(open(0, "Puzzle")));
    }

    @Test
    public void btGamesAreTheGamesOfType11() throws Exception {
        // Type 1 loads the games of type 11.
        svc("GetGameListByType/0/1/11/1", games("GetGameListByType", "BT Dragon"));
        ListView list = open(1, "BT Dragon");
        // The screen title 变态版游戏 is outside the list, so the whole view tree is searched.
        assertTrue(texts(list.getRootView()).contains("变态版游戏"));
    }

    @Test
    public void theRowsOfAClosedListNoLongerFollowDownloads() throws Exception {
        svc("GetGameListByType/0/1/11/1", games("GetGameListByType", "BT Dragon"));
        open(1, "BT Dragon");
        ImageView button = h5.findViewById(R.id.item_game_iv_gurl);
        closeThenDownload(controller, "com.example.g1000");
        // The button keeps the xz download image after the screen is destroyed.
        assertEquals(R.drawable.xz, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** Closes the screen, then reports the game of this package as downloading. */
    static void closeThenDownload(ActivityController<?> screen, String pack) throws InterruptedException {
        // Destroys the screen in the normal lifecycle order before the report is sent, so any
        // observer left registered would be hit.
        screen.pause().stop().destroy();
        DownLoadInfo info = new DownLoadInfo();
        info.packageName = pack;
        // A download in progress with max 100; a row still observing would change its button
        // image.
        info.curState = DownloadManager.STATE_DOWNLOADING;
        info.max = 100;
        DownloadManager.getInstance().notifyObservers(info);
        // Gives the main looper 100 ms to run whatever the report posted.
        idle(100);
    }
}
