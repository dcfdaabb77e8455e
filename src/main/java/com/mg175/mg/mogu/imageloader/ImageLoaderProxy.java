/*
 * Gives a single shared entry point for image loading. Every call is forwarded unchanged to one
 * PicassoIFImageLoader. Callers reach it through getInstance, so the Picasso-backed loader sits
 * behind the IFImageLoader interface.
 */
package com.mg175.mg.mogu.imageloader;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaderProxy implements IFImageLoader {

    private static ImageLoaderProxy imageLoaderProxy;
    private PicassoIFImageLoader picassoIFImageLoader = new PicassoIFImageLoader();

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static ImageLoaderProxy getInstance() {
        if (null == imageLoaderProxy) {
            imageLoaderProxy = new ImageLoaderProxy();
        }
        return imageLoaderProxy;
    }

    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int defaultResId) {
        picassoIFImageLoader.displayImage(context, imageUrl, imageView, defaultResId);
    }

    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int defaultResId, int flag) {
        picassoIFImageLoader.displayImage(context, imageUrl, imageView, defaultResId, flag);
    }
}
