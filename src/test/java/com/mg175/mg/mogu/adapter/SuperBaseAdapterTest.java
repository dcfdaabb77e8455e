/*
 * Exercises the paging shared by the app's list adapters. Pages are appended when the list reaches
 * its end, and an empty page stops paging. A failed page becomes a tappable retry row, and a list
 * with nothing more shows no loading row. ClassifyActivity and ChannelGameListActivity are driven
 * through stubbed service replies. GamePages wraps ItemAdapter around a plain ListView so the page
 * counter and its failure can be controlled directly.
 */
package com.mg175.mg.mogu.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.ChannelGameListActivity;
import com.mg175.mg.mogu.activity.ClassifyActivity;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.protocol.DetailProtocol;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SuperBaseAdapterTest extends AppTestCase {

    /**
     * Builds one game record in the service's JSON shape. The id is repeated into the package name
     * and download URL so each record stays distinct.
     */
    private static String game(int id, String name) {
        return "{\"_gameid\":" + id + ",\"_gname\":\"" + name + "\",\"_atype\":1,\"_agio\":100,\"_gsize\":12.5,"
                + "\"_gametypename\":\"策略\",\"_tag\":\"新游\",\"_pack\":\"com.example.g" + id + "\",\"_gurl\":\"http://down.gamesite.example/g"
                + id + ".apk\"}";
    }

    /**
     * Returns the first laid-out child whose texts include the given string, or null when none
     * does. Rows scrolled out of view are not searched.
     */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theNextPagesAreAppendedUntilAnEmptyPageEndsPaging() throws Exception {
        svc("GetAppGameType", "{\"GetAppGameTypeResult\":[{\"_GameTypeID\":7,\"_GameTypeName\":\"策略\"}]}");
        svc("GetGameListByType/0/1/7/1", "{\"GetGameListByTypeResult\":[" + game(1, "星辰远征") + "," + game(2, "糖果小镇") + "]}");
        svc("GetGameListByType/1/1/7/2", "{\"GetGameListByTypeResult\":[" + game(3, "铁骑争锋") + "]}");
        // Type 7's pages 1, 2 and 3 are stubbed, and page 3 replies with an empty list, which must
        // end paging.
        svc("GetGameListByType/1/1/7/3", "{\"GetGameListByTypeResult\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class);
        intent.putExtra("name", "策略");
        intent.putExtra("gid", 7);
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
        // Waiting for the page-3 request proves paging ran past page 2 before the list is
        // inspected.
        assertTrue(waitUntil(() -> !requests("/1/1/7/3").isEmpty()));
        ListView list = activity.findViewById(R.id.act_classify_lv);
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3));
        // idle leaves time for any further page request. The last assertion then shows the empty
        // page stopped paging after exactly one page-3 request and left no loading row.
        idle(500);
        List<String> shown = texts(list);
        assertTrue(shown.indexOf("星辰远征") < shown.indexOf("糖果小镇") && shown.indexOf("糖果小镇") < shown.indexOf("铁骑争锋"));
        assertFalse(shown.contains("正在加载..."));
        assertEquals(1, requests("/1/1/7/3").size());
    }

    /** Fetches pages as the app's adapters do; the page count moves on once a page has come. */
    static class GamePages extends ItemAdapter {
        /**
         * page holds the last page received and advances only after loadDataFromNet returns. A
         * failed page 2 therefore throws before page++, so the retry asks for page 2 again.
         */
        int page = 1;

        GamePages(ListView list, List<DetailBean.GetGameInfoResultBean> firstPage) {
            super(list, firstPage);
        }

        @Override
        public List<DetailBean.GetGameInfoResultBean> onLoadMore() throws Exception {
            List<DetailBean.GetGameInfoResultBean> more = new DetailProtocol().loadDataFromNet("" + (page + 1)).GetGameInfoResult;
            page++;
            return more;
        }
    }

    @Test
    public void aFailedPageTurnsTheRowIntoARetryThatLoadsThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ListView list = new ListView(activity);
        activity.setContentView(list);
        svc("GetGameInfo/1", "{\"GetGameInfoResult\":[" + game(1, "星辰远征") + "]}");
        // The first page is fetched directly here. Page 2 has no stub yet, so the list's request
        // for it fails.
        list.setAdapter(new GamePages(list, new DetailProtocol().loadDataFromNet("1").GetGameInfoResult));
        assertTrue(waitUntil(() -> row(list, "加载失败，点击重试") != null));
        // Exactly one page-2 request came before the retry row appeared, so the failure does not
        // retry on its own.
        assertEquals(1, requests("GetGameInfo/2/").size());

        svc("GetGameInfo/2", "{\"GetGameInfoResult\":[" + game(2, "糖果小镇") + "]}");
        // Once page 2 is stubbed, tapping the retry row sends a second page-2 request, and its
        // game is appended.
        row(list, "加载失败，点击重试").performClick();
        assertTrue(waitUntil(() -> texts(list).contains("糖果小镇")));
        assertEquals(2, requests("GetGameInfo/2/").size());
    }

    @Test
    public void noLoadMoreRowWhereTheListHasNoMore() throws Exception {
        // GetGameInfo/5 is empty while GetContentList/5 carries two games. The list must hold just
        // those two rows, with no loading row even after a second of idling.
        svc("GetGameInfo/5", "{\"GetGameInfoResult\":[]}");
        svc("GetContentList/5", "{\"GetContentListResult\":[" + game(1, "星辰远征") + "," + game(2, "糖果小镇") + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelGameListActivity.class);
        intent.putExtra("gameId", 5);
        intent.putExtra("title", "渠道服");
        ChannelGameListActivity activity = Robolectric.buildActivity(ChannelGameListActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("糖果小镇")));
        ListView list = activity.findViewById(R.id.act_channel_game_list_lvp);
        idle(1000);
        // The list's adapter is a HeaderViewListAdapter, so the count is taken from the wrapped
        // adapter to leave header and footer views out.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertFalse(texts(list).contains("正在加载..."));
    }
}
