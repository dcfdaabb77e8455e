/*
 * Static helpers for decoding gzip replies to UTF-8 text, saving and reading a user name and
 * password in a file on external storage, checking package versions and installs, copying an apk
 * out of the assets, and small UI and device lookups. writeAccount2SDcard and getAccountFromSDcard
 * share one file layout: the user name line, then the password line. Several methods only pass
 * their arguments on to HttpUtils, PkgUtils or CommonUtils.
 */
package com.mg175.mg.mogu.uitls;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.widget.Toast;

import com.mg175.mg.mogu.conf.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class Utils {

    /** Gunzips an SDK reply; null for a null stream. */
    public static byte[] unzip(InputStream in) throws IOException {
        // Reads the whole decompressed stream into memory. GZIPInputStream throws IOException when
        // the data is not gzip.
        return in == null ? null : Okio.buffer(Okio.source(new GZIPInputStream(in))).readByteArray();
    }

    public static String readJsonData(byte[] data) {
        // Null passes straight through, so unzip's result can be handed in directly.
        return data == null ? null : new String(data, Charset.forName("UTF-8"));
    }

    public static String md5Encode(String text) {
        return HttpUtils.calc(text);
    }

    private static File accountFile() {
        // The constant is appended to the storage path as plain text, so it must begin with a path
        // separator.
        return new File(Environment.getExternalStorageDirectory() + Constants.ACCOUNT_PASSWORD_FILE);
    }

    /** The account saved by writeAccount2SDcard (first = user name, second = password), or null. */
    public static Pair<String, String> getAccountFromSDcard() {
        File file = accountFile();
        if (!file.exists()) {
            return null;
        }
        try {
            BufferedSource source = Okio.buffer(Okio.source(file));
            try {
                String user = source.readUtf8Line();
                String password = source.readUtf8Line();
                // A file with fewer than two lines gives null rather than a half-filled pair.
                return user == null || password == null ? null : new Pair<>(user, password);
            } finally {
                source.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeAccount2SDcard(String userName, String password) {
        File file = accountFile();
        // Creates any missing folders; if that fails, opening the sink throws and the catch below
        // handles it.
        file.getParentFile().mkdirs();
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            // Each value ends with a newline so that readUtf8Line returns them as two separate
            // lines.
            sink.writeUtf8(userName + "\n" + password + "\n");
            sink.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getCurrentTime() {
        // Formats the local time to the minute on a 24-hour clock, so two in the afternoon reads
        // 14:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    public static void toastInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean checkPackage(Context context, String packageName) {
        return PkgUtils.checkPackage(context, packageName);
    }

    /**
     * Runs the same check as checkPackage.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        return PkgUtils.checkPackage(context, packageName);
    }

    /** versionName of the apk file, null if it cannot be read. */
    public static String getApkVersion(Context context, String apkPath) {
        // Parses the archive file without installing it; flags 0 asks for no extra details.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.versionName;
    }

    /** versionName of the installed package, null if it is not installed. */
    public static String getPackVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean copyApkFromAssets(Context context, String assetName, String destPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            BufferedSink sink = Okio.buffer(Okio.sink(new File(destPath)));
            // Copies the whole asset. The sink is closed here on success, and the finally block
            // closes the asset stream on every path.
            sink.writeAll(Okio.source(in));
            sink.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CommonUtils.closeStream(in);
        }
    }

    public static void installPackage(Context context, File apk) {
        CommonUtils.installApp(context, apk);
    }

    public static String getIMSI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // May return null, for example when the device has no SIM.
        return tm.getSubscriberId();
    }
}
