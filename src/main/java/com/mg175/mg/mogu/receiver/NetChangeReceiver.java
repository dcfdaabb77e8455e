/*
 * Checks connectivity on each broadcast and shows a short toast only when no active network is
 * connected; regaining the connection shows nothing.
 */
package com.mg175.mg.mogu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.mg175.mg.mogu.uitls.NetworkImpl;

/**
 * Registered for connectivity changes: tells the user when the network is gone.
 */
public class NetChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkImpl.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接已断开,请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
