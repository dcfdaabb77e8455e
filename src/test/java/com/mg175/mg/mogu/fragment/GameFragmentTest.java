/*
 * Tests MainActivity's home game list and banner. games builds a service reply with one record per
 * name, and home starts MainActivity and waits past its splash. The tests check that BT-named
 * games are left out, that the next page is appended when the list ends, and that pulling down
 * reloads the first page from the network and resets paging. They also check that a failed refresh
 * keeps the old rows and shows a toast, and that banner taps open either a game's detail or a web
 * page. ClassifyFragmentTest reuses games and home.
 */
package com.mg175.mg.mogu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.view.ListViewPlus;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GameFragmentTest extends AppTestCase {

    /**
     * result names the top-level key, with Result appended. Ids count up from 1000 in argument
     * order, and _isbt is 1 only for names starting with BT. For example, games("GetGameList",
     * "Star", "BT Dragon") gives ids 1000 and 1001 with _isbt 0 and 1.
     */
    public static String games(String result, String... names) {
        StringBuilder b = new StringBuilder("{\"" + result + "Result\":[");
        for (int i = 0; i < names.length; i++) {
            int id = 1000 + i;
            b.append(i > 0 ? "," : "").append("{\"_gameid\":").append(id).append(",\"_gname\":\"").append(names[i])
                    .append("\",\"_atype\":1,\"_agio\":100,\"_isbt\":").append(names[i].startsWith("BT") ? 1 : 0)
                    .append(",\"_tag\":\"hot\",\"_gametypename\":\"rpg\",\"_pack\":\"com.example.g").append(id)
                    .append("\",\"_gurl\":\"http://down.gamesite.example/").append(id).append(".apk\"}");
        }
        return b.append("]}").toString();
    }

    /** MainActivity on a later run with no splash reply: the splash counts down and shows home. */
    public static MainActivity home() throws Exception {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_finish", false);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning only once main_content is shown means callers start after the splash
        // countdown.
        assertTrue(waitUntil(() -> main.findViewById(R.id.main_content).isShown()));
        return main;
    }

    private ListViewPlus gameList(final MainActivity main) throws Exception {
        // Waits for main_lv to be in the layout before handing it back.
        assertTrue(waitUntil(() -> main.findViewById(R.id.main_lv) != null));
        return main.findViewById(R.id.main_lv);
    }

    /**
     * Sends a down, a 400-pixel drag downward and an up straight to the list's onTouchEvent, 50 ms
     * apart in event time, as a pull-to-refresh gesture.
     */
    private static void pullDown(ListViewPlus list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    @Test
    public void showsTheNonBtGamesOfTheFirstPageThenAppendsTheNextPage() throws Exception {
        // Page 1 holds Star and BT Dragon, and page 2 holds Candy.
        svc("GetGameList/1/1/1", games("GetGameList", "Star", "BT Dragon"));
        svc("GetGameList/1/1/2", games("GetGameList", "Candy"));
        final ListViewPlus list = gameList(home());
        assertTrue(waitUntil(() -> texts(list).contains("Candy")));
        List<String> shown = texts(list);
        assertTrue(shown.indexOf("Star") < shown.indexOf("Candy"));
        assertFalse(shown.contains("BT Dragon"));
        // Exactly one page-2 request shows the next page was appended once.
        assertEquals(1, requests("/GetGameList/1/1/2/").size());
        tapRow(list, "Candy");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Candy", next.getStringExtra("name"));
        // The queue is cleared so the null check below sees only what the following click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The position after the two shown games, Star at header + 0 and Candy at header + 1, must
        // start no activity.
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Clicks every laid-out row whose texts contain the string. The position passed is the first
     * visible position plus the child index, matching the adapter position of that row.
     */
    public static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
            }
        }
    }

    @Test
    public void pullingDownAfterMorePagesReloadsTheFirstPageFromTheNetAndAFailedRefreshSaysSo() throws Exception {
        svc("GetGameList/1/1/1", games("GetGameList", "Star"));
        svc("GetGameList/1/1/2", games("GetGameList", "Candy"));
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        final ListViewPlus list = gameList(home());
        assertTrue(waitUntil(() -> texts(list).contains("Candy")));
        // Restubbing page 1 with Nova shows the pull reloads from the network: afterwards Star and
        // the appended Candy are both gone.
        svc("GetGameList/1/1/1", games("GetGameList", "Nova"));
        pullDown(list);
        assertTrue(waitUntil(() -> texts(list).contains("Nova")));
        assertFalse(texts(list).contains("Star"));
        assertFalse(texts(list).contains("Candy"));
        // Page 3 failed before the refresh; a retry now starts paging over at the second page.
        assertTrue(waitUntil(() -> texts(list).contains("加载失败，点击重试")));
        // Clicking the retry row that appeared after the refresh must bring back Candy, the page-2
        // game.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("加载失败，点击重试")) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(waitUntil(() -> texts(list).contains("Candy")));
        // Deleting the page-1 stub under data makes the next refresh fail. idle lets earlier
        // loading settle before the pull.
        assertTrue(new File(data, "svc/GetGameList/1/1/1.json").delete());
        idle(600);
        pullDown(list);
        // The failed refresh shows 刷新失败 and keeps the rows it had, so Nova is still listed.
        assertTrue(waitUntil(() -> "刷新失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(texts(list).contains("Nova"));
    }

    @Test
    public void tappingABannerOpensItsTarget() throws Exception {
        // Two banners are stubbed: place 0 carries game id 1001, and place 5 carries a link.
        svc("GetAPPBanner/27", "{\"GetAPPBannerResult\":[{\"_place\":0,\"_gid\":1001},"
                + "{\"_place\":5,\"_bhref\":\"http://www.gamesite.example/sign.html\"}]}");
        svc("GetGameList/1/1/1", games("GetGameList", "Star"));
        MainActivity main = home();
        gameList(main);
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Both banner pages must be built before either is tapped.
        assertTrue(waitUntil(() -> pages.getChildCount() == 2));
        pages.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("gid", 0));
        // The link banner is tapped after login(7, ...), and opens NewDeatialActivity with ID 1
        // and the link as url.
        login(7, "tester");
        pages.getChildAt(1).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewDeatialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ID", -1));
        assertEquals("http://www.gamesite.example/sign.html", next.getStringExtra("url"));
    }
}
