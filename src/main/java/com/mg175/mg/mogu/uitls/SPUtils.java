/*
 * Reads and writes typed values in the one private SharedPreferences file named by
 * Constants.SP_FILE, with defaults when a key is unset.
 */
package com.mg175.mg.mogu.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.mg175.mg.mogu.conf.Constants;

public class SPUtils {

    private static SharedPreferences sp(Context context) {
        // The Context only locates the file; the system hands back the same cached instance for a
        // given name, so repeated calls are cheap.
        return context.getSharedPreferences(Constants.SP_FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once, so a following get sees the value, and writes to disk in
        // the background.
        sp(context).edit().putBoolean(key, value).apply();
    }

    /** -1 when unset ("no reminder" for the Time keys). */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // An unset long reads as 0, and an unset string below reads as null.
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
