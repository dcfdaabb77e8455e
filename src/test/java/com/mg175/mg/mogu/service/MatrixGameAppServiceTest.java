/*
 * Drives MatrixGameAppService the way LoginActivity starts it, and checks how it reacts to the
 * SDK's answer to request 33. It also checks whether it schedules itself again through
 * AlarmManager. An answer with c equal to "-1" makes it send request 5 for the logged-in user,
 * drop the stored Session and show the offline notice; any other c leaves the session alone. The
 * SERVICE_RECEIVE preference decides whether a start arms an alarm 10 seconds ahead, aimed at
 * AlarmReceive, whose firing starts the service again.
 */
package com.mg175.mg.mogu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.receiver.AlarmReceive;
import com.mg175.mg.mogu.uitls.SPUtils;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

public class MatrixGameAppServiceTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Started over a live screen, as LoginActivity starts it after a login. */
    private void startWatchdog() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MatrixGameAppService.class, new Intent(app, MatrixGameAppService.class))
                .create().startCommand(0, 1);
    }

    @Test
    public void aForcedOfflineAnswerLogsOutAndShowsTheNotice() throws Exception {
        login(5, "player01");
        // Request 33 answers c "-1", the forced-offline case; request 5 gets a reply for the
        // logout it leads to.
        sdk(33, "{\"f\":{\"a\":0,\"c\":\"-1\"}}");
        sdk(5, "{\"f\":{\"a\":0}}");
        startWatchdog();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(texts(notice.getWindow().getDecorView()).contains("下线通知"));
        // The logout request carries the logged-in user name as field b.
        assertTrue(requests("requestId=5").get(0).contains("\"b\":\"player01\""));
        assertNull(DataSupport.findFirst(Session.class));
    }

    @Test
    public void anotherAnswerKeepsTheSession() throws Exception {
        login(5, "player01");
        sdk(33, "{\"f\":{\"a\":0,\"c\":\"1\"}}");
        startWatchdog();
        assertTrue(waitUntil(() -> !requests("requestId=33").isEmpty()));
        // idle(500) gives the service time to act on the answer before the checks that no dialog
        // and no request 5 appeared.
        idle(500);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(requests("requestId=5").isEmpty());
        assertNotNull(DataSupport.findFirst(Session.class));
    }

    @Test
    public void itReArmsTheAlarmOnlyWhileAskedAndTheAlarmRestartsIt() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // With false, a start must arm no alarm.
        SPUtils.putBoolean(app, "SERVICE_RECEIVE", false);
        startWatchdog();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        SPUtils.putBoolean(app, "SERVICE_RECEIVE", true);
        startWatchdog();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmReceive.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Expects 10000 ms after the current elapsed realtime, so it assumes the test clock has
        // not moved since startWatchdog.
        assertEquals(SystemClock.elapsedRealtime() + 10000, alarm.triggerAtTime);
        // Firing delivers the intent to AlarmReceive, which is expected to start the service
        // again.
        alarms.fireAlarm(alarm);
        idle(100);
        assertEquals(MatrixGameAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
