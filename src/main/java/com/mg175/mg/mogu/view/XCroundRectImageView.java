/*
 * Clips all image drawing to a rounded rectangle the size of the view, with a corner radius fixed
 * at construction.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mg175.mg.mogu.uitls.UIUtils;

/**
 * ImageView clipped to a rounded rectangle.
 */
public class XCroundRectImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius = UIUtils.dp2Px(8);

    public XCroundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current size, and the clip is set before
        // super.onDraw so the image is drawn inside it.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
