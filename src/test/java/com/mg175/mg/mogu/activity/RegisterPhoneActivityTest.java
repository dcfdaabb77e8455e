/*
 * Walks through the two-step phone registration: checking the number, requesting and verifying an
 * SMS code, then setting a password that triggers the SDK registration. svc stubs each service
 * path keyed by the phone number, and sdk(0, ...) stubs the final registration reply. askForCode
 * fills in the phone field and taps the code button. The second test shows that a CheckPhone reply
 * of true stops the flow before any code is requested.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterPhoneActivityTest extends AppTestCase {

    private static final String PHONE = "13800001111";

    private RegisterPhoneActivity askForCode() throws Exception {
        final RegisterPhoneActivity act = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_register_phone) != null));
        ((EditText) act.findViewById(R.id.act_register_phone)).setText(PHONE);
        act.findViewById(R.id.act_register_code_btn).performClick();
        return act;
    }

    private static void type(RegisterPhoneActivity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void aCheckedCodeAndPasswordRegisterThePhoneAndStoreTheSession() throws Exception {
        // A CheckPhoneResult of false lets the code request go ahead; the second test uses true to
        // block it.
        svc("CheckPhone/" + PHONE, "{\"CheckPhoneResult\":false}");
        svc("GetMsgCode/" + PHONE, "{\"GetMsgCodeResult\":{\"_res\":\"0\"}}");
        svc("CheckMsgCode/" + PHONE + "/123456", "{\"CheckMsgCodeResult\":true}");
        sdk(0, "{\"f\":{\"a\":0},\"b\":{\"a\":99,\"b\":\"mg" + PHONE + "ab\",\"k\":\"" + PHONE + "\"}}");
        final RegisterPhoneActivity act = askForCode();
        assertTrue(waitUntil(() -> "发送成功,两分钟内请查收".equals(ShadowToast.getTextOfLatestToast())));
        type(act, R.id.act_register_code, "123456");
        // The pause lets the click debounce re-arm after the earlier tap on the code button, so
        // the register tap is not swallowed.
        idle(600);
        act.findViewById(R.id.act_register_btn).performClick();
        // Only a verified code reveals the second panel, act_register_ll_2, which holds the
        // password fields.
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_register_ll_2).getVisibility() == View.VISIBLE));
        type(act, R.id.act_register2_phone_pwd, "secret1");
        type(act, R.id.act_register2_confirm_pwd, "secret1");
        idle(600);
        act.findViewById(R.id.act_register2_btn).performClick();
        assertTrue(waitUntil(act::isFinishing));
        Session stored = DataSupport.findFirst(Session.class);
        // The stored session takes sessionId 99 from the reply, and bindMobile from its k field,
        // which carries the phone number.
        assertEquals(99, stored.sessionId);
        assertEquals(PHONE, stored.bindMobile);
        String sent = requests("requestId=0").get(0);
        // The generated account name is "mg", then the phone number, then two lowercase letters;
        // the regex accepts any two letters because the letters are not fixed.
        assertTrue(sent, sent.matches(".*\"b\":\"mg" + PHONE + "[a-z]{2}\".*") && sent.contains("\"k\":\"" + PHONE + "\""));
    }

    @Test
    public void anAlreadyRegisteredPhoneGetsNoCode() throws Exception {
        svc("CheckPhone/" + PHONE, "{\"CheckPhoneResult\":true}");
        askForCode();
        assertTrue(waitUntil(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast())));
        // The extra idle gives any stray GetMsgCode call time to be recorded before the test
        // asserts that none was made.
        idle(300);
        assertTrue(requests("GetMsgCode").isEmpty());
    }
}

