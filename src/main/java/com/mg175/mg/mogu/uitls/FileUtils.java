/*
 * Resolves app folders on external storage and reads picked images and text streams; getDir
 * supplies the apk folder that AsyncTaskUtil writes to and isFileIsExists looks in.
 */
package com.mg175.mg.mogu.uitls;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class FileUtils {

    public static final String ROOT_DIR = "mogu";

    /** Longest side of a picked image after sampling. */
    private static final int MAX_IMAGE_SIDE = 800;

    /** ROOT_DIR/name on external storage, created if missing. */
    public static String getDir(String name) {
        // mkdirs also creates ROOT_DIR when needed and does nothing for folders already there.
        File dir = new File(new File(Environment.getExternalStorageDirectory(), ROOT_DIR), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** fileName inside DCIM/dir, the folder created if missing. */
    public static File getDCIMFile(String dir, String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), dir);
        folder.mkdirs();
        return new File(folder, fileName);
    }

    /** Whether the downloaded apk of this package is present. */
    public static boolean isFileIsExists(String packageName) {
        // Looks only for packageName.apk, so it finds a download only when it was saved under that
        // exact name.
        return new File(getDir("apk"), packageName + ".apk").exists();
    }

    /** Decodes a picked image, sampled down so its longest side is at most MAX_IMAGE_SIDE. */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, no pixels, and consumes the stream, which is
        // why the uri is opened again below.
        options.inJustDecodeBounds = true;
        InputStream in = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        CommonUtils.closeStream(in);
        int sample = 1;
        // Doubles the sample until the longest side fits: 3000 x 2000 tries 3000, 1500, then 750,
        // giving inSampleSize 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is false and the second pass decodes pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            CommonUtils.closeStream(in);
        }
    }

    /** The whole stream as UTF-8 text; the stream is closed. */
    public static String readAeestsString(InputStream in) {
        try {
            // A read failure is logged and gives null rather than partial text.
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            CommonUtils.closeStream(in);
        }
    }
}
