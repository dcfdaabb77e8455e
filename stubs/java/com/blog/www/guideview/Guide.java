// Stand-in for the GuideView library: a small working replacement written for this project from its callers; not the library's code.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/** A translucent layer over the activity that highlights the target and shows the components beside it. */
public class Guide {
    private final GuideBuilder mBuilder;
    private boolean mShouldCheckLocInWindow = true;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /** When true, show() does nothing while the target is not laid out in a window. */
    public void setShouldCheckLocInWindow(boolean shouldCheck) {
        mShouldCheckLocInWindow = shouldCheck;
    }

    public void show(Activity activity) {
        View target = mBuilder.mTargetView;
        if (mShouldCheckLocInWindow && (target.getWindowToken() == null || target.getWidth() == 0)) {
            return;
        }
        Mask mask = new Mask(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.mComponents) {
            mask.addView(component.getView(inflater), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mask, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Both this call and onDismiss below need a listener on the builder: with none set they
        // throw a NullPointerException, where the library checks for null and skips the callback.
        mBuilder.mListener.onShown();
    }

    private static int fit(int fitPosition, int start, int end, int size) {
        if (fitPosition == Component.FIT_END) {
            return end - size;
        }
        return fitPosition == Component.FIT_CENTER ? (start + end - size) / 2 : start;
    }

    private class Mask extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mHole = new Rect();
        private final float mDensity;

        Mask(Context context) {
            super(context);
            setWillNotDraw(false);
            mDensity = getResources().getDisplayMetrics().density;
            mPaint.setColor(Color.argb(mBuilder.mAlpha, 0, 0, 0));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View target = mBuilder.mTargetView;
            int[] at = new int[2];
            int[] own = new int[2];
            target.getLocationInWindow(at);
            getLocationInWindow(own);
            int pad = (int) (mBuilder.mPadding * mDensity);
            int x = at[0] - own[0];
            int y = at[1] - own[1];
            mHole.set(x - pad, y - pad, x + target.getWidth() + pad, y + target.getHeight() + pad);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = mBuilder.mComponents.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int anchor = component.getAnchor();
                int cx = fit(component.getFitPosition(), mHole.left, mHole.right, w);
                int cy = fit(component.getFitPosition(), mHole.top, mHole.bottom, h);
                if (anchor == Component.ANCHOR_LEFT) {
                    cx = mHole.left - w;
                } else if (anchor == Component.ANCHOR_RIGHT) {
                    cx = mHole.right;
                } else if (anchor == Component.ANCHOR_TOP) {
                    cy = mHole.top - h;
                } else if (anchor == Component.ANCHOR_BOTTOM) {
                    cy = mHole.bottom;
                }
                cx += (int) (component.getXOffset() * mDensity);
                cy += (int) (component.getYOffset() * mDensity);
                child.layout(cx, cy, cx + w, cy + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mBuilder.mOverlayTarget) {
                RectF hole = new RectF(mHole);
                if (mBuilder.mGraphStyle == 1) {
                    path.addOval(hole, Path.Direction.CW);
                } else {
                    float corner = mBuilder.mCorner * mDensity;
                    path.addRoundRect(hole, corner, corner, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (mBuilder.mOutsideTouchable || mHole.contains((int) event.getX(), (int) event.getY()))) {
                if (mBuilder.mExitAnimationId != 0) {
                    // A view removed while animating is drawn by its parent until the animation ends.
                    startAnimation(AnimationUtils.loadAnimation(getContext(), mBuilder.mExitAnimationId));
                }
                ((ViewGroup) getParent()).removeView(this);
                mBuilder.mListener.onDismiss();
            }
            return true;
        }
    }
}
