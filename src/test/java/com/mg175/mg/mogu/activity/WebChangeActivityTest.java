/*
 * Drives WebChangeActivity through a whole charge with amount 20. It first checks the form the
 * screen posts to the cashier page. It then plays the page's payResult bridge calling PFCoinPay,
 * which must start PayPasswordActivity with type 2 and the charge JSON unchanged. Finally it feeds
 * that screen's results back: a cancel only toasts, and an OK result finishes the screen with
 * RESULT_OK. The steps depend on each other, since the pay-password intent exists only after the
 * bridge call and results can only be delivered to it afterwards.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.PostingWebViewShadow;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.conf.Constants;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import java.net.URLDecoder;

/**
 * Installing PostingWebViewShadow is what lets Shadow.extract below return an object with
 * postedUrl and postedData to read.
 */
@Config(shadows = PostingWebViewShadow.class)
public class WebChangeActivityTest extends AppTestCase {

    @Test
    public void postsTheChargeToTheCashierPageAndFinishesOkOnceThePayPasswordScreenPays() throws Exception {
        // The login makes 10001 the user id that must then appear in the posted body under b.a.
        login(10001, "player01");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebChangeActivity.class).putExtra("amount", "20");
        final WebChangeActivity screen = Robolectric.buildActivity(WebChangeActivity.class, start).setup().get();
        // The WebView is looked up only after waitUntil has seen it in the layout.
        assertTrue(waitUntil(() -> screen.findViewById(R.id.act_web_change_wv) != null));
        WebView web = screen.findViewById(R.id.act_web_change_wv);
        PostingWebViewShadow page = Shadow.extract(web);
        assertEquals(Constants.URLS.WEB_PAY_HTML, page.postedUrl);
        assertTrue(page.postedData.startsWith("data="));
        // postedData is a form body whose one field, data, holds URL-encoded JSON. substring(5)
        // drops the five characters of "data=" before decoding, so the amount extra "20" comes
        // back as the number 20.0 under c.e.
        JSONObject posted = new JSONObject(URLDecoder.decode(page.postedData.substring(5), "UTF-8"));
        assertEquals(20.0, posted.getJSONObject("c").getDouble("e"), 0);
        assertEquals(10001, posted.getJSONObject("b").getInt("a"));

        String charge = "{\"c\":{\"e\":20,\"l\":\"O1\"}}";
        ((WebChangeActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("payResult")).PFCoinPay(charge);
        Intent payPassword = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayPasswordActivity.class.getName(), payPassword.getComponent().getClassName());
        assertEquals(2, payPassword.getIntExtra("type", -1));
        assertEquals(charge, payPassword.getStringExtra("json"));

        // The cancelled result must only show the 支付失败 toast and leave the screen open. Only the
        // later OK result, carrying resultCode 0, finishes it with RESULT_OK. Sending the cancel
        // first proves a failed payment does not close the screen.
        shadowOf(screen).receiveResult(payPassword, Activity.RESULT_CANCELED, null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        shadowOf(screen).receiveResult(payPassword, Activity.RESULT_OK, new Intent().putExtra("resultCode", 0));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
