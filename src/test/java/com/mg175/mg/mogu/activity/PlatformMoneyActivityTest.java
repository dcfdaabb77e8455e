/*
 * Drives the recharge screen through its amount field and submit button, checking the toast each
 * entry raises and which screen is started next. open builds the activity with an ID extra of -1
 * and waits for the submit view. pay types one amount and submits it, so each assertion reads the
 * latest toast and the next started intent for a single submission. The second test logs in first,
 * so the same flow reaches the cashier instead of the login screen, and then feeds results back to
 * see when the screen finishes.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlatformMoneyActivityTest extends AppTestCase {

    private PlatformMoneyActivity open() throws Exception {
        final PlatformMoneyActivity screen = Robolectric.buildActivity(PlatformMoneyActivity.class,
                new Intent().putExtra("ID", -1)).setup().get();
        // waitUntil polls until the submit view exists, because the layout may not be in place yet
        // when setup returns.
        assertTrue(waitUntil(() -> screen.findViewById(R.id.act_platform_money_tv_watch) != null));
        return screen;
    }

    /** Types an amount and submits; the idle lets ButterKnife's click debounce re-arm. */
    private static void pay(Activity screen, String typed) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.act_platform_money_et_money)).setText(typed);
        screen.findViewById(R.id.act_platform_money_tv_watch).performClick();
        idle(100);
    }

    @Test
    public void refusesUnderFiveAndALeadingZeroAndSendsALoggedOutUserToLogin() throws Exception {
        PlatformMoneyActivity screen = open();
        pay(screen, "3");
        assertEquals("亲,充值金额不能少于5元", ShadowToast.getTextOfLatestToast());
        pay(screen, "05");
        assertEquals("金额非法，请重新输入", ShadowToast.getTextOfLatestToast());
        // Neither refused amount started anything, so the login intent read after the next
        // submission can only come from the valid "30".
        assertNull(shadowOf(screen).getNextStartedActivity());
        pay(screen, "30");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aValidAmountOpensTheCashierWithItAndAPaidCashierClosesTheScreen() throws Exception {
        login(10001, "player01");
        PlatformMoneyActivity screen = open();
        pay(screen, "15");
        assertEquals("当前选择的金额为:15元", ShadowToast.getTextOfLatestToast());
        Intent cashier = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebChangeActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("15", cashier.getStringExtra("amount"));
        // The cancelled result is delivered before RESULT_OK, so the test shows that the result
        // code alone decides whether the screen finishes.
        shadowOf(screen).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
        shadowOf(screen).receiveResult(cashier, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }
}
