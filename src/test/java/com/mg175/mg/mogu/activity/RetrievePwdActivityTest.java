/*
 * Checks that the password-recovery buttons hand off to outside apps: an SMS compose intent, a
 * dialer intent and a chat deep link. The first test registers a handler for the smsto intent and
 * installs the chat package, so each tap has something to start. The second test leaves both
 * absent and expects nothing to start, plus a missing-app toast. tap clicks a button, idles past
 * the click debounce and returns the next started intent, which is null when nothing was launched.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RetrievePwdActivityTest extends AppTestCase {

    private RetrievePwdActivity open() throws Exception {
        final RetrievePwdActivity act = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_retrieve_send1) != null));
        return act;
    }

    private static Intent tap(RetrievePwdActivity act, int id) throws Exception {
        act.findViewById(id).performClick();
        idle(600);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void theTapsOpenTheSmsTheDialerAndQq() throws Exception {
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "sms.app";
        smsApp.activityInfo.name = "sms.app.Compose";
        // The package manager resolves this SENDTO intent only because of this entry, which lets
        // the send1 tap start the compose screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10690000000001")), smsApp);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing this package makes the act_retrieve_qq tap open the deep link rather than
        // showing the missing-app toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        RetrievePwdActivity act = open();

        Intent sms = tap(act, R.id.act_retrieve_send1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10690000000001", sms.getDataString());
        assertEquals("175mgpwd", sms.getStringExtra("sms_body"));
        Intent dial = tap(act, R.id.act_retrieve_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=00000000&version=1", tap(act, R.id.act_retrieve_qq).getDataString());
    }

    @Test
    public void withoutAnSmsAppOrQqNothingIsStartedAndQqIsSaidMissing() throws Exception {
        RetrievePwdActivity act = open();
        // With no SMS handler registered, the send2 tap starts nothing.
        assertNull(tap(act, R.id.act_retrieve_send2));
        // With the chat package absent, the tap starts nothing and falls back to the toast checked
        // next.
        assertNull(tap(act, R.id.act_retrieve_qq));
        assertEquals("暂未检测到 QQ", ShadowToast.getTextOfLatestToast());
    }
}
