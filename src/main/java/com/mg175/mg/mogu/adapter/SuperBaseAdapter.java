/*
 * Base adapter that adds a load-more footer while more pages may exist. getCount adds one extra
 * position after the data, getItemViewType marks it as the footer type, and getView serves it the
 * single footer view. Drawing the footer is what starts loadMore(), and its pool-thread result is
 * applied on the main thread before notifyDataSetChanged redraws. mLoading, mFailed and mNoMore
 * are read and written only on the main thread. Together they decide whether the footer appears,
 * spins or offers a retry.
 */
package com.mg175.mg.mogu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.List;

/**
 * Rows are holders from getSpecialBaseHolder. While hasLoadMore() is true a trailing row loads the
 * next page through onLoadMore() on a pool thread: an empty or null page ends paging, an exception
 * turns the row into a retry button. A tap on a row of the list view hands its item to onItemClick(T).
 */
public abstract class SuperBaseAdapter<T> extends MyBaseAdapter<T> implements AdapterView.OnItemClickListener {
    /**
     * Two view types let ListView keep recycled item views and the footer apart, so an item view
     * is never handed to the footer branch or the reverse.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;

    /**
     * A single footer view, created on first use and returned for every footer position
     * afterwards.
     */
    private View mLoadMoreView;
    /**
     * True from the start of loadMore() until its result is posted back, which stops a redraw from
     * starting a second load.
     */
    private boolean mLoading;
    /**
     * Set when onLoadMore throws. The footer then shows retry text and loads nothing until it is
     * tapped.
     */
    private boolean mFailed;
    /**
     * Set by a null or empty page and never cleared in this class, so the footer disappears for
     * good.
     */
    private boolean mNoMore;

    public SuperBaseAdapter(AbsListView absListView, List<T> dataSource) {
        super(dataSource);
        // Registers this adapter as the list view's click listener, replacing any listener set
        // earlier.
        absListView.setOnItemClickListener(this);
    }

    protected abstract BaseHodler getSpecialBaseHolder(int position);

    /**
     * Returns the next page, called on a pool thread; an empty list or null means no more, an
     * exception a failure.
     */
    public List<T> onLoadMore() throws Exception {
        return null;
    }

    public boolean hasLoadMore() {
        return true;
    }

    /** Called for a tapped row; header rows and the load-more row are not items. */
    protected void onItemClick(T item) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include its header views, so with one header a tap at position 3 is
        // data index 2. For other list views no offset is subtracted.
        int index = position - (parent instanceof ListView ? ((ListView) parent).getHeaderViewsCount() : 0);
        // A negative index is a header, and an index equal to the data size is the footer. For
        // example, with 10 items a tap on the footer gives index 10 and is ignored.
        if (index >= 0 && index < super.getCount()) {
            onItemClick(mDataSource.get(index));
        }
    }

    @Override
    public int getCount() {
        // The footer needs at least one data row and no end of paging seen yet. For example, 20
        // items with hasLoadMore() true give 21 positions, while an empty list gives 0 and never
        // starts loading.
        int count = super.getCount();
        // While a page loads, onLoadMore may be changing what hasLoadMore reads (off the main thread).
        return count > 0 && !mNoMore && (mLoading || hasLoadMore()) ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no data item, so it yields null.
        return position < super.getCount() ? super.getItem(position) : null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < super.getCount() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            return getLoadMoreView();
        }
        // A recycled view's tag is taken as its holder. The holder from getSpecialBaseHolder must
        // therefore have set its view's tag to itself, or the cast fails.
        BaseHodler holder = convertView == null ? getSpecialBaseHolder(position) : (BaseHodler) convertView.getTag();
        holder.setDataAndRefreshHolderView(mDataSource.get(position));
        return holder.mHolderView;
    }

    private View getLoadMoreView() {
        if (mLoadMoreView == null) {
            mLoadMoreView = View.inflate(UIUtils.getContext(), R.layout.item_load_more, null);
            mLoadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap acts only after a failure. Clearing mFailed and redrawing makes
                    // getView draw the footer again, which starts a new load.
                    if (mFailed) {
                        mFailed = false;
                        notifyDataSetChanged();
                    }
                }
            });
        }
        // Each time the footer is drawn while idle and not failed, the next page is requested.
        // While a load is running it only redraws.
        if (!mFailed && !mLoading) {
            loadMore();
        }
        // In the retry state the spinner is hidden and only the text shows.
        mLoadMoreView.findViewById(R.id.item_load_more_pb).setVisibility(mFailed ? View.GONE : View.VISIBLE);
        ((TextView) mLoadMoreView.findViewById(R.id.item_load_more_tv)).setText(mFailed ? "加载失败，点击重试" : "正在加载...");
        return mLoadMoreView;
    }

    private void loadMore() {
        // Set before submitting, so a redraw that happens before the worker finishes does not
        // start another load.
        mLoading = true;
        ThreadPoolProxyFactory.createNormalThreadProxy().execute(new Runnable() {
            @Override
            public void run() {
                List<T> more;
                boolean failed = false;
                try {
                    // Runs off the main thread. onLoadMore only returns the page; it must not
                    // touch views or mDataSource, which change only on the main thread below.
                    more = onLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                    more = null;
                    failed = true;
                }
                final List<T> page = more;
                final boolean pageFailed = failed;
                // The outcome is applied on the main thread, the same thread as getView, so
                // mDataSource and the flags never change mid-draw.
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mLoading = false;
                        if (pageFailed) {
                            mFailed = true;
                        } else if (page == null || page.isEmpty()) {
                            mNoMore = true;
                        } else {
                            // Appends to the caller's own list in place, so the caller sees the
                            // new items too.
                            mDataSource.addAll(page);
                        }
                        // Redraws for every outcome. After a successful page the footer comes back
                        // into view and, if paging is still allowed, requests the next page.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
