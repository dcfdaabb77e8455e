/*
 * Posts a system notification telling the user that a followed game's server is about to open;
 * tapping it opens MainActivity.
 */
package com.mg175.mg.mogu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.uitls.UIUtils;

//即将开服的通知
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent1 = new Intent(UIUtils.getContext(),MainActivity.class);
		// Request code 0 and flags 0 mean that repeated broadcasts get back the same PendingIntent
		// for this intent rather than new ones.
		PendingIntent pi= PendingIntent.getActivity(UIUtils.getContext(), 0, intent1, 0);
        Notification build = new NotificationCompat.Builder(UIUtils.getContext())
                .setContentTitle("蘑菇游戏助手")
                .setContentText("您关注的游戏即将开服了.....")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.icon_share)
                .setLargeIcon(BitmapFactory.decodeResource(UIUtils.getResources(), R.drawable.icon_share))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setVibrate(new long[] {0, 3000, 1000, 3000,1000,3000,1000,3000,1000,3000})
                .setLights(Color.GREEN, 1000, 1000)
                .build();
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(1, build);
	}
}
