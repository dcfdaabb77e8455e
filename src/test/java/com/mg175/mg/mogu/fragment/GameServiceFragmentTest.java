/*
 * Drives MainActivity's server-opening tab over canned GetOpenServer replies and follows one
 * reminder from start to finish: the row's button, the choice dialog, the AlertService start, the
 * alarm that service sets, and the notification posted when the alarm fires. tables() builds the
 * screen and waits until it is filled. rowOf finds one game's row. remindsTenMinutesBefore runs
 * the whole chain, so the three tests differ only in which row they use and which served time they
 * pass. Every time check is measured against the field opening, with a 5 s tolerance.
 */
package com.mg175.mg.mogu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.receiver.AlarmReceiver;
import com.mg175.mg.mogu.service.AlertService;
import com.mg175.mg.mogu.uitls.SPUtils;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** The server-opening tables (mobile and H5) as MainActivity's tab 1, its reminder, AlertService and AlarmReceiver. */
public class GameServiceFragmentTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two hours ahead, so opening minus ten minutes still lies after the test's clock; the served
     * times and every expected trigger time derive from this one value.
     */
    private final long opening = System.currentTimeMillis() + 2 * 3600_000L;
    private static final long DAY = 24 * 3600_000L;

    /** MainActivity's 开服 tab with one mobile and one H5 opening, and tomorrow's 铁骑争锋 at the same clock time; returns its content. */
    private View tables() throws Exception {
        // The atime uses the /Date(milliseconds+zone)/ JSON form; Agio 85 is what the table must
        // show as 8.5折.
        svc("GetOpenServer/0/1/1", "{\"GetOpenServerResult\":[{\"Atime\":\"20:00\",\"Appserverlist\":[{\"atime\":\"/Date("
                + opening + "+0800)/\",\"Gname\":\"星辰远征\",\"Agio\":85,\"gid\":7,\"title\":\"星海1服\"}]}]}");
        // Tomorrow's table gives its time a day early, at the clock time on today's date.
        svc("GetOpenServer/1/1/1", "{\"GetOpenServerResult\":[{\"Atime\":\"22:00\",\"Appserverlist\":[{\"atime\":\"/Date("
                + (opening - DAY) + "+0800)/\",\"Gname\":\"铁骑争锋\",\"Agio\":80,\"gid\":9,\"title\":\"铁骑1服\"}]}]}");
        svc("GetOpenServer/0/2/1", "{\"GetOpenServerResult\":[{\"Atime\":\"21:00\",\"Appserverlist\":[{\"atime\":\"/Date("
                + opening + "+0800)/\",\"Gname\":\"糖果小镇\",\"Agio\":90,\"gid\":8,\"title\":\"糖果1服\"}]}]}");
        svc("GetOpenServer/1/2/1", "{\"GetOpenServerResult\":null}");
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        SPUtils.putBoolean(app, "is_finish", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is tapped only once R.id.container has stopped showing; a false from waitUntil
        // fails the test here.
        assertTrue(waitUntil(() -> !main.findViewById(R.id.container).isShown()));
        main.findViewById(R.id.main_opean_clothing).performClick();
        final View table = main.findViewById(R.id.main_content);
        // Waiting for texts from both the mobile and the H5 page proves both tables were filled
        // before any row is used.
        assertTrue(waitUntil(() -> texts(table).containsAll(Arrays.asList("开服表", "手游开服", "H5开服", "20:00", "星辰远征",
                "星海1服", "8.5折", "21:00", "糖果小镇", "糖果1服"))));
        return table;
    }

    /** The innermost view under root that holds both game and a reminder label: game's row. */
    private static View rowOf(View root, String game) {
        // Any subtree lacking either the reminder button or the game's name is pruned, so the
        // search only descends where the row can be. For example, the ViewPager holds 星辰远征, 糖果小镇
        // and several buttons, so it passes, and the loop keeps going deeper until a view holds
        // only 星辰远征 and its own button.
        if (root.findViewById(R.id.item_clothing_alert) == null || !texts(root).contains(game)) {
            return null;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View row = rowOf(((ViewGroup) root).getChildAt(i), game);
            if (row != null) {
                return row;
            }
        }
        return root;
    }

    /** Sets the 10-minute reminder on game's row, served at served, and checks its notice comes then. */
    private void remindsTenMinutesBefore(View table, String game, long served) throws Exception {
        rowOf(table.findViewById(R.id.viewPager), game).findViewById(R.id.item_clothing_alert).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.item_dialog_alert_short_time).performClick();
        assertTrue(waitUntil(() -> texts(table).contains("提前10分钟")));
        // The preference key is built from the served time, so tomorrow's row is looked up under
        // Time plus the day-early value.
        assertEquals(0, SPUtils.getInt(app, "Time" + served));
        Intent start = shadowOf(app).getNextStartedService();
        // Started services are popped in order and others may come first, so the loop skips ahead
        // to AlertService's intent.
        while (!AlertService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // The time extra is a delay from now, not a clock time: now plus the delay must land ten
        // minutes before opening. For tomorrow's row the served time is opening minus DAY, yet the
        // expected target is still opening minus 600000, so the day must be added back on the way.
        assertEquals(opening - 600_000L, System.currentTimeMillis() + start.getLongExtra("time", 0), 5000);

        // Robolectric only records startService calls, so the service is run by hand with the
        // captured intent.
        Robolectric.buildService(AlertService.class, start).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(opening - 600_000L, alarm.getTriggerAtMs(), 5000);
        // The alarm's PendingIntent must be aimed at AlarmReceiver; firing it below is what leads
        // to the notification with id 1.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarms.fireAlarm(alarm);
        idle(100);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("您关注的游戏即将开服了.....", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aTenMinuteReminderArmsAnAlarmThatPostsTheOpeningNotification() throws Exception {
        remindsTenMinutesBefore(tables(), "星辰远征", opening);
    }

    @Test
    public void aReminderOnTomorrowsRowFiresTenMinutesBeforeItsOpeningTomorrow() throws Exception {
        remindsTenMinutesBefore(tables(), "铁骑争锋", opening - DAY);
    }

    @Test
    public void bothPagesShowOnlyTheTabsTitleBarAndAnH5ReminderFiresTenMinutesBeforeItsOpening() throws Exception {
        View table = tables();
        ArrayList<View> bars = new ArrayList<>();
        table.findViewsWithText(bars, "开服表", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also returns hidden views, so only shown ones are counted; across both
        // pages exactly one such bar may remain.
        bars.removeIf(bar -> !bar.isShown());
        assertEquals(1, bars.size());
        remindsTenMinutesBefore(table, "糖果小镇", opening);
    }
}
