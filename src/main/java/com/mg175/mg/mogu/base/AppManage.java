/*
 * Keeps one process-wide list of registered activities in the order they were added. The base
 * screens add themselves in onCreate and remove themselves in onDestroy, so the tail of the list
 * is the top screen.
 */
package com.mg175.mg.mogu.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Register of the live activities; the last one added is the current activity.
 */
public class AppManage {
    private static final AppManage sInstance = new AppManage();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManage getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Unregisters the activity; callers run this from onDestroy, so it is not finished again here.
     */
    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null when no activity is registered.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }
}
