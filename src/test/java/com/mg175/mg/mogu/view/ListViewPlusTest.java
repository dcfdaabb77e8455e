/*
 * Drives ListViewPlus inside two real screens: ChannelGameListActivity for pull-to-refresh and
 * H5Activity for load-more, with service answers registered through svc. A short pull shows the
 * "下拉刷新" hint and collapses back without a request. A longer pull shows "松开刷新数据", and on release
 * it reloads the list and collapses the header, which is only seen while frames are drawn. A click
 * on the footer asks for the next page and shows "正在加载..." while loading. The footer reads "查看更多"
 * again once the page is appended.
 */
package com.mg175.mg.mogu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.ChannelGameListActivity;
import com.mg175.mg.mogu.activity.H5Activity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ListViewPlusTest extends AppTestCase {

    /**
     * Builds a service answer under key with one game per name, ids counting from 1 and every
     * other field fixed.
     */
    private static String games(String key, String... names) {
        StringBuilder json = new StringBuilder("{\"" + key + "\":[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"_gameid\":").append(i + 1).append(",\"_gname\":\"").append(names[i])
                    .append("\",\"_atype\":1,\"_agio\":100,\"_gametypename\":\"策略\",\"_gurl\":\"http://down.gamesite.example/g.apk\"}");
        }
        return json.append("]}").toString();
    }

    private static void touch(ListViewPlus list, int action, float y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // Every event gets the same down time and x = 100, so only y differs; each is followed by
        // 100 ms of idle time.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
        idle(100);
    }

    /** Drags from y = 100 down by dy in two moves and lifts the finger, checking the header while pulled. */
    private static void pull(ListViewPlus list, float dy, String hint) throws InterruptedException {
        // Child 0 is the refresh header while the list sits at its top.
        View header = list.getChildAt(0);
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 100 + dy / 2);
        touch(list, MotionEvent.ACTION_MOVE, 100 + dy);
        assertTrue(header.getHeight() > 0);
        assertTrue(texts(header).contains(hint));
        touch(list, MotionEvent.ACTION_UP, 100 + dy);
    }

    /** Runs the app, drawing a frame each turn as a device draws a list while it animates, until done. */
    private static boolean drawnUntil(View root, BooleanSupplier done) throws InterruptedException {
        // A bitmap the size of root; drawing into it on each poll runs the draw passes that move
        // the header's collapse along.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        return waitUntil(() -> {
            root.draw(canvas);
            return done.getAsBoolean();
        });
    }

    @Test
    public void theHeaderIsCollapsedAtRestAndOnlyAPullPastItRefreshesThenCollapsesAgain() throws Exception {
        svc("GetGameInfo/5", "{\"GetGameInfoResult\":[]}");
        svc("GetContentList/5", games("GetContentListResult", "星辰远征"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelGameListActivity.class);
        intent.putExtra("gameId", 5);
        ChannelGameListActivity activity = Robolectric.buildActivity(ChannelGameListActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("星辰远征")));
        ListViewPlus list = activity.findViewById(R.id.act_channel_game_list_lvp);
        View header = list.getChildAt(0);
        // One header of height 0: collapsed at rest.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(0, header.getHeight());

        // 60 px stays short of the refresh distance, so release only collapses the header, and the
        // GetContentList/5/ count stays at the single startup request.
        pull(list, 60, "下拉刷新");
        assertTrue(drawnUntil(activity.getWindow().getDecorView(), () -> header.getHeight() == 0));
        assertEquals(1, requests("GetContentList/5/").size());

        // The next answer has a different game, so its name proves the list was reloaded.
        svc("GetContentList/5", games("GetContentListResult", "糖果小镇"));
        // 300 px is far enough to switch the hint and refresh on release.
        pull(list, 300, "松开刷新数据");
        assertTrue(waitUntil(() -> texts(list).contains("糖果小镇")));
        assertTrue(drawnUntil(activity.getWindow().getDecorView(), () -> header.getHeight() == 0));
        assertEquals(2, requests("GetContentList/5/").size());
    }

    @Test
    public void theLoadMoreFooterAsksForTheNextPageAndIsReadyAgainAfterIt() throws Exception {
        svc("GetAPPBanner/23", "{\"GetAPPBannerResult\":[]}");
        // Pages 1 and 2 differ only in the last segment and answer different games, so the second
        // name shows the footer fetched page 2.
        svc("GetGameListByType/0/1/11/1", games("GetGameListByTypeResult", "星辰远征"));
        svc("GetGameListByType/0/1/11/2", games("GetGameListByTypeResult", "糖果小镇"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class);
        intent.putExtra("type", 1);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertTrue(waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("星辰远征")));
        ListViewPlus list = activity.findViewById(R.id.fragment_h5_lvp);
        // The footer is the list's last child, a group whose first child is the text.
        TextView footer = (TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
        assertEquals("查看更多", footer.getText().toString());
        footer.performClick();
        assertEquals("正在加载...", footer.getText().toString());
        assertTrue(waitUntil(() -> texts(list).contains("糖果小镇")));
        // The first page stays: page 2 is appended, not swapped in.
        assertTrue(texts(list).contains("星辰远征"));
        assertEquals("查看更多", footer.getText().toString());
    }
}
