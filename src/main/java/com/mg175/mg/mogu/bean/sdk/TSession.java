/*
 * Keeps account sessions in a small SQLite table through a process-wide helper built on the
 * application context. update writes a session's JSON under its user name, and getAllSessions
 * reads the rows newest first and rebuilds each Session. getSessionByAutoLogin scans that list for
 * the first entry with auto-login set.
 */
package com.mg175.mg.mogu.bean.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the accounts used on this device, one row per user name holding the session's
 * buildJson() text; the most recently updated comes first.
 */
public class TSession extends SQLiteOpenHelper {

    private static TSession sInstance;

    private TSession(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version would leave the old table as
        // it is.
        super(context, "tsession.db", null, 1);
    }

    public static synchronized TSession getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TSession(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sessions (userName TEXT PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts or replaces the session of its user name (the replaced row moves to the front). */
    public boolean update(Session session) {
        ContentValues values = new ContentValues();
        values.put("userName", session.userName);
        values.put("json", session.buildJson().toString());
        // CONFLICT_REPLACE deletes the existing row for the user name and inserts a new one with a
        // new rowid, which is what moves the account to the front. Returns false only when the
        // insert reports -1.
        return getWritableDatabase().insertWithOnConflict("sessions", null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** The first stored session flagged autoLogin, or null. */
    public Session getSessionByAutoLogin() {
        for (Session session : getAllSessions()) {
            // Any non-zero autoLogin value counts as set.
            if (session.autoLogin != 0) {
                return session;
            }
        }
        return null;
    }

    public Session[] getAllSessions() {
        List<Session> list = new ArrayList<>();
        // Example: save A, save B, then save A again. A is re-inserted with the highest rowid, so
        // the order is A, B.
        Cursor c = getReadableDatabase().rawQuery("SELECT json FROM sessions ORDER BY rowid DESC", null);
        try {
            while (c.moveToNext()) {
                Session session = new Session();
                session.parseJson(new JSONObject(c.getString(0)));
                list.add(session);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return list.toArray(new Session[list.size()]);
    }
}
