/*
 * Answers connectivity questions from the active network's NetworkInfo, treating no active network
 * as offline.
 */
package com.mg175.mg.mogu.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkImpl {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which each caller checks.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Available only means a connection is possible; it can be true while not yet connected,
        // unlike isNetworkConnected.
        return info != null && info.isAvailable();
    }

    /** "WIFI", "MOBILE", …; null when there is no active network. */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null ? null : info.getTypeName();
    }
}
