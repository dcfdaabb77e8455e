/*
 * Covers WrChargeActivity, the game-charge screen. open launches it through its static start
 * method and builds the activity from the intent that start recorded, so the extras are exactly
 * those start sets. Each test then drives the page's payResult bridge. One app payment is never
 * settled, one order is empty, and one web payment hands off to WebChargeActivity, whose
 * WebViewClient turns app-scheme links into an ACTION_VIEW intent.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.PostingWebViewShadow;
import com.mg175.mg.mogu.R;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import java.net.URLDecoder;

@Config(shadows = PostingWebViewShadow.class)
public class WrChargeActivityTest extends AppTestCase {

    /** Started as PayIndentFramgent starts it. */
    private WrChargeActivity open() throws Exception {
        // The intent is taken from the application shadow because start receives the application
        // as its context. It carries user 10001, game 1001, role role01 and amount 9.5.
        Application app = RuntimeEnvironment.getApplication();
        WrChargeActivity.start("10001", "1001", "role01", 9.5, app);
        final WrChargeActivity screen = Robolectric.buildActivity(WrChargeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> screen.findViewById(R.id.act_web_change_wv) != null));
        return screen;
    }

    /**
     * Fetches the Java object the screen registered on its WebView under the name payResult, which
     * is what the page's script calls.
     */
    private static WrChargeActivity.JavaScriptInterface bridge(WrChargeActivity screen) {
        WebView web = screen.findViewById(R.id.act_web_change_wv);
        return (WrChargeActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("payResult");
    }

    @Test
    public void postsTheGameChargeAndAnUnpaidAlipayAnswerSaysThePaymentFailed() throws Exception {
        final WrChargeActivity screen = open();
        PostingWebViewShadow page = Shadow.extract(screen.findViewById(R.id.act_web_change_wv));
        assertEquals("http://pay.payhost.example/index.aspx", page.postedUrl);
        // Unlike the WebChangeActivity body, the charge sits one level down under data, so u, g, c
        // and m are read from that inner object.
        JSONObject charge = new JSONObject(URLDecoder.decode(page.postedData.substring("data=".length()), "UTF-8")).getJSONObject("data");
        assertEquals("10001", charge.getString("u"));
        assertEquals("1001", charge.getString("g"));
        assertEquals("role01", charge.getString("c"));
        assertEquals(9.5, charge.getDouble("m"), 0);

        // A non-empty order string that no payment ever settles must end in the failure toast and
        // finish the screen. waitUntil is needed because the finish is seen only after the bridge
        // call returns.
        bridge(screen).AppAliPay("{\"orderinfo\":\"app_id=1&biz_content=order\"}");
        assertTrue(waitUntil(screen::isFinishing));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAlipayOrderIsRefused() throws Exception {
        WrChargeActivity screen = open();
        // An empty orderinfo is refused at once with the order-submit failure toast. Unlike the
        // unpaid case, the screen stays open.
        bridge(screen).AppAliPay("{\"orderinfo\":\"\"}");
        assertEquals("订单提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void webAliPayOpensTheWebPayPageWhichLoadsTheUrlAndHandsPayAppLinksToAndroid() throws Exception {
        WrChargeActivity screen = open();
        String url = "http://alipay.example/gateway?order=O9";
        bridge(screen).WebAliPay(url);
        // WebAliPay starts WebChargeActivity rather than loading the URL itself; that activity is
        // then built from the started intent to check what it loads.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebChargeActivity.class.getName(), started.getComponent().getClassName());
        final WebChargeActivity pay = Robolectric.buildActivity(WebChargeActivity.class, started).setup().get();
        assertTrue(waitUntil(() -> pay.findViewById(R.id.act_web_change_wv) != null));
        WebView web = pay.findViewById(R.id.act_web_change_wv);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // shouldOverrideUrlLoading answers true for the app-scheme link, so the WebView does not
        // load it. Instead, an ACTION_VIEW intent carrying the same link is started.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?o=O9"));
        Intent app = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("alipays://platformapi/startapp?o=O9", app.getDataString());
    }
}
