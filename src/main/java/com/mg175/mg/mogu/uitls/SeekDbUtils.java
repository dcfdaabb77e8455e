/*
 * Keeps search keywords in a one-table SQLite database and lets callers list, test, add and clear
 * them. Every method opens the database lazily through db(), so no setup call is needed as long as
 * UIUtils.init has already supplied a context. Rows get rising ids, which is what lets queryData
 * order them by id.
 */
package com.mg175.mg.mogu.uitls;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/** Search history, newest first. */
public class SeekDbUtils {

    /**
     * Created on first use and kept for the life of the process; because db() is synchronized,
     * only one helper is ever built.
     */
    private static SQLiteOpenHelper sHelper;

    private static synchronized SQLiteDatabase db() {
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(UIUtils.getContext(), "seek.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** Appends the history entries containing keyword ("" = all) to out. */
    public static void queryData(String keyword, List<String> out) {
        // The keyword is bound as a parameter and wrapped in % signs, so "ab" matches both "cab"
        // and "abc", and an empty keyword matches every row.
        Cursor c = db().rawQuery("SELECT name FROM records WHERE name LIKE ? ORDER BY id DESC",
                new String[]{"%" + keyword + "%"});
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        c.close();
    }

    public static boolean hasData(String keyword) {
        // Exact match, unlike queryData. Callers can use it to skip duplicates, because insertData
        // adds a new row every time.
        Cursor c = db().rawQuery("SELECT id FROM records WHERE name = ?", new String[]{keyword});
        boolean has = c.moveToFirst();
        c.close();
        return has;
    }

    public static void insertData(String keyword) {
        ContentValues values = new ContentValues();
        values.put("name", keyword);
        db().insert("records", null, values);
    }

    public static void deleteData() {
        // A null where clause removes every row.
        db().delete("records", null, null);
    }
}
