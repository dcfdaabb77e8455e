/*
 * Covers the splash screen's first run and its later runs. The is_finish preference picks the
 * path. When it is unset, the four-page guide shows, and its last-page button enters MainActivity
 * and writes false. laterRun writes false first, which leads to the ad and countdown, or to a
 * network toast when no GetVersion stub exists. Every path ends by starting MainActivity and
 * finishing the splash.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.uitls.SPUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTestCase {
    /**
     * This version reply carries one banner entry with an image, a place and a game id.
     */
    static final String VERSION_WITH_AD = "{\"GetVersionResult\":{\"_version\":\"1.0\",\"_code\":0,\"_banners\":"
            + "{\"_smallpic\":\"http://img.gamesite.example/banner/1.png\",\"_place\":0,\"_gid\":1001}}}";

    private static void laterRun() {
        // Writing false marks the guide as already seen, so the screen skips it.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_finish", false);
    }

    private static void assertStartedMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Each path must both start MainActivity and finish the splash screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunGuideEntersMainAndIsNotShownAgain() throws Exception {
        svc("GetVersion/1", VERSION_WITH_AD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ViewPager guide = splash.findViewById(R.id.act_splash_vp);
        assertTrue(waitUntil(() -> guide.getAdapter() != null && guide.getAdapter().getCount() == 4));
        assertFalse(splash.findViewById(R.id.rl_show_ad).isShown());
        // The pager jumps straight to the fourth page without animation, and the idle lets that
        // page be built before its button is searched for.
        guide.setCurrentItem(3, false);
        idle(100);
        // The start button is found by id among the pager's touchable views and clicked.
        for (View v : guide.getTouchables()) {
            if (v.getId() == R.id.item_splash_btn) v.performClick();
        }
        assertStartedMain(splash);
        // Reading with a default of true shows that the guide wrote false rather than leaving the
        // key unset.
        assertFalse(SPUtils.getBoolean(splash, "is_finish", true));
    }

    @Test
    public void laterRunShowsTheAdWithItsSkipButtonThenCountsDownIntoMain() throws Exception {
        laterRun();
        svc("GetVersion/1", VERSION_WITH_AD);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitUntil(splash::isFinishing));
        assertTrue(splash.findViewById(R.id.rl_show_ad).isShown());
        assertTrue(splash.findViewById(R.id.pjv_btn).isShown());
        assertStartedMain(splash);
    }

    @Test
    public void laterRunWithoutNetworkSaysSoAndStillEntersMain() throws Exception {
        laterRun();
        // No GetVersion stub is registered here, so the version request fails and the network
        // toast is shown.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitUntil(splash::isFinishing));
        assertEquals("网络连接失败,请检查网络情况", ShadowToast.getTextOfLatestToast());
        assertStartedMain(splash);
    }
}
