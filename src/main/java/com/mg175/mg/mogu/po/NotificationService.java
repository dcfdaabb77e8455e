/*
 * Keeps push messages in one SQLite table behind a single process-wide helper reached through
 * getInstance: MessageReceiver adds rows with insert, getScrollData reads them back a page at a
 * time, and delete and deleteAll remove them.
 */
package com.mg175.mg.mogu.po;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The push message inbox, in its own SQLite table.
 */
public class NotificationService extends SQLiteOpenHelper {
    private static final String TABLE = "notification";
    private static NotificationService sInstance;

    private NotificationService(Context context) {
        super(context, "notification.db", null, 1);
    }

    /**
     * Synchronized so concurrent first calls build only one helper; it keeps the application
     * context, so an Activity passed in is not held by the static field.
     */
    public static synchronized NotificationService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationService(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the local row key assigned by AUTOINCREMENT, separate from the push message's
        // msg_id; paging order and delete both go by id.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, title TEXT,"
                + " content TEXT, activity TEXT, notificationActionType INTEGER, update_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Counts all rows whether or not a filter is used, so with a filter it can exceed what paging
     * through getScrollData yields.
     */
    public int getCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    /**
     * Returns one page (pages start at 1), newest first; a non-empty filter keeps messages whose
     * title or content contains it.
     */
    public List<XGNotification> getScrollData(int page, int pageSize, String filter) {
        String sql = "SELECT id, msg_id, title, content, activity, notificationActionType, update_time FROM " + TABLE;
        List<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(filter)) {
            sql += " WHERE title LIKE ? OR content LIKE ?";
            // Bound as a parameter and wrapped in %, so the text matches anywhere; it is added
            // twice, once per placeholder.
            args.add("%" + filter + "%");
            args.add("%" + filter + "%");
        }
        // Newest first by id; for example page 3 with pageSize 10 gives LIMIT 10 OFFSET 20, which
        // is rows 21 to 30 counted from the newest. Both numbers go in as bound strings.
        sql += " ORDER BY id DESC LIMIT ? OFFSET ?";
        args.add(String.valueOf(pageSize));
        args.add(String.valueOf((page - 1) * pageSize));
        List<XGNotification> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args.toArray(new String[args.size()]));
        try {
            while (cursor.moveToNext()) {
                // Indexes 0 to 6 follow the SELECT's column order, which must stay in line with
                // the constructor's argument order.
                list.add(new XGNotification(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * id is left out, so SQLite assigns a fresh one whatever the object carries.
     */
    public void insert(XGNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsg_id());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", notification.getActivity());
        values.put("notificationActionType", notification.getNotificationActionType());
        values.put("update_time", notification.getUpdate_time());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(long id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
