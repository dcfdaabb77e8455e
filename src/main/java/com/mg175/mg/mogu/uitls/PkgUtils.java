/*
 * Queries PackageManager for whether a package is installed and for this app's own version code
 * and name.
 */
package com.mg175.mg.mogu.uitls;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PkgUtils {

    public static boolean checkPackage(Context context, String packageName) {
        try {
            // Only the lookup's success matters; a missing package throws NameNotFoundException,
            // which maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getVersionCode(Context context) {
        return ownInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return ownInfo(context).versionName;
    }

    public static boolean isQQClientAvailable(Context context) {
        return checkPackage(context, "com.tencent.mobileqq");
    }

    private static PackageInfo ownInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package always exists while it runs, so this is rethrown unchecked
            // instead of being handled.
            throw new IllegalStateException(e);
        }
    }
}
