// Stand-in for the press-to-scan library: a small working replacement written for this project from its callers; not the library's code.
package com.bolex.pressscan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

/** Reads a QR code from what a view currently shows. */
public class ScanTools {

    /** The caller already runs on the long press, so the view is scanned at once. */
    public static void scanCode(View view, ScanCall call) {
        call.getCode(decode(view));
    }

    private static String decode(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w == 0 || h == 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Transparent pixels would read as black, so the view is drawn over white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        bitmap.recycle();
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        try {
            return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return "";
        }
    }

    public interface ScanCall {
        void getCode(String code);
    }
}
