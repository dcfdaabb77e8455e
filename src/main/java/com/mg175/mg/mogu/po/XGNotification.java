/*
 * Holds one push message for two stores: NotificationService copies its fields into and out of its
 * own table, while extending DataSupport lets save() write it to LitePal.
 */
package com.mg175.mg.mogu.po;

import org.litepal.crud.DataSupport;

/**
 * A received push message. NotificationService keeps the inbox copy; a LitePal row with the same
 * msg_id marks the message as unread.
 */
public class XGNotification extends DataSupport {
    /**
     * Holds the inbox row id when built from a getScrollData row; MessageReceiver passes 0.
     */
    private long id;
    private long msg_id;
    private String title;
    private String content;
    private String activity;
    private int notificationActionType;
    private String update_time;

    /**
     * No-argument constructor, which LitePal needs to build objects when it reads rows.
     */
    public XGNotification() {
    }

    public XGNotification(long id, long msg_id, String title, String content, String activity, int notificationActionType, String update_time) {
        this.id = id;
        this.msg_id = msg_id;
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.notificationActionType = notificationActionType;
        this.update_time = update_time;
    }

    public long getId() {
        return id;
    }

    public long getMsg_id() {
        return msg_id;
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

    public String getUpdate_time() {
        return update_time;
    }
}
