// Stand-in for the Tencent push SDK: a plain replacement written for this project from its callers; messages are delivered by sending XGPushBaseReceiver's broadcast.
package com.tencent.android.tpush;

import android.content.Context;
import android.provider.Settings;

public class XGPushManager {

    /** Reports the device's ANDROID_ID as its token. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onSuccess(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), 0);
    }

    /** Messages are not sent to accounts, so binding an account (or unbinding it with "*") changes nothing. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        registerPush(context, callback);
    }
}
