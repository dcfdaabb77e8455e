/*
 * Defines how an image is loaded into an ImageView. The caller passes a URL and a fallback
 * drawable resource, and the second overload adds an int flag.
 */
package com.mg175.mg.mogu.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface IFImageLoader {
    void displayImage(Context context, String imageUrl, ImageView imageView, int defaultResId);

    void displayImage(Context context, String imageUrl, ImageView imageView, int defaultResId, int flag);
}
