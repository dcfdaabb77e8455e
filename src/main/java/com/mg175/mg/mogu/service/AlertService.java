/*
 * Schedules the reminder alarm each time the service is started and cancels it when the service is
 * destroyed; it cannot be bound.
 */
package com.mg175.mg.mogu.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mg175.mg.mogu.receiver.AlarmReceiver;

/**
 * The server-opening reminder: extra "time" is the delay in ms until AlarmReceiver posts the
 * notification. Only one reminder exists; stopping the service cancels it.
 */
public class AlertService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            long time = intent.getLongExtra("time", 0);
            // A missing extra gives a delay of 0, so the alarm fires at once; RTC_WAKEUP wakes the
            // device when it fires.
            alarmManager().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, reminder());
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        alarmManager().cancel(reminder());
        super.onDestroy();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent reminder() {
        // Built the same way every time, so each new set replaces the pending alarm and cancel
        // matches it.
        return PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
    }
}
