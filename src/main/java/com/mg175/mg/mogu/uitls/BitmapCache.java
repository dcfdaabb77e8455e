/*
 * Holds only a nested helper that builds rounded solid backgrounds in code.
 */
package com.mg175.mg.mogu.uitls;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class BitmapCache {

    public static class SampleViewUtil {

        /** A solid rounded rectangle of the colour; radius in dp, a stroke of the same colour in px. */
        public static Drawable getCorner(int color, int radius, int strokeWidth) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(UIUtils.dp2Px(radius));
            // Because the stroke matches the fill colour, it shows no separate border line.
            drawable.setStroke(strokeWidth, color);
            return drawable;
        }
    }
}
