// Stand-in for PagerSlidingTabStrip: a small working replacement written for this project from its callers; not the library's code.
package com.gxz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title tabs for a ViewPager: a tap moves the pager, page changes move the selection. The
 * selected title is coloured and underlined; sizes given to the setters are in dp.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFFF6A00;
    private static final int NORMAL_COLOR = 0xFF666666;
    private static final int LINE_COLOR = 0x1A000000;
    private final Paint mPaint = new Paint();
    private ViewPager mViewPager;
    private int mCurrent;
    private boolean mShouldExpand;
    private int mDividerPadding;
    private int mUnderlineHeight;
    private int mIndicatorHeight;
    private boolean mFadeEnabled;
    private float mZoomMax;
    private boolean mSmoothScroll;

    /**
     * Only LinearLayout reads the layout attributes. The tab colours are fixed constants, and
     * styled attributes such as indicator or text colours have no effect, unlike the library,
     * which takes them from the layout.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position, mSmoothScroll);
                }
            });
            addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                applyStyle();
            }
        });
        mCurrent = viewPager.getCurrentItem();
        applyStyle();
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        applyStyle();
    }

    public void setDividerPaddingTopBottom(int dp) {
        mDividerPadding = dp(dp);
        invalidate();
    }

    public void setUnderlineHeight(int dp) {
        mUnderlineHeight = dp(dp);
        invalidate();
    }

    public void setIndicatorHeight(int dp) {
        mIndicatorHeight = dp(dp);
        invalidate();
    }

    /**
     * Pads only the tabs that exist now, so it has no effect before setViewPager and is lost when
     * setViewPager rebuilds the tabs. The library keeps the value for the tabs it builds later.
     */
    public void setTabPaddingLeftRight(int dp) {
        int pad = dp(dp);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(pad, 0, pad, 0);
        }
    }

    /** When on, unselected titles are dimmed. */
    public void setFadeEnabled(boolean fadeEnabled) {
        mFadeEnabled = fadeEnabled;
        applyStyle();
    }

    /** The selected title is enlarged by this fraction; 0 leaves it as is. */
    public void setZoomMax(float zoomMax) {
        mZoomMax = zoomMax;
        applyStyle();
    }

    public void setSmoothScrollWhenClickTab(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
    }

    private void applyStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrent;
            tab.setLayoutParams(mShouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setAlpha(selected || !mFadeEnabled ? 1f : 0.6f);
            float scale = selected ? 1 + mZoomMax : 1;
            tab.setScaleX(scale);
            tab.setScaleY(scale);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        mPaint.setColor(LINE_COLOR);
        canvas.drawRect(0, h - mUnderlineHeight, getWidth(), h, mPaint);
        for (int i = 1; i < getChildCount(); i++) {
            int x = getChildAt(i).getLeft();
            canvas.drawRect(x, mDividerPadding, x + 1, h - mDividerPadding, mPaint);
        }
        View tab = getChildAt(mCurrent);
        if (tab != null) {
            mPaint.setColor(SELECTED_COLOR);
            canvas.drawRect(tab.getLeft(), h - mIndicatorHeight, tab.getRight(), h, mPaint);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
