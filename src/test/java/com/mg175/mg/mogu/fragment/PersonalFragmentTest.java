/*
 * Launches MainActivity, switches to the personal tab, and takes PersonalFragment's view from the
 * fragment manager. It then checks what the tab shows and does: the balance and user name of a
 * stored session, a logout that deletes the session, a refused logout that keeps it, the
 * unread-message badge, and the update check. Each test sets up its session, pushed messages and
 * replies before openPersonalTab. The update test changes its version reply between two taps.
 */
package com.mg175.mg.mogu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalFragmentTest extends AppTestCase {

    /** A later run (guide already seen): the ad splash ends by itself, then the user taps the personal tab. */
    private View openPersonalTab() throws Exception {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_finish", false);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitUntil(() -> main.findViewById(R.id.main_personal).isShown()));
        main.findViewById(R.id.main_personal).performClick();
        idle(600);
        // getFragments lists the fragment of every tab, so the loop picks out PersonalFragment;
        // none at all means the tab never opened.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) return f.getView();
        }
        throw new AssertionError("personal tab not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceInYuanAndLogoutDeletesTheStoredSession() throws Exception {
        login(10001, "player01");
        // Worked example: the balance 1234 must show as 12.34, that is, divided by 100.
        sdk(29, "{\"f\":{\"a\":0,\"c\":\"1234\"}}");
        sdk(5, "{\"f\":{\"a\":0,\"b\":\"已注销\"}}");
        final View personal = openPersonalTab();
        assertTrue(waitUntil(() -> text(personal, R.id.personal_purse).equals("12.34")));
        assertEquals("player01", text(personal, R.id.personal_login));

        personal.findViewById(R.id.personal_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_detail_ensure).performClick();
        // Logout counts as done once the stored Session row is gone.
        assertTrue(waitUntil(() -> DataSupport.findFirst(Session.class) == null));
        // Exactly one request carries requestId=5, the id whose reply was set above.
        assertEquals(1, requests("requestId=5").size());
        // After logout the tab falls back to its signed-out look: textView3 shown, 未登录 as the
        // phone text, and an empty name.
        assertTrue(personal.findViewById(R.id.textView3).isShown());
        assertEquals("未登录", text(personal, R.id.personal_phone));
        assertEquals("", text(personal, R.id.personal_login));
    }

    @Test
    public void theBellCountsTheUnreadPushedMessages() throws Exception {
        push(1, "开服通知", "星辰远征新服开启", 0, null);
        push(2, "福利到账", "您的礼包已发放", 2, "http://www.gamesite.example/gift.html");
        View personal = openPersonalTab();
        assertTrue(personal.findViewById(R.id.personal_nao_size).isShown());
        // Both pushed messages are unread, so the badge counts 2.
        assertEquals("2", text(personal, R.id.personal_nao_size));
    }

    @Test
    public void aRefusedLogoutKeepsTheSession() throws Exception {
        login(10001, "player01");
        // An a of -1 is the refusal reply; the tab only toasts and leaves the session and the name
        // untouched.
        sdk(5, "{\"f\":{\"a\":-1}}");
        View personal = openPersonalTab();
        personal.findViewById(R.id.personal_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_detail_ensure).performClick();
        assertTrue(waitUntil(() -> "注销失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(DataSupport.findFirst(Session.class));
        assertEquals("player01", text(personal, R.id.personal_login));
    }

    @Test
    public void updateCheckOffersANewerVersionAndOtherwiseSaysItIsTheLatest() throws Exception {
        // %d is filled with the version code, the value that decides whether an update is offered.
        String version = "{\"GetVersionResult\":{\"_version\":\"2.0\",\"_code\":%d,\"_verurl\":\"http://down.gamesite.example/app/\","
                + "\"_text\":\"新功能\",\"_banners\":{}}}";
        // Code 99 is above the installed code, so the dialog appears; its title keeps two spaces
        // before V2.0.
        svc("GetVersion/1", String.format(version, 99));
        View personal = openPersonalTab();
        personal.findViewById(R.id.personal_inspect_update).performClick();
        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检测到新版本  V2.0", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.dialog_edit)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();

        // Now the served code equals the installed one, so the second tap must only toast.
        svc("GetVersion/1", String.format(version, PkgUtils.getVersionCode(RuntimeEnvironment.getApplication())));
        idle(600);
        personal.findViewById(R.id.personal_inspect_update).performClick();
        assertTrue(waitUntil(() -> "已是最新1.0版本".equals(ShadowToast.getTextOfLatestToast())));
        // The latest AlertDialog is still the first one, so no new dialog was built for the equal
        // version.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
