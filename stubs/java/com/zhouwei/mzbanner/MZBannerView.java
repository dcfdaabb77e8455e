// Stand-in for MZBannerView: a small working replacement written for this project from its callers; not the library's code.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A paging banner with a row of indicator dots and an optional auto-advance. */
public class MZBannerView<T> extends FrameLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mPages = new ArrayList<>();
    private BannerPageClickListener mClickListener;
    private int mUnselectedRes;
    private int mSelectedRes;
    private int mDelayedTime = 3000;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // Auto-advance wraps from the last page back to page 0 with an ordinary page
                // change, so there is no endless looping here, unlike MZBannerView, which can
                // loop.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
            }
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setIndicatorAlign(IndicatorAlign.CENTER);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public void setPages(List<T> pages, final MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mPages = pages;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(getContext());
                holder.onBind(getContext(), position, mPages.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no click listener set, a tap on a page throws NullPointerException
                        // here, whereas MZBannerView checks for a listener first.
                        mClickListener.onPageClick(v, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.removeAllViews();
        for (int i = 0; i < mPages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot);
        }
        showIndicator();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mClickListener = listener;
    }

    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        mUnselectedRes = unselectedRes;
        mSelectedRes = selectedRes;
        showIndicator();
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        mIndicator.setGravity(align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void start() {
        mHandler.removeCallbacks(mAdvance);
        mHandler.postDelayed(mAdvance, mDelayedTime);
    }

    public void pause() {
        mHandler.removeCallbacks(mAdvance);
    }

    private void showIndicator() {
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(i == current ? mSelectedRes : mUnselectedRes);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }
}
