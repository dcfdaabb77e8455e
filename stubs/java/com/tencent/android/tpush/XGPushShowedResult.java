// Stand-in for the Tencent push SDK: a plain replacement written for this project from its callers; messages are delivered by sending XGPushBaseReceiver's broadcast.
package com.tencent.android.tpush;

/** A message the push service has shown, as XGPushBaseReceiver hands it to the app. */
public class XGPushShowedResult {
    private final long msgId;
    private final String title;
    private final String content;
    private final String activity;
    private final int notificationActionType;

    XGPushShowedResult(long msgId, String title, String content, String activity, int notificationActionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.notificationActionType = notificationActionType;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActivity() {
        return activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }
}
