// Stand-in for the Tencent push SDK: a plain replacement written for this project from its callers; messages are delivered by sending XGPushBaseReceiver's broadcast.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    /** There is no push traffic to log here. */
    public static void enableDebug(Context context, boolean debug) {
    }
}
