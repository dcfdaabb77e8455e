/*
 * Loads images into ImageViews with Picasso. When the URL is empty it shows a given drawable
 * resource instead. The screen width is read once, when the object is built. That width drives
 * both a downscaling transformation and a fixed 4:3 resize. Which Picasso request chain runs
 * depends on whether the resource argument or the extra int is zero.
 */
package com.mg175.mg.mogu.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.CircleTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class PicassoIFImageLoader implements IFImageLoader {
    /**
     * 图片最大宽度
     */
    WindowManager wm = (WindowManager) UIUtils.getContext()
            .getSystemService(Context.WINDOW_SERVICE);
    /**
     * Read once when the loader is constructed, so later rotation or screen changes are not picked
     * up.
     */
    int width = wm.getDefaultDisplay().getWidth();

    /**
     * Shrinks any bitmap at least as wide as the screen down to the screen width, keeping its
     * aspect ratio. Narrower bitmaps and zero-width bitmaps are returned unchanged. For example,
     * with a width of 1080, a 2160x1440 source has a ratio of 0.667 and becomes 1080x720.
     */
    Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            // 若图片小于设置的最大宽度，则不处理
            int desiredWidth = width;
            // 若新的图片宽高不为0的情况下，生成新图片并释放原图空间
            if (source.getWidth() != 0 && source.getWidth() >= desiredWidth) {
                // 等比例缩放图片
                double aspectRatio = (double) source.getHeight()
                        / (double) source.getWidth();
                int targetHeight = (int) (desiredWidth * aspectRatio);

                // Truncation can make the target height 0 for a very wide, short image, and
                // createScaledBitmap would reject a 0 size, so such images are left as they are.
                if (targetHeight != 0 && desiredWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(source,
                            desiredWidth, targetHeight, false);
                    // Picasso expects a transformation to recycle its input whenever it returns a
                    // different bitmap.
                    if (result != source) {
                        // Same bitmap is returned if sizes are the same
                        source.recycle();
                    }
                    source = result;
                }
            }
            return source;
        }

        @Override
        public String key() {
            // This fixed string is what Picasso uses to tell transformed results apart in its
            // cache. It does not contain the actual width value.
            return "transformation" + " desiredWidth";
        }
    };

    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int flag) {
        // The pending request is cancelled first, so an earlier load into a recycled ImageView
        // cannot later overwrite the fallback resource.
        if (TextUtils.isEmpty(imageUrl) || imageUrl.length() == 0) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(flag);
        } else {
            // A value of 0 means no placeholder or error image, and the image loads at its own
            // size with no transformation.
            if (flag == 0) {
                Picasso.with(context).load(imageUrl).noFade().into(imageView);
            } else {
                // fit() resizes to the ImageView's measured size, and the width transformation is
                // added to the same request.
                Picasso.with(context).load(imageUrl).noFade().fit().transform(transformation).placeholder(flag).error(flag).into(imageView);
            }
        }
    }

    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int flag, int type) {
        if (TextUtils.isEmpty(imageUrl) || imageUrl.length() == 0) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(flag);
            // The fallback drawable is stretched to fill the view. This scale type stays on the
            // view for later loads, because neither load branch resets it.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // A type of 0 crops the image to a circle. Any other type resizes to the screen width
            // by three quarters of it, so a width of 1080 gives 1080x810.
            if (type == 0) {
                Picasso.with(context).load(imageUrl).noFade().transform(new CircleTransform()).placeholder(flag).error(flag).into(imageView);
            } else {
                Picasso.with(context).load(imageUrl).noFade().resize(width, width * 3 / 4).placeholder(flag).error(flag).into(imageView);
            }
        }
    }
}
