/*
 * Opens the game detail screen from an intent carrying gid, name and icon, with every service call
 * it makes stubbed by path, and reads all visible text from the decor view. The first test checks
 * the header, the news and description on the detail tab, the server row on the 开服 tab, and the
 * gift tab after paging. The second uses a logged-in user and a game with _qid 3 (the first has
 * 0), which shows a 充值 tab. It checks that the top-up form hands the account and amount to
 * WrChargeActivity. Loading is asynchronous, so every check waits with waitUntil.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

public class DetailActivityTest extends AppTestCase {

    // The header's coin animation restarts every 3 s: frames run only as the test's clock moves.
    @Before
    public void pauseFrames() {
        // Runs before each test and so before any activity is built, which means the header is
        // always created with frames already paused.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void showsTheGameWithItsNewsThenItsServersAndGiftPacksInTheTabs() throws Exception {
        // The header shows _agio 85 as "8.5折", one tenth of the value with one decimal. The
        // description text _gtext and the version are read from this same reply.
        svc("GetGameInfo/7", "{\"GetGameInfoResult\":[{\"_gameid\":7,\"_gname\":\"星辰远征\",\"_agio\":85,"
                + "\"_fagio\":60,\"_atype\":1,\"_gurl\":\"http://down.gamesite.example/apk/7.apk\","
                + "\"_pack\":\"com.example.star\",\"_gametypename\":\"角色扮演\",\"_qid\":0,\"_vers\":\"1.2.0\","
                + "\"_gtext\":\"组建舰队，探索失落的文明\",\"app_news_list\":[{\"_nid\":1}]}]}");
        svc("GetAPPBanner/21", "{\"GetAPPBannerResult\":[]}");
        // The news row supplies "新版本上线", which is asserted on the detail tab together with the
        // game's description.
        svc("GetNews/7/0", "{\"GetNewsResult\":[{\"_ntitle\":\"新版本上线\",\"_gid\":7}]}");
        svc("GetGameImg/7", "{\"GetGameImgResult\":[]}");
        // 2/30 is never today, so the date is shown as it comes.
        svc("GameOpenServerInfo/7", "{\"GameOpenServerInfoResult\":[{\"Serverdate\":\"2/30\",\"Servertime\":\"10:00\","
                + "\"Title\":\"星海1服\"}]}");
        // This reply is only read after paging to the gift tab. Its title and text must appear
        // there, along with a 领取 button.
        svc("GetPackage/7", "{\"GetPackageResult\":[{\"_pmid\":5,\"_gid\":7,\"_title\":\"新手礼包\","
                + "\"_ptext\":\"金币x1000\",\"_amount\":3,\"_atime\":\"2024-06-01 00:00:00\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("gid", 7).putExtra("name", "星辰远征").putExtra("icon", "");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final View root = detail.getWindow().getDecorView();
        // The server row is expected as the title, two spaces, the date, two spaces, then the
        // time, exactly as in "星海1服  2/30  10:00".
        assertTrue(waitUntil(() -> texts(root).containsAll(Arrays.asList("游戏详情", "星辰远征", "8.5折", "下载",
                "详情", "开服", "礼包", "新版本上线", "组建舰队，探索失落的文明", "星海1服  2/30  10:00"))));

        ((ViewPager) detail.findViewById(R.id.act_detail_viewPager)).setCurrentItem(2);
        // Page index 2 is the third tab, 礼包, after 详情 and 开服.
        assertTrue(waitUntil(() -> texts(root).containsAll(Arrays.asList("新手礼包", "金币x1000", "领取"))));
    }

    @Test
    public void aGameOfAChannelShowsTheTopUpFormThatSubmitsTheOrderToTheCharge() throws Exception {
        // Logs the user in before the activity is built, because the submitted form is checked to
        // carry the account forward.
        login(10001, "player01");
        // This game has _qid 3 and an _atext note. With _agio 80 and _fagio 50, the top-up tab
        // reads "(首冲5.0折/续充8.0折)": _fagio gives the first-charge figure and _agio the renewal
        // figure, each divided by ten.
        svc("GetGameInfo/9", "{\"GetGameInfoResult\":[{\"_gameid\":9,\"_gname\":\"铁骑争锋\",\"_agio\":80,"
                + "\"_fagio\":50,\"_atype\":1,\"_qid\":3,\"_atext\":\"充值即时到账\",\"_gurl\":\"http://down.gamesite.example/apk/9.apk\","
                + "\"_pack\":\"com.example.horse\"}]}");
        svc("GetAPPBanner/22", "{\"GetAPPBannerResult\":[]}");
        // Banner set 25 gets one image, while sets 22 here and 21 in the first test are stubbed
        // empty.
        svc("GetAPPBanner/25", "{\"GetAPPBannerResult\":[{\"_smallpic\":\"http://img.gamesite.example/r.png\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("gid", 9).putExtra("name", "铁骑争锋").putExtra("icon", "");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final View root = detail.getWindow().getDecorView();
        assertTrue(waitUntil(() -> texts(root).containsAll(Arrays.asList("详情", "充值"))));
        ((ViewPager) detail.findViewById(R.id.act_detail_viewPager)).setCurrentItem(1);
        // Page 1 is the top-up tab. Its note and the discount line must both be shown before the
        // form fields are filled.
        assertTrue(waitUntil(() -> texts(root).containsAll(Arrays.asList("充值即时到账", "(首冲5.0折/续充8.0折)"))));
        ((EditText) detail.findViewById(R.id.fragment_pay_indent_cet_account)).setText("hero01");
        ((EditText) detail.findViewById(R.id.fragment_pay_indent_cet_money)).setText("20");
        detail.findViewById(R.id.fragment_pay_indent_tv_submit).performClick();
        // The charge screen's intent is read from the application's shadow, not from the
        // activity's.
        Intent charge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WrChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals("hero01", charge.getStringExtra("account"));
        // The amount travels as the double extra "newMoney", so the typed "20" arrives as 20.0.
        // The delta of 0 demands an exact match.
        assertEquals(20, charge.getDoubleExtra("newMoney", 0), 0);
    }
}
