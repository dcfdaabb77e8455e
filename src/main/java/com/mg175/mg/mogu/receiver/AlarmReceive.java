/*
 * Restarts MatrixGameAppService every time its scheduled broadcast arrives.
 */
package com.mg175.mg.mogu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mg175.mg.mogu.service.MatrixGameAppService;

//定时到达后重新启动服务
public class AlarmReceive extends BroadcastReceiver{
    @Override
        public void onReceive(Context context, Intent intent) {
            Intent i = new Intent(context, MatrixGameAppService.class);
            // startService reaches onStartCommand again, which schedules the next alarm and keeps
            // the loop going.
            context.startService(i);
        }

}
