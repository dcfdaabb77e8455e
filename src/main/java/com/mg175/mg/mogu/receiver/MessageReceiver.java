/*
 * When the push SDK reports a shown notification, builds an XGNotification from it and stores it
 * twice: first an inbox row through NotificationService, then its own LitePal row.
 */
package com.mg175.mg.mogu.receiver;

import android.content.Context;

import com.mg175.mg.mogu.po.NotificationService;
import com.mg175.mg.mogu.po.XGNotification;
import com.mg175.mg.mogu.uitls.Utils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushShowedResult;

/**
 * Stores each push message the push service shows: its inbox row, and the LitePal row that marks it unread.
 */
public class MessageReceiver extends XGPushBaseReceiver {
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        // insert never writes id, so the 0 has no effect on the inbox row; the stored time is when
        // this callback ran.
        XGNotification notification = new XGNotification(0, result.getMsgId(), result.getTitle(), result.getContent(),
                result.getActivity(), result.getNotificationActionType(), Utils.getCurrentTime());
        NotificationService.getInstance(context).insert(notification);
        notification.save();
    }
}
