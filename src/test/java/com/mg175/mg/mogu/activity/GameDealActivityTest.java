/*
 * Opens the deal screen and checks its four-tab pager: the tab titles, the fragment class behind
 * each page, the gift list on the gift tab, the sign-in calendar on the first tab, and the nested
 * pager inside the last tab. Pages are looked up by the tag a fragment pager adapter gives each
 * page, and all text is collected from the fragment's own view.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.fragment.LiBaoFramgent;
import com.mg175.mg.mogu.fragment.MeDealFramgent;
import com.mg175.mg.mogu.fragment.PurchaseAccountFragment;
import com.mg175.mg.mogu.fragment.TradeSuccessFragment;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GameDealActivityTest extends AppTestCase {

    private static Fragment page(GameDealActivity act, int pager, int i) {
        // Builds the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives
        // its pages. For act_game_deal_vp and 2 it finds the gift page. The result is null if that
        // page was never created.
        return act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i);
    }

    private static List<String> shown(GameDealActivity act, int i) {
        Fragment f = page(act, R.id.act_game_deal_vp, i);
        // Returns an empty list while the page or its view is not yet created, so it can be
        // polled.
        return f == null || f.getView() == null ? Arrays.asList() : texts(f.getView());
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly.
     * contentEquals compares against any CharSequence, including styled text. The result is null
     * when nothing matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void opensWithTheBannerAndFourTabsAndTheirPagesWork() throws Exception {
        svc("GetAPPBanner/6", "{\"GetAPPBannerResult\":[{\"_btitle\":\"卖号\",\"_place\":2,"
                + "\"_smallpic\":\"http://img.gamesite.example/banner/6.png\"}]}");
        // Gift list 0 supplies the one gift, with its title, its text and a 领取 button, on the
        // third page.
        svc("GetPackage/0", "{\"GetPackageResult\":[{\"_pmid\":501,\"_title\":\"新手礼包\",\"_ptext\":\"金币x1000\",\"_amount\":100}]}");
        final GameDealActivity act = Robolectric.buildActivity(GameDealActivity.class).setup().get();
        // Waiting for the gift page's text means the pager has created pages 0 to 2 before their
        // classes are checked.
        assertTrue(waitUntil(() -> shown(act, 2).contains("新手礼包")));
        assertEquals(1, requests("/GetAPPBanner/6/").size());
        assertEquals(Arrays.asList("成交记录", "我要卖号", "礼包", "我的交易"), texts(act.findViewById(R.id.act_game_deal_tabs)));
        assertTrue(page(act, R.id.act_game_deal_vp, 0) instanceof TradeSuccessFragment);
        assertTrue(page(act, R.id.act_game_deal_vp, 1) instanceof PurchaseAccountFragment);
        assertTrue(page(act, R.id.act_game_deal_vp, 2) instanceof LiBaoFramgent);
        assertTrue(shown(act, 2).containsAll(Arrays.asList("金币x1000", "领取")));

        List<String> calendar = shown(act, 0);
        // The month label is the current month counted from 1, while Calendar.MONTH counts from 0:
        // a MONTH of 5 gives "6月".
        assertTrue(calendar.containsAll(Arrays.asList((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", "已经签到4天", "签到")));
        // Clicking 签到 changes the label to 已签到 once idle(100) has let the click's work run.
        find(page(act, R.id.act_game_deal_vp, 0).getView(), "签到").performClick();
        idle(100);
        assertTrue(shown(act, 0).contains("已签到"));

        // Switching by tapping the tab title, instead of calling setCurrentItem, also checks that
        // the tab strip drives the pager.
        find(act.findViewById(R.id.act_game_deal_tabs), "我的交易").performClick();
        assertTrue(waitUntil(() -> shown(act, 3).containsAll(Arrays.asList("已成交", "出售中", "审核中", "已购买"))));
        assertTrue(page(act, R.id.act_game_deal_vp, 3) instanceof MeDealFramgent);
        // The my-deal page holds its own pager, whose pages carry the same tag scheme under that
        // pager's id.
        assertTrue(page(act, R.id.fragment_me_deal_vp, 0) instanceof TradeSuccessFragment);
        assertTrue(page(act, R.id.fragment_me_deal_vp, 1) instanceof LiBaoFramgent);
    }
}
