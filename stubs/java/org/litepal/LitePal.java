// Stand-in for LitePal: a small working replacement written for this project from its callers; not the library's code.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    private static SQLiteOpenHelper sHelper;

    /**
     * The database name and version are fixed here, whereas LitePal reads them, together with the
     * list of mapped models, from assets/litepal.xml.
     */
    public static void initialize(Context context) {
        // Tables are created by DataSupport on first use, so the helper itself creates nothing.
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return sHelper.getWritableDatabase();
    }
}
