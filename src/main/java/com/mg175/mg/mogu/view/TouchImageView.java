/*
 * Zooms the image through its own Matrix, switching the ImageView to MATRIX scale type on the
 * first pinch, and pans it with scroll gestures only while the zoom is above 1. Every change goes
 * through applyMatrix, which re-centres or clamps the image against the view. Both detectors see
 * each event, and taps and long presses are turned into click calls by hand because the view
 * consumes every event.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom (1x to 4x) and dragging while zoomed. Taps and long presses still go to
 * the click and long-click listeners.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    /**
     * Cumulative zoom relative to the matrix taken over at the first pinch, kept within 1 to
     * MAX_SCALE.
     */
    private float mScale = 1f;
    private boolean mClickOnUp;

    public TouchImageView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return false;
                }
                // The factor is clamped so mScale stays in range: at 3.5 a factor of 1.5 becomes 4
                // / 3.5, about 1.14, which brings mScale to 4.
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                if (getScaleType() != ScaleType.MATRIX) {
                    // Starting from the current image matrix keeps the fitted image where it was
                    // instead of jumping to the drawable's raw size.
                    mMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report taps, long presses and
                // scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // As in View: a long press its listener does not consume is followed by a click.
                mClickOnUp = !performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= 1f) {
                    return false;
                }
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mClickOnUp = false;
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mClickOnUp) {
            performClick();
        }
        // While zoomed the pager must not take the drag.
        getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        return true;
    }

    /**
     * Keeps the image covering the view where it is larger than the view, centred where smaller.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(r);
        mMatrix.postTranslate(offset(r.left, r.right, getWidth()), offset(r.top, r.bottom, getHeight()));
        setImageMatrix(mMatrix);
    }

    private static float offset(float start, float end, int size) {
        // Content that fits is centred: start 10, end 90 and size 200 shift it by 50 to 60..140.
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        // Content larger than the view is pulled back only where it leaves a gap at either edge.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
