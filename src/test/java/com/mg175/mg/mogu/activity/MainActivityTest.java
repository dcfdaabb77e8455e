/*
 * Exercises MainActivity's start-up. A first run shows a four-page guide in act_splash_vp, and the
 * item_splash_btn on its last page dismisses it; with is_finish stored as false, an advert
 * countdown from GetVersion/1 with a skip button pjv_btn appears instead. passGuide gets past the
 * guide, and shown finds the Fragment filling main_content. The tests cover home data from the
 * sample data directory, tab switching, the PutDeviceCode report, pressing back twice to leave,
 * and skipping the advert, which must hide the splash at once and report the device only once.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.fragment.HomeFragment;
import com.mg175.mg.mogu.fragment.OpeanClothingFragment;
import com.mg175.mg.mogu.fragment.PersonalFragment;
import com.mg175.mg.mogu.fragment.SeekFragment;
import com.mg175.mg.mogu.uitls.SPUtils;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class MainActivityTest extends AppTestCase {

    private MainActivity passGuide() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager guide = main.findViewById(R.id.act_splash_vp);
        // The adapter is set later, so the test waits for it and its four pages before jumping.
        assertTrue(waitUntil(() -> guide.getAdapter() != null && guide.getAdapter().getCount() == 4));
        // Index 3 is the last of the four pages; false skips the scroll animation.
        guide.setCurrentItem(3, false);
        idle(100);
        // ViewPager offers only the current page's touchables, so this clicks the last page's
        // button and no other.
        for (View v : guide.getTouchables()) {
            if (v.getId() == R.id.item_splash_btn) v.performClick();
        }
        return main;
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Several fragments can be attached at once. Only the visible one placed in
            // main_content counts, and null means none is shown.
            if (f != null && f.isVisible() && f.getId() == R.id.main_content) return f;
        }
        return null;
    }

    @Test
    public void opensWithTheGuideThenShowsTheHomeGamesOfTheSampleData() throws Exception {
        // Swaps the per-test server for one that serves files from stubs/server/data and routes
        // HTTP through it, so the home page gets the sample games instead of svc answers.
        server.stop();
        server = new StandInServer(new File("stubs/server/data"));
        server.start();
        server.useAsHttpProxy();
        final MainActivity main = passGuide();
        assertTrue(waitUntil(() -> texts(main.findViewById(R.id.main_content)).contains("星辰远征")));
        // container must no longer show once the guide is passed.
        assertFalse(main.findViewById(R.id.container).isShown());
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void tabsSwitchFragmentsTheDeviceIsReportedAndBackTwiceLeaves() throws Exception {
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        final MainActivity main = passGuide();
        assertTrue(waitUntil(() -> shown(main) instanceof HomeFragment));
        // Clicking tabs[i] must show fragments[i]; the home fragment was checked before the loop.
        int[] tabs = {R.id.main_opean_clothing, R.id.main_manage, R.id.main_personal};
        Class<?>[] fragments = {OpeanClothingFragment.class, SeekFragment.class, PersonalFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(200);
            assertEquals(fragments[i], shown(main).getClass());
        }
        // The device report must have been sent by the time the tabs are done.
        assertTrue(waitUntil(() -> !requests("/PutDeviceCode/10000/1/").isEmpty()));
        // The first back only shows a toast; the second back, sent right after, finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出蘑菇游戏助手", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterRunShowsTheAdCountdownThenDismissesTheSplash() throws Exception {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_finish", false);
        svc("GetVersion/1", SplashActivityTest.VERSION_WITH_AD);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View skip = main.findViewById(R.id.pjv_btn);
        assertTrue(waitUntil(skip::isShown));
        // The skip button shows the remaining count, here 2, before the splash ends on its own.
        assertTrue(texts(skip).contains("2"));
        // While the advert shows, main_content stays hidden until the countdown ends.
        assertFalse(main.findViewById(R.id.main_content).isShown());
        assertTrue(waitUntil(() -> main.findViewById(R.id.main_content).isShown()));
        assertFalse(main.findViewById(R.id.container).isShown());
    }

    @Test
    public void theAdsSkipButtonDismissesTheSplashOnce() throws Exception {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_finish", false);
        svc("GetVersion/1", SplashActivityTest.VERSION_WITH_AD);
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View skip = main.findViewById(R.id.pjv_btn);
        assertTrue(waitUntil(skip::isShown));
        skip.performClick();
        // Skipping takes effect synchronously, with no wait needed.
        assertTrue(main.findViewById(R.id.main_content).isShown());
        assertTrue(waitUntil(() -> !requests("/PutDeviceCode/").isEmpty()));
        // 3000 ms is long enough for the countdown to run out as well, so a second dismissal would
        // show up as a second PutDeviceCode request.
        idle(3000);
        assertEquals(1, requests("/PutDeviceCode/").size());
    }
}
