/*
 * Drives the change-password screen for a stored user, where the SDK reply to request 3 decides
 * the outcome. A reply of 0 stores the new password in the Session and the saved account and
 * closes the screen. A reply of -1 shows an error toast and changes nothing. An empty field is
 * refused before any request is sent.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.uitls.SPUtils;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AlterPwdActivityTest extends AppTestCase {

    /** Opened as PersonalFragment opens it for a logged-in user. */
    private AlterPwdActivity change(String oldPwd, String newPwd) throws Exception {
        login(5, "player01");
        final AlterPwdActivity act = Robolectric.buildActivity(AlterPwdActivity.class).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_alter_pwd_old) != null));
        ((EditText) act.findViewById(R.id.act_alter_pwd_old)).setText(oldPwd);
        ((EditText) act.findViewById(R.id.act_alter_pwd_new)).setText(newPwd);
        ((EditText) act.findViewById(R.id.act_alter_pwd_confirm)).setText(newPwd);
        // The confirm field gets the same text as the new one, so only the old password or an
        // empty field can decide the outcome.
        act.findViewById(R.id.act_alter_pwd_btn).performClick();
        return act;
    }

    @Test
    public void aChangedPasswordIsStoredAndTheScreenCloses() throws Exception {
        sdk(3, "{\"f\":{\"a\":0}}");
        AlterPwdActivity act = change("secret1", "newpass2");
        assertTrue(waitUntil(act::isFinishing));
        assertEquals("newpass2", DataSupport.findFirst(Session.class).password);
        // The account preference holds the user name and the password joined by &&.
        assertEquals("player01&&newpass2", SPUtils.getString(act, "account"));
        // If no request 3 was sent, get(0) throws an exception instead of failing an assertion.
        String sent = requests("requestId=3").get(0);
        assertTrue(sent, sent.contains("\"c\":\"e52d98c459819a11775936d8dfbb7929\"")
                && sent.contains("\"j\":\"2d1ef5056e290faf9816355b9194e7c0\""));
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        sdk(3, "{\"f\":{\"a\":-1}}");
        AlterPwdActivity act = change("wrong12", "newpass2");
        // The test waits for the toast rather than for finishing, because a failed change keeps
        // the screen open.
        assertTrue(waitUntil(() -> "原密码错误,修改失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("secret1", DataSupport.findFirst(Session.class).password);
        assertFalse(act.isFinishing());
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        change("", "newpass2");
        idle(200);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // No request reached the server at all, so the empty field is caught in the app before
        // anything is sent.
        assertTrue(server.requests().isEmpty());
    }
}
