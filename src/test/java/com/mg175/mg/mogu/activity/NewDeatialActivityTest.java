/*
 * Opens NewDeatialActivity with different ID extras and checks what its WebView loads. ID 0 loads
 * the given news URL under a visible title bar that shows the passed title. ID 1 appends '&user='
 * and the AES encryption of name, password and bound mobile joined by '|' to the shop URL, and
 * hides the title bar. ID 2 with no URL loads the portal address.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.uitls.encryption.CryptAES;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NewDeatialActivityTest extends AppTestCase {

    private static NewDeatialActivity open(Intent extras) throws Exception {
        final NewDeatialActivity viewer = Robolectric.buildActivity(NewDeatialActivity.class, extras).setup().get();
        // The WebView is looked up only once it exists.
        assertTrue(waitUntil(() -> viewer.findViewById(R.id.webview_detail) != null));
        return viewer;
    }

    private static String loaded(NewDeatialActivity viewer) {
        return shadowOf((WebView) viewer.findViewById(R.id.webview_detail)).getLastLoadedUrl();
    }

    @Test
    public void aNewsItemIsShownUnderItsTitle() throws Exception {
        NewDeatialActivity viewer = open(new Intent().putExtra("ID", 0).putExtra("title", "星辰远征 新版本上线")
                .putExtra("url", "http://www.gamesite.example/news/1.html"));
        assertEquals("http://www.gamesite.example/news/1.html", loaded(viewer));
        assertTrue(viewer.findViewById(R.id.home_ll_title).isShown());
        assertTrue(texts(viewer.getWindow().getDecorView()).contains("星辰远征 新版本上线"));
    }

    @Test
    public void aShopPageGetsTheUsersEncryptedCredentials() throws Exception {
        // The bound mobile is saved after login so it becomes the third part of the credential
        // string; secret1 is the password the stored session holds.
        Session user = login(7, "player1");
        user.bindMobile = "13800000000";
        user.save();
        NewDeatialActivity viewer = open(new Intent().putExtra("ID", 1).putExtra("url", "http://shop.gamesite.example/p/1?a=1"));
        // The URL already has a query (?a=1), so the encrypted credentials follow with '&user='.
        assertEquals("http://shop.gamesite.example/p/1?a=1&user="
                + CryptAES.encrypt("player1|secret1|13800000000", "YOUR_AES_KEY", "YOUR_AES_IV"), loaded(viewer));
        assertEquals(View.GONE, viewer.findViewById(R.id.home_ll_title).getVisibility());
    }

    @Test
    public void withoutAUrlThePortalIsShown() throws Exception {
        // With no url extra, ID 2 falls back to the portal page.
        assertEquals("http://www.portal.example/", loaded(open(new Intent().putExtra("ID", 2))));
    }
}
