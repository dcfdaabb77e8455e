/*
 * Opens the web event page from a url extra and checks both the address it loads and the H5Object
 * JavaScript bridge it registers. The loaded address is the page plus uid and sign query
 * parameters, where uid is the logged-in user id or 0. The bridge methods are called directly, as
 * page script would call them. Each call is checked by the activity it starts or the state it
 * leaves.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EventActivityTest extends AppTestCase {
    /**
     * Used both as the url extra and as the prefix of every expected loaded address.
     */
    private static final String PAGE = "http://www.gamesite.example/event.html";

    @Before
    public void banner() throws Exception {
        // A null banner result is stubbed before each test. The first test checks that set 17 is
        // requested exactly once.
        svc("GetAPPBanner/17", "{\"GetAPPBannerResult\":null}");
    }

    /**
     * Returns the web view and hands the built activity back through the one-slot array, since the
     * method can return only one value. It polls until the web view can be found.
     */
    private static WebView open(EventActivity[] out) throws Exception {
        out[0] = Robolectric.buildActivity(EventActivity.class, new Intent().putExtra("url", PAGE)).setup().get();
        final EventActivity event = out[0];
        assertTrue(waitUntil(() -> event.findViewById(R.id.act_event_wv) != null));
        return event.findViewById(R.id.act_event_wv);
    }

    @Test
    public void loadsThePageSignedWithTheUserAndTheDevice() throws Exception {
        login(7, "player1");
        EventActivity[] event = new EventActivity[1];
        WebView page = open(event);
        // The expected sign is recomputed from DeviceProperties for the same activity, so the
        // assertion does not depend on its actual value.
        String sign = new DeviceProperties(event[0]).deviceParams;
        assertEquals(PAGE + "?uid=7&sign=" + sign, shadowOf(page).getLastLoadedUrl());
        assertEquals(1, requests("/GetAPPBanner/17/").size());
    }

    @Test
    public void thePageScriptLogsInDownloadsAGameAndCloses() throws Exception {
        EventActivity[] out = new EventActivity[1];
        WebView page = open(out);
        EventActivity event = out[0];
        // No one is logged in yet, so the first load carries uid 0.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(PAGE + "?uid=0&"));
        EventActivity.H5Object bridge = (EventActivity.H5Object) shadowOf(page).getJavascriptInterface("H5Object");

        // With no user, checkLogin starts LoginActivity. The recorded intent is kept so its result
        // can be delivered later.
        bridge.checkLogin();
        Intent login = shadowOf(event).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging in while the login screen counts as open means platformMoney now finds a user
        // and starts PlatformMoneyActivity.
        login(7, "player1");
        bridge.platformMoney();
        assertEquals(PlatformMoneyActivity.class.getName(), shadowOf(event).getNextStartedActivity().getComponent().getClassName());
        // Returning from the login screen, even with result code 0 and no data, reloads the page
        // with the new uid 7.
        shadowOf(event).receiveResult(login, 0, null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(PAGE + "?uid=7&"));

        // The package is not installed under the test, so the bridge opens DetailActivity. The id
        // string "1001" arrives as the int extra gid 1001, with download -1.
        bridge.downloadGame(1, "1001", "http://img.gamesite.example/icon/1001.png", "星辰远征", "com.example.notinstalled");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("gid", 0));
        assertEquals(-1, detail.getIntExtra("download", 0));

        // A key press forwarded from the page finishes the activity.
        bridge.onKeyDown();
        assertTrue(event.isFinishing());
    }
}
