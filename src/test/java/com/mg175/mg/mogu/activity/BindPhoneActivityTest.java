/*
 * Binds and unbinds a phone through BindPhoneActivity. Band 0 types a number and band 1 uses the
 * stored one. SDK request 14 sends the code, then request 15 binds or request 16 unbinds, and the
 * Session's bindMobile is set or cleared. Both flows wait for the send toast and then for the
 * screen to close.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneActivityTest extends AppTestCase {

    private static final String PHONE = "13800002222";

    /** Opens the screen as PersonalFragment does, asks for a code, then commits it. */
    private BindPhoneActivity sendCodeAndCommit(int band) throws Exception {
        // Both flows need the code request to succeed; each test writes its own commit reply, 15
        // or 16.
        sdk(14, "{\"f\":{\"a\":0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("band", band);
        final BindPhoneActivity act = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_bind_phone_et) != null));
        // With band 1 the field is left as the screen fills it, and request 14 must still carry
        // the stored number.
        if (band == 0) ((EditText) act.findViewById(R.id.act_bind_phone_et)).setText(PHONE);
        act.findViewById(R.id.act_bind_phone_send).performClick();
        assertTrue(waitUntil(() -> "发送成功,两分钟内请查收".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) act.findViewById(R.id.act_bind_phone_code)).setText("4321");
        idle(600);
        act.findViewById(R.id.act_bind_phone_commint).performClick();
        // Closing is the sign of success; a failed commit leaves this wait to run out after 30 s.
        assertTrue(waitUntil(act::isFinishing));
        return act;
    }

    private static void storeSession(String bindMobile) {
        Session session = login(5, "player01");
        session.bindMobile = bindMobile;
        session.save();
    }

    @Test
    public void bindingStoresThePhone() throws Exception {
        // PersonalFragment offers binding ("未绑定", band 0) for an empty bindMobile.
        storeSession("");
        sdk(15, "{\"f\":{\"a\":0}}");
        sendCodeAndCommit(0);
        assertEquals(PHONE, DataSupport.findFirst(Session.class).bindMobile);
        // The inner JSON is sent as an escaped string under "b"; its "a" is "1" for binding here
        // and "2" in the unbind test.
        assertTrue(requests("requestId=14").get(0).contains("\"b\":\"{\\\"a\\\":\\\"1\\\",\\\"b\\\":\\\"" + PHONE));
        assertTrue(requests("requestId=15").get(0).contains("{\\\"a\\\":\\\"" + PHONE + "\\\",\\\"b\\\":\\\"4321\\\"}"));
    }

    @Test
    public void unbindingClearsTheStoredPhone() throws Exception {
        storeSession(PHONE);
        sdk(16, "{\"f\":{\"a\":0}}");
        sendCodeAndCommit(1);
        // Unbinding leaves an empty string rather than null, the value PersonalFragment treats as
        // unbound.
        assertEquals("", DataSupport.findFirst(Session.class).bindMobile);
        assertTrue(requests("requestId=14").get(0).contains("{\\\"a\\\":\\\"2\\\",\\\"b\\\":\\\"" + PHONE));
        assertTrue(requests("requestId=16").get(0).contains("{\\\"a\\\":\\\"" + PHONE + "\\\",\\\"b\\\":\\\"4321\\\"}"));
    }
}
