/*
 * Opens the guide page with no extras, with game extras, and while offline. With no extras it
 * shows a fixed earning guide in a WebView, hides the download bar and never calls GetGameInfo.
 * With ID, gid and url extras it loads that url, shows a different title and fetches the game's
 * info for the download bar. open waits until either the title view or a retry text appears, so
 * the same helper also serves the offline test, where only the error page shows.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SantchStrategyActivityTest extends AppTestCase {

    private SantchStrategyActivity open(Intent intent) throws Exception {
        final SantchStrategyActivity page = Robolectric.buildActivity(SantchStrategyActivity.class, intent).setup().get();
        // Either outcome ends the wait: the normal title view, or the error page's retry label.
        assertTrue(waitUntil(() -> texts(page.getWindow().getDecorView()).contains("重试")
                || page.findViewById(R.id.home_tv_sousuo) != null));
        return page;
    }

    @Test
    public void theShopsEntryShowsTheFixedEarningGuideWithoutADownloadBar() throws Exception {
        // SnatchShopModuleHolder opens it with no extras.
        SantchStrategyActivity page = open(new Intent(RuntimeEnvironment.getApplication(), SantchStrategyActivity.class));
        assertEquals("赚钱攻略", ((TextView) page.findViewById(R.id.home_tv_sousuo)).getText().toString());
        WebView web = page.findViewById(R.id.act_santch_strategy_wb);
        assertEquals("http://www.game-portal.example/dbindex.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.findViewById(R.id.act_santch_strategy_down_load).isShown());
        // No GetGameInfo request is recorded, which proves no game lookup happens without a gid.
        assertTrue(requests("GetGameInfo").isEmpty());
    }

    @Test
    public void aGameGuideShowsItsPageAboveTheGamesDownloadBar() throws Exception {
        // The stub path ends in 7 to match the gid extra, and its single entry feeds the download
        // bar.
        svc("GetGameInfo/7", "{\"GetGameInfoResult\":[{\"_gameid\":7,\"_gname\":\"星辰远征\",\"_atype\":1,"
                + "\"_gurl\":\"http://down.gamesite.example/apk/7.apk\",\"_pack\":\"com.example.star\"}]}");
        String url = "http://www.gamesite.example/news/1.html";
        SantchStrategyActivity page = open(new Intent(RuntimeEnvironment.getApplication(), SantchStrategyActivity.class)
                .putExtra("ID", 0).putExtra("gid", 7).putExtra("url", url));
        assertEquals("资讯攻略", ((TextView) page.findViewById(R.id.home_tv_sousuo)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.act_santch_strategy_wb)).getLastLoadedUrl());
        View bar = page.findViewById(R.id.act_santch_strategy_down_load);
        assertTrue(bar.isShown());
        // The bar's button text is looked up inside the bar itself, so the check holds only if
        // that item layout was bound.
        assertEquals("下载", ((TextView) bar.findViewById(R.id.item_app_doad_btn)).getText().toString());
    }

    @Test
    public void offlineTheGuideShowsTheErrorPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the screen see itself as offline, so the error page
        // appears instead of the guide title.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SantchStrategyActivity page = open(new Intent(app, SantchStrategyActivity.class));
        assertTrue(texts(page.getWindow().getDecorView()).contains("加载失败，请检查网络"));
        assertFalse(texts(page.getWindow().getDecorView()).contains("赚钱攻略"));
    }
}
