/*
 * Holds one application context and answers resource lookups from it. Every method except init
 * reads the shared static field, so init must run before any of them.
 */
package com.mg175.mg.mogu.uitls;

import android.content.Context;
import android.content.res.Resources;

public class UIUtils {

    private static Context sContext;

    /** Called once by MyApplication.onCreate with the application itself. */
    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStrings(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int dp2Px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
