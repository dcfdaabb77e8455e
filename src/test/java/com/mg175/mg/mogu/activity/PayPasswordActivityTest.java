/*
 * Drives PayPasswordActivity in the modes chosen by the type extra. Type 0 sets a pay password
 * through SDK request 27, and type 1 changes it through request 28 after asking for the old and
 * then the new one. Type 2 pays, either as an SDK charge through request 30 or, when an order is
 * given, as a form posted to notifyurl.aspx. In every case checked, the password is sent as the
 * upper-cased HttpUtils.calc value. The helpers type into the password field, tap the button and
 * parse the JSON from a recorded request line; the last test checks that missing login or too few
 * digits stops before anything is sent.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PayPasswordActivityTest extends AppTestCase {

    private PayPasswordActivity open(Intent extras) throws Exception {
        final PayPasswordActivity screen = Robolectric.buildActivity(PayPasswordActivity.class, extras).setup().get();
        // The button is looked up only once the activity has created it.
        assertTrue(waitUntil(() -> screen.findViewById(R.id.act_platform_money_btn) != null));
        return screen;
    }

    /** Types the digits and taps the button; the idle lets ButterKnife's click debounce re-arm. */
    private static void enter(Activity screen, String digits) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.act_platform_money_ppi)).setText(digits);
        screen.findViewById(R.id.act_platform_money_btn).performClick();
        idle(100);
    }

    private static String hash(String pwd) {
        // The form a password is expected to take on the wire: HttpUtils.calc of it, upper-cased.
        return HttpUtils.calc(pwd).toUpperCase();
    }

    private JSONObject sdkBody(int requestId) throws Exception {
        List<String> sent = requests("requestId=" + requestId);
        // Exactly one request with this id must have been recorded.
        assertEquals(1, sent.size());
        String line = sent.get(0);
        // The JSON body is taken from the first '{' of the recorded line onward.
        return new JSONObject(line.substring(line.indexOf('{')));
    }

    @Test
    public void settingSendsTheHashedPasswordAndRemembersOneIsSet() throws Exception {
        login(10001, "player01");
        // f.a 0 is the success answer.
        sdk(27, "{\"f\":{\"a\":0}}");
        PayPasswordActivity screen = open(new Intent().putExtra("type", 0));
        enter(screen, "123456");
        assertTrue(waitUntil(screen::isFinishing));
        // The new password goes in b.v.
        assertEquals(hash("123456"), sdkBody(27).getJSONObject("b").getString("v"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "settingpay", false));
    }

    @Test
    public void changingAsksTheOldThenTheNewPasswordAndAWrongOldOneStartsOver() throws Exception {
        login(10001, "player01");
        // f.a -1 makes the change fail, which the screen reports as a wrong old password.
        sdk(28, "{\"f\":{\"a\":-1}}");
        final PayPasswordActivity screen = open(new Intent().putExtra("type", 1));
        TextView button = screen.findViewById(R.id.act_platform_money_btn);
        // The first entry is the old password; the button then moves on to ask for the new one.
        enter(screen, "111111");
        enter(screen, "222222");
        assertTrue(waitUntil(() -> "旧密码错误,请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject session = sdkBody(28).getJSONObject("b");
        // The old password goes in b.v and the new one in b.w.
        assertEquals(hash("111111"), session.getString("v"));
        assertEquals(hash("222222"), session.getString("w"));
        // After the refusal the screen is back at its first step, with the button reading 下 一 步
        // again.
        assertEquals("下 一 步", button.getText().toString());
        assertFalse(screen.isFinishing());

        // Re-scripting request 28 lets a second attempt on the same screen succeed.
        sdk(28, "{\"f\":{\"a\":0}}");
        enter(screen, "111111");
        enter(screen, "333333");
        assertTrue(waitUntil(screen::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingAChargeSendsItWithTheHashedPasswordAndReturnsOk() throws Exception {
        login(10001, "player01");
        sdk(30, "{\"f\":{\"a\":0}}");
        // json carries the charge: c.l O1 is its order, and the activity adds the hashed password
        // as c.h.
        PayPasswordActivity screen = open(new Intent().putExtra("type", 2).putExtra("json", "{\"c\":{\"e\":20,\"l\":\"O1\"}}"));
        enter(screen, "123456");
        assertTrue(waitUntil(screen::isFinishing));
        JSONObject charge = sdkBody(30).getJSONObject("c");
        assertEquals("O1", charge.getString("l"));
        assertEquals(hash("123456"), charge.getString("h"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A resultCode of 0 in the result intent reports the payment as done to the caller.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("resultCode", -1));
    }

    @Test
    public void payingAnOrderPostsTheNotifyFormAndReturnsOk() throws Exception {
        login(10001, "player01");
        // The notify path answers with r 1 and a message, which must count as paid.
        file("pay.example/MgbPay/notifyurl.aspx", "{\"r\":1,\"m\":\"ok\"}".getBytes("UTF-8"));
        PayPasswordActivity screen = open(new Intent().putExtra("type", 2).putExtra("order", "O9")
                .putExtra("douGameId", "10004").putExtra("channelId", "10004").putExtra("packageName", "com.game"));
        enter(screen, "123456");
        assertTrue(waitUntil(screen::isFinishing));
        // The form starts with user id 10001, order O9 and the hashed password as p, in that
        // order.
        assertEquals(1, requests("notifyurl.aspx u=10001&o=O9&p=" + hash("123456")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("resultCode", -1));
    }

    @Test
    public void onlySixDigitsOfALoggedInUserAreSent() throws Exception {
        PayPasswordActivity screen = open(new Intent().putExtra("type", 0));
        enter(screen, "123456");
        // Without a Session, the tap only shows a toast asking to log in first.
        assertEquals("请先登录游戏", ShadowToast.getTextOfLatestToast());
        login(10001, "player01");
        screen = open(new Intent().putExtra("type", 0));
        // Five digits are refused with the set-password prompt.
        enter(screen, "12345");
        assertEquals("请设置支付密码", ShadowToast.getTextOfLatestToast());
        // Waiting lets a stray request be recorded before the test checks that none was sent.
        idle(200);
        assertTrue(server.requests().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
