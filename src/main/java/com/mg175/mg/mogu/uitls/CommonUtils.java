/*
 * Gathers small static helpers: a tap debounce, a quiet stream close, and package checks, app
 * launch and apk install through Intents.
 */
package com.mg175.mg.mogu.uitls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class CommonUtils {

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static long sLastClickTime;

    /** True when this tap follows the previous one too closely and should be ignored. */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime is not moved by wall-clock changes. The time is saved even for a
        // rejected tap, so taps at 0, 400 and 800 ms reject the last two.
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < DOUBLE_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Close failures are only logged, so callers can use this in finally blocks
                // without another try.
                e.printStackTrace();
            }
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return PkgUtils.checkPackage(context, packageName);
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // No launch intent means the package is missing or has no launcher entry; then nothing
        // happens.
        if (intent != null) {
            // NEW_TASK is needed when the Context is not an Activity, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void installApp(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
