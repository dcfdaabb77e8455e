/*
 * Registers through the account form and checks both what is sent to the SDK endpoint and what is
 * stored locally. register fills the user field, the password and its confirmation with the same
 * value, then taps the register button. The sdk(0, ...) stub sets the reply for request id 0, and
 * that reply decides whether a Session row is written and the form closes.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterAccountActivityTest extends AppTestCase {

    private RegisterAccountActivity register(String user, String pwd) throws Exception {
        final RegisterAccountActivity act = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_register_account_user) != null));
        ((EditText) act.findViewById(R.id.act_register_account_user)).setText(user);
        ((EditText) act.findViewById(R.id.act_register_account_pwd)).setText(pwd);
        ((EditText) act.findViewById(R.id.act_register_account_confirm_pwd)).setText(pwd);
        act.findViewById(R.id.act_register_account_btn).performClick();
        return act;
    }

    @Test
    public void aNewAccountIsRegisteredAndItsSessionStored() throws Exception {
        // A status f.a of 0 with a b body is the success reply, and its b.a of 88 is what becomes
        // the stored sessionId below.
        sdk(0, "{\"f\":{\"a\":0},\"b\":{\"a\":88,\"b\":\"player01\",\"k\":\"\"}}");
        RegisterAccountActivity act = register("player01", "secret1");
        assertTrue(waitUntil(act::isFinishing));
        assertEquals(88, DataSupport.findFirst(Session.class).sessionId);
        String sent = requests("requestId=0").get(0);
        // The first request sent with id 0 must carry the user name and the exact credential
        // string this screen sends for "secret1".
        assertTrue(sent, sent.contains("\"b\":\"player01\"") && sent.contains("e52d98c459819a11775936d8dfbb7929"));
    }

    @Test
    public void anExistingAccountIsRefused() throws Exception {
        // A status of -2 with no b body is the refusal case: a toast appears, no session row is
        // written and the form stays open.
        sdk(0, "{\"f\":{\"a\":-2}}");
        RegisterAccountActivity act = register("player01", "secret1");
        assertTrue(waitUntil(() -> "账号已存在或不合法,请重新注册".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(DataSupport.findFirst(Session.class));
        assertFalse(act.isFinishing());
    }
}
