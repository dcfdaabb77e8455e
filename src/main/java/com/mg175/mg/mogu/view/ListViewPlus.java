/*
 * Adds a pull-to-refresh header and a load-more footer to ListView, driven by its own touch
 * handling. While the list is dragged down from the top, the header's height follows the finger at
 * a reduced rate. On release, a header taller than its content height starts a refresh, and the
 * Scroller animates the header through computeScroll, either to its content height or back to
 * zero. Load-more starts from a footer tap, an upward pull at the end of the list, or a scroll
 * that stops on the last row. mRefreshing and mLoading stay set until the caller reports
 * completion through stopRefresh and stopLoadMore.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.mg175.mg.mogu.uitls.UIUtils;

/**
 * ListView with pull-down refresh and load-more. The constructor adds the refresh header, which is
 * always the list's first header, and a load-more footer that shows while load is enabled.
 */
public class ListViewPlus extends ListView implements AbsListView.OnScrollListener {
    /**
     * Finger travel is divided by this, so a 90-pixel drag grows the header by 50 pixels.
     */
    private static final float DRAG_RATE = 1.8f;

    public interface ListViewPlusListener {
        void onRefresh();

        void onLoadMore();
    }

    private final LinearLayout mHeader;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    /**
     * Content height of the header; a drag past this height arms a refresh.
     */
    private final int mHeaderHeight = UIUtils.dp2Px(60);
    private final TextView mFooter;
    private final Scroller mScroller;

    private ListViewPlusListener mListener;
    private OnScrollListener mScrollListener;
    private boolean mRefreshEnable = true;
    private boolean mLoadEnable;
    private boolean mAutoLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 means no earlier touch position is known.
     */
    private float mLastY = -1;
    /**
     * Total upward drag made while the last row was visible, counted from the last down event.
     */
    private float mPullUp;

    public ListViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);

        mHeaderHint = new TextView(context);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextSize(12);
        mHeaderTime.setVisibility(GONE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(mHeaderHint);
        content.addView(mHeaderTime);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.BOTTOM);
        // The hint and time sit in a fixed-height block pinned to the bottom of mHeader, so while
        // mHeader is shorter only its lower part shows.
        mHeader.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        // A list measures a 0-high header at its full size; a 0-high child of a wrapper stays 0.
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Not selectable. It is added in the constructor, before any header a caller adds, so it
        // is always at position 0.
        addHeaderView(header, null, false);
        updateHeaderHint();

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int padding = UIUtils.dp2Px(12);
        mFooter.setPadding(0, padding, 0, padding);
        mFooter.setText("查看更多");
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The wrapper stays in the list while setLoadEnable hides the inner TextView with GONE.
        addFooterView(footer, null, false);

        // The list registers itself with the parent class; the setOnScrollListener override below
        // only stores the caller's listener, and the callbacks forward events to it.
        super.setOnScrollListener(this);
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    public void setLoadEnable(boolean enable) {
        mLoadEnable = enable;
        // The footer shows only while load-more is enabled.
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Loads more by itself when a scroll stops on the last row; it needs load-more enabled.
     */
    public void setAutoLoadEnable(boolean enable) {
        mAutoLoadEnable = enable;
    }

    public void setListViewPlusListener(ListViewPlusListener listener) {
        mListener = listener;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
        mHeaderTime.setVisibility(VISIBLE);
    }

    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            updateHeaderHint();
            // mRefreshing is now false, so the header animates from its current height down to
            // zero.
            resetHeader();
        }
    }

    public void stopLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setText("查看更多");
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = headerHeight();
                // The header takes the drag only when the list is at its top and either the header
                // is already open or the finger is moving down, so moving up on an open header
                // shrinks it.
                if (mRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    setHeaderHeight(height + (int) (dy / DRAG_RATE));
                    // A cancel is sent to ListView so it drops its own scroll tracking while the
                    // header uses the move.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // Upward moves have a negative dy, so subtracting dy adds them to mPullUp.
                if (getLastVisiblePosition() == getCount() - 1) {
                    mPullUp -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (headerHeight() > 0) {
                    // At density 1 mHeaderHeight is 60: a 117-pixel drag gives 65, which is over
                    // 60 and starts a refresh, while a release at 60 or less only snaps back.
                    if (mRefreshEnable && !mRefreshing && headerHeight() > mHeaderHeight) {
                        mRefreshing = true;
                        updateHeaderHint();
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    // During a refresh the header settles at mHeaderHeight; otherwise it
                    // collapses.
                    resetHeader();
                } else if (mPullUp > mHeaderHeight && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame sets the header to the scroller's current value, and postInvalidate asks
            // for the next frame until the scroll ends.
            setHeaderHeight(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last position is the footer entry, so this fires when a scroll stops at the very
        // end. startLoadMore still checks mLoadEnable and mLoading.
        if (scrollState == SCROLL_STATE_IDLE && mAutoLoadEnable && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void startLoadMore() {
        // Prevents a second load while one is running, and any load while load-more is disabled.
        if (mLoadEnable && !mLoading) {
            mLoading = true;
            mFooter.setText("正在加载...");
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    private int headerHeight() {
        // The header's layout height is the only record of how far it is open.
        return mHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Negative heights are clamped to 0.
        mHeader.getLayoutParams().height = Math.max(0, height);
        mHeader.requestLayout();
        // While a refresh runs, the hint text stays fixed.
        if (!mRefreshing) {
            updateHeaderHint();
        }
    }

    private void updateHeaderHint() {
        if (mRefreshing) {
            mHeaderHint.setText("正在刷新...");
        } else {
            mHeaderHint.setText(headerHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    /**
     * Scrolls the header back: to its full height while refreshing, otherwise out of sight.
     */
    private void resetHeader() {
        int height = headerHeight();
        int target = mRefreshing ? mHeaderHeight : 0;
        // Runs for 300 ms from the current height to the target; computeScroll applies each step.
        mScroller.startScroll(0, height, 0, target - height, 300);
        invalidate();
    }
}
