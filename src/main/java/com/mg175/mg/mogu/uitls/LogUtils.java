/*
 * Thin wrappers over android.util.Log that supply a fixed default tag when none is given, plus
 * plain console printers.
 */
package com.mg175.mg.mogu.uitls;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "mogu";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        // String.valueOf lets any object, including null, be logged as text.
        Log.e(tag, String.valueOf(msg));
    }

    /** Plain console output. */
    public static void s(String msg) {
        System.out.println(msg);
    }

    /** Console output on the error stream, so it stands out from s(). */
    public static void sf(String msg) {
        System.err.println(msg);
    }
}
