/*
 * Measures a FrameLayout so one side is derived from the other through a width-to-height ratio,
 * then lets FrameLayout measure the children against the adjusted specs. Both setters request a
 * new layout so a change shows on the next pass.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * FrameLayout whose size keeps picRatio = width / height. With RELATIVE_WIDTH the height follows
 * the width, with RELATIVE_HEIGHT the width follows the height.
 */
public class RatioFrameLayout extends FrameLayout {
    private static final int RELATIVE_WIDTH = 0;
    private static final int RELATIVE_HEIGHT = 1;

    /**
     * Zero until setPicRatio is called; any value not above zero leaves measuring untouched.
     */
    private float mPicRatio;
    private int mCurRelative = RELATIVE_WIDTH;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public void setPicRatio(float picRatio) {
        mPicRatio = picRatio;
        requestLayout();
    }

    public void setCurRelative(int curRelative) {
        mCurRelative = curRelative;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only an EXACTLY driving side is used; e.g. width 300 with ratio 1.5 gives (int) (200 +
        // 0.5) = 200 as the exact height. A relative value other than the two constants matches
        // neither branch.
        if (mPicRatio > 0 && mCurRelative == RELATIVE_WIDTH && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mPicRatio + 0.5f), MeasureSpec.EXACTLY);
        } else if (mPicRatio > 0 && mCurRelative == RELATIVE_HEIGHT && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * mPicRatio + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
