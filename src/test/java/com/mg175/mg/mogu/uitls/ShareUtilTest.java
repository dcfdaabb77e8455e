/*
 * Checks which picture URL ShareUtil shares, as seen through OnlineHelpActivity. Each share opens
 * a chooser titled "我要分享到" around an ACTION_SEND intent, shows a toast and puts the picture URL in
 * EXTRA_TEXT. Without stored URLs the official share uses a fixed default. Once OfficialShare and
 * gameShare are stored in SPUtils, the official share uses the first, and a game share (last
 * argument 1) uses the second, not the icon URL passed in.
 */
package com.mg175.mg.mogu.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.OnlineHelpActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShareUtilTest extends AppTestCase {

    /**
     * Takes the next started activity off the shadow's queue, so it must be called exactly once
     * per share, in order.
     */
    private static String shared(OnlineHelpActivity act) {
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("我要分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharesTheOfficialPictureOrForGamesTheGamePictureThroughTheChooser() throws Exception {
        final OnlineHelpActivity act = Robolectric.buildActivity(OnlineHelpActivity.class).setup().get();
        // The button is used only after waitUntil sees it, since it is not there right after
        // setup.
        assertTrue(waitUntil(() -> act.findViewById(R.id.home_fl_iv_xz) != null));
        act.findViewById(R.id.home_fl_iv_xz).performClick();
        assertEquals("http://static.example/android/icon/share.jpg", shared(act));

        SPUtils.putString(act, "OfficialShare", "http://img.gamesite.example/share/official.png");
        SPUtils.putString(act, "gameShare", "http://img.gamesite.example/share/game.png");
        act.findViewById(R.id.home_fl_iv_xz).performClick();
        assertEquals("http://img.gamesite.example/share/official.png", shared(act));
        // Type 1 marks a game share: the picture comes from gameShare, not from the icon URL
        // argument.
        ShareUtil.share(act, "http://img.gamesite.example/icon/1001.png", "星辰远征", "驾驶飞船", "http://www.gamesite.example/?gid=1001", 1);
        assertEquals("http://img.gamesite.example/share/game.png", shared(act));
    }
}
