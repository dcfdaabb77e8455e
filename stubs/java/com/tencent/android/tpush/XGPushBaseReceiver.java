// Stand-in for the Tencent push SDK: a plain replacement written for this project from its callers; messages are delivered by sending XGPushBaseReceiver's broadcast.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's push receiver. The push service delivers a shown message by sending the broadcast
 * "com.tencent.android.tpush.action.PUSH_MESSAGE" (the app's receiver declares it in the manifest) with the
 * extras msg_id (long), title, content, activity and action_type (int); each one becomes a shown-notification callback.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is reported as a shown notification here. The Tencent SDK's receiver
        // also has callbacks for registration, text messages and clicked notifications.
        onNotifactionShowedResult(context, new XGPushShowedResult(intent.getLongExtra("msg_id", 0), intent.getStringExtra("title"),
                intent.getStringExtra("content"), intent.getStringExtra("activity"), intent.getIntExtra("action_type", 0)));
    }

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
