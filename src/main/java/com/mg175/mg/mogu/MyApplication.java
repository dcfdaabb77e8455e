/*
 * Initialises UIUtils with the application context and sets up LitePal's database layer when the
 * process starts. It also exposes two shared helpers for other screens: a Handler tied to the main
 * thread, and a check for the storage permission. Work posted to that handler runs on the UI
 * thread, whichever thread posted it.
 */
package com.mg175.mg.mogu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.mg175.mg.mogu.uitls.UIUtils;

import org.litepal.LitePal;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Created when the class loads and bound to the main looper. AlterPwdActivity and
     * SuperBaseAdapter post results from pool threads here so that views are only touched on the
     * UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** Shared by the search screens: "open" and game id → category name. */
    public Map<String, String> mCacheFile = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        UIUtils.init(this);
        LitePal.initialize(this);
    }

    public static Handler getHandler() {
        return sHandler;
    }

    /** True when storage may be written; otherwise asks for it and returns false. */
    public static boolean verifyStoragePermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request does not wait for the user. The answer arrives later in the activity with
        // request code REQUEST_EXTERNAL_STORAGE, so false here means "not granted yet", not
        // "denied".
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_EXTERNAL_STORAGE);
        return false;
    }
}
