/*
 * Fills LoginActivity's user and password fields and taps login against scripted answers to SDK
 * request 1. On success (f.a 0) the activity must finish, store a Session with the returned id and
 * name, keep user and password under account, set settingpay and start MatrixGameAppService. An
 * empty password is refused locally with a toast and no request. A refusal (f.a -1) shows a toast
 * and stores nothing.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.service.MatrixGameAppService;
import com.mg175.mg.mogu.uitls.SPUtils;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity loginAs(String user, String pwd) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are looked up only once the activity has created them, so the wait comes
        // before typing.
        assertTrue(waitUntil(() -> login.findViewById(R.id.act_login_user) != null));
        ((EditText) login.findViewById(R.id.act_login_user)).setText(user);
        ((EditText) login.findViewById(R.id.act_login_pwd)).setText(pwd);
        login.findViewById(R.id.act_login_btn).performClick();
        return login;
    }

    @Test
    public void goodLoginStoresTheSessionAndTheAccountAndStartsTheWatchdog() throws Exception {
        // b.a (77) and b.b (player01) of the answer are what the stored Session must hold.
        sdk(1, "{\"f\":{\"a\":0,\"d\":\"1\"},\"b\":{\"a\":77,\"b\":\"player01\",\"k\":\"\"}}");
        LoginActivity login = loginAs("player01", "secret1");
        assertTrue(waitUntil(login::isFinishing));
        Session stored = DataSupport.findFirst(Session.class);
        assertEquals(77, stored.sessionId);
        assertEquals("player01", stored.userName);
        // Credentials are kept joined by '&&': player01 and secret1 become player01&&secret1.
        assertEquals("player01&&secret1", SPUtils.getString(login, "account"));
        assertTrue(SPUtils.getBoolean(login, "settingpay", false));
        String sent = requests("requestId=1").get(0);
        // The sent body must hold the user name and the fixed 32-character hex value this test
        // expects for password secret1.
        assertTrue(sent, sent.contains("\"b\":\"player01\"") && sent.contains("e52d98c459819a11775936d8dfbb7929"));
        assertEquals(MatrixGameAppService.class.getName(),
                shadowOf(login).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anEmptyPasswordIsRefused() throws Exception {
        LoginActivity login = loginAs("player01", "");
        // Waiting lets any request started by the tap be recorded before the test checks that none
        // was.
        idle(200);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aRefusedLoginSaysSoAndStoresNothing() throws Exception {
        // f.a -1 is the refusal answer; b carries only a message.
        sdk(1, "{\"f\":{\"a\":-1,\"b\":\"wrong password\"}}");
        LoginActivity login = loginAs("player01", "secret1");
        assertTrue(waitUntil(() -> "账号或密码错误,请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(DataSupport.findFirst(Session.class));
        assertFalse(login.isFinishing());
    }
}
