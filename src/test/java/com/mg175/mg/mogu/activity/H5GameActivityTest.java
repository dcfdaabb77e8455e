/*
 * Drives H5GameActivity under Robolectric with user 7 logged in and canned service answers, then
 * checks the URL its WebView loaded. That URL is the game URL plus uid, email, a numeric t and
 * key, and then a sign that must equal the lowercase hex MD5 of everything between '?' and
 * '&sign='. The test waits for the play to reach PutUserGameLog. It then deletes every stored
 * Session and calls the page's H5Object pay bridge directly, expecting LoginActivity to start
 * rather than a payment.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class H5GameActivityTest extends AppTestCase {
    private static final String GAME_URL = "http://h5.gamesite.example/play/1005.html";

    @Test
    public void loadsTheSignedGameUrlLogsThePlayAndPayingWithoutASessionAsksToLogIn() throws Exception {
        login(7, "tester");
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        svc("PutUserGameLog/7/1005", "{\"PutUserGameLogResult\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5GameActivity.class)
                .putExtra("url", GAME_URL).putExtra("key", "com.example.h5game").putExtra("gid", 1005);
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        WebView web = game.findViewById(R.id.act_h5game_wb);
        String url = shadowOf(web).getLastLoadedUrl();
        // \Q and \E quote the base URL and the fixed parameters so their dots and '?' match
        // literally. Only t is free (digits), and sign must be exactly 32 lowercase hex
        // characters.
        assertTrue(url, url.matches("\\Q" + GAME_URL + "?uid=7&email=tester&t=\\E\\d+&key=com\\.example\\.h5game&sign=[0-9a-f]{32}"));
        // For '...?uid=7&email=tester&t=123&key=com.example.h5game&sign=X', signed is the query
        // without the sign: 'uid=7&email=tester&t=123&key=com.example.h5game'.
        String signed = url.substring(url.indexOf('?') + 1, url.indexOf("&sign="));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // %032x left-pads the positive BigInteger, so a digest with leading zero bytes still gives
        // 32 characters. The offset 6 is the length of '&sign='.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), url.substring(url.indexOf("&sign=") + 6));
        assertTrue(waitUntil(() -> !requests("/PutUserGameLog/7/1005/").isEmpty()));

        // With no Session left, the pay call must send the user to log in instead of charging.
        DataSupport.deleteAll(Session.class);
        ((H5GameActivity.H5Object) shadowOf(web).getJavascriptInterface("H5Object"))
                .pay("1005", "1", "com.example.h5game", "s1", "S1", "r1", "Hero", "", "6");
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
