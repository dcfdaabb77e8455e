// Stand-in for the Tencent push SDK: a plain replacement written for this project from its callers; messages are delivered by sending XGPushBaseReceiver's broadcast.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
