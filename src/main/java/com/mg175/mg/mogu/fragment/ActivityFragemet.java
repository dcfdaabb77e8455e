/*
 * Shows a paged list of pay log records fetched from the network for the stored session, with
 * pull-to-refresh and adapter-driven paging. initData loads page 1 into getPayLogResult, and
 * initSuccessView binds the views and attaches MyAdapter over that list. A refresh runs loadData
 * on a pooled thread, which hands the records to MyHandler. MyHandler replaces the list contents,
 * stops the indicators and rebuilds the adapter. MyAdapter fetches further pages itself, and the
 * shared getPayLogResult field is read and replaced on all these paths.
 */
package com.mg175.mg.mogu.fragment;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.SuperBaseAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ActivityBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.ActivityHolder;
import com.mg175.mg.mogu.protocol.ActivityProtocol;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ActivityFragemet extends BaseFragment implements ListViewPlus.ListViewPlusListener {

    /**
     * Bound by ButterKnife in initSuccessView and reset to null in onDestroyView, so code that can
     * run after the view is gone checks these for null.
     */
    @Bind(R.id.fragment_activity_expense_lvp)
    ListViewPlus fragmentGameExpenseLvp;
    @Bind(R.id.fragment_activity_expense_tv)
    TextView fragmentGameExpenseTv;
    private Session mSession;
    private List<ActivityBean.GetPayLogResultBean> getPayLogResult = new ArrayList<>();

    private MyAdapter adapter;
    private ActivityProtocol activityProtocol;
    /**
     * Created along with the fragment, so its messages run on the Looper of the thread that
     * constructs the fragment.
     */
    private MyHandler handler = new MyHandler(ActivityFragemet.this);

    /**
     * Ends both the refresh and load-more indicators and stamps the refresh time. It is called
     * after every loadData result, whether it succeeded or failed.
     */
    private void onLoadComplete() {
        if (fragmentGameExpenseLvp != null) {
            fragmentGameExpenseLvp.stopRefresh();
            fragmentGameExpenseLvp.stopLoadMore();
            fragmentGameExpenseLvp.setRefreshTime(Utils.getCurrentTime());
        }
    }

    private void updateList() {
        // A null adapter means initView has not run yet, so there is no view to refresh.
        if (adapter == null)
            return;
        if (fragmentGameExpenseLvp != null) {
            // A fresh adapter is bound to whatever list getPayLogResult now references, which also
            // restarts its page counter at 1.
            adapter = new MyAdapter(fragmentGameExpenseLvp, getPayLogResult);
            fragmentGameExpenseLvp.setAdapter(adapter);
            fragmentGameExpenseLvp.setEmptyView(fragmentGameExpenseTv);
        }
    }

    @Override
    public LoadingPager.LoadDataResult initData() {
        // Takes the first stored Session row. If there is none, the sessionId access below throws
        // and the result becomes ERROR.
        mSession = DataSupport.findFirst(Session.class);
        LoadingPager.LoadDataResult loadDataResult;
        try {
            activityProtocol = new ActivityProtocol();
            // The page number follows the session id after a slash; this is page 1.
            ActivityBean loadDataFromNet = activityProtocol.loadDataFromNet(mSession.sessionId + "/1");
            if (loadDataFromNet != null && loadDataFromNet.getGetPayLogResult() != null) {
                getPayLogResult.addAll(loadDataFromNet.getGetPayLogResult());
            }
            loadDataResult = checkResData(loadDataFromNet);
        } catch (Exception e) {
            e.printStackTrace();
            loadDataResult = LoadingPager.LoadDataResult.ERROR;
        }
        return loadDataResult;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_activity_expense, null);
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }


    private void initView() {
        adapter = new MyAdapter(fragmentGameExpenseLvp, getPayLogResult);
        fragmentGameExpenseLvp.setAdapter(adapter);
        fragmentGameExpenseLvp.setEmptyView(fragmentGameExpenseTv);
        // Pull-to-refresh goes through onRefresh, while load-more on the list view itself is
        // turned off. MyAdapter supplies further pages through its own onLoadMore.
        fragmentGameExpenseLvp.setRefreshEnable(true);
        fragmentGameExpenseLvp.setLoadEnable(false);
        fragmentGameExpenseLvp.setAutoLoadEnable(true);
        fragmentGameExpenseLvp.setListViewPlusListener(this);
    }


    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // Also reloads page 1 under the same message code, so this callback acts as a refresh and
        // does not append.
        loadData(1);
    }

    /**
     * Fetches page 1 on a pooled thread and sends the records to handler with what as the message
     * code. On any exception it only stops the indicators on the handler's thread and leaves the
     * list untouched.
     */
    private void loadData(final int what) {
        ThreadPoolProxy threadPoolProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                mSession = DataSupport.findFirst(Session.class);
                ArrayList<ActivityBean.GetPayLogResultBean> lists = new ArrayList();
                try {
                    activityProtocol = new ActivityProtocol();
                    ActivityProtocol activityProtocol = new ActivityProtocol();
                    ActivityBean loadDataFromNet = activityProtocol.loadDataFromNet(mSession.sessionId + "/1");
                    if (loadDataFromNet != null && loadDataFromNet.getGetPayLogResult() != null) {
                        lists.addAll(loadDataFromNet.getGetPayLogResult());
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.obj = lists;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadComplete();
                        }
                    });
                }
            }
        };
        threadPoolProxy.execute(r);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Adapter over the pay log list that also fetches the pages that follow, counting them in
     * pageIndex.
     */
    class MyAdapter extends SuperBaseAdapter<ActivityBean.GetPayLogResultBean> {

        List<ActivityBean.GetPayLogResultBean> datas;
        public MyAdapter(AbsListView absListView, List<ActivityBean.GetPayLogResultBean> datas) {
            super(absListView, datas);
        }

        @Override
        protected BaseHodler getSpecialBaseHolder(int position) {
            ActivityHolder itemHolder = new ActivityHolder();
            return itemHolder;
        }

        /**
         * Last page this adapter has fetched. It starts at 1 because initData and loadData already
         * load page 1.
         */
        int pageIndex = 1;

        /**
         * Fetches page pageIndex + 1 after a one-second pause. On data, getPayLogResult is
         * replaced by a new list holding only that page, which is returned. With no data it shows
         * a toast on the activity's UI thread, rolls pageIndex back so the same page is asked for
         * next time, and returns the empty list. For example, pageIndex 1 requests page 2 and
         * stays at 2 if records came back.
         */
        @Override
        public List<ActivityBean.GetPayLogResultBean> onLoadMore() throws Exception {
            SystemClock.sleep(1000);
            ActivityBean loadDataFromNet = activityProtocol.loadDataFromNet(mSession.sessionId + "/" + (pageIndex + 1));
            pageIndex++;
            getPayLogResult = new ArrayList<>();
            if (loadDataFromNet != null && loadDataFromNet.getGetPayLogResult() != null) {
                getPayLogResult.addAll(loadDataFromNet.getGetPayLogResult());
                return getPayLogResult;
            } else {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                --pageIndex;
            }
            return getPayLogResult;
        }

        @Override
        public boolean hasLoadMore() {
            // More pages are expected only while the last fetched list holds at least 10 records:
            // 10 gives true, 7 gives false, and the empty list after a page with no data gives
            // false.
            return getPayLogResult != null && getPayLogResult.size() >= 10;
        }
    }

    /**
     * Applies loadData results on the handler's thread. It holds the fragment weakly, so a pending
     * message is dropped once the fragment has been collected.
     */
    static class MyHandler extends Handler {
        //持有弱引用实例，防止内存泄漏
        WeakReference<ActivityFragemet> mWeakReference;

        MyHandler(ActivityFragemet fragment) {
            mWeakReference = new WeakReference<ActivityFragemet>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityFragemet fragment = mWeakReference.get();
            if (fragment != null) {
                List<ActivityBean.GetPayLogResultBean> appMessages = (List<ActivityBean.GetPayLogResultBean>) msg.obj;
                // The list is emptied for every message, so an unknown what code leaves it empty
                // before updateList rebuilds the adapter.
                fragment.getPayLogResult.clear();
                switch (msg.what) {
                    // Codes 0 and 1 have the same effect: the list is replaced by the received
                    // records, or left empty when none came.
                    case 0:
                        if (appMessages != null) {
                            if (fragment.getPayLogResult != null)
                                fragment.getPayLogResult.clear();
                            fragment.getPayLogResult.addAll(appMessages);
                        } else {
                            fragment.getPayLogResult.clear();
                        }
                        fragment.onLoadComplete();
                        break;
                    case 1:
                        if (appMessages != null) {
                            if (fragment.getPayLogResult != null)
                                fragment.getPayLogResult.clear();
                            else
                                fragment.getPayLogResult = new ArrayList<ActivityBean.GetPayLogResultBean>();
                            fragment.getPayLogResult.addAll(appMessages);
                        } else {
                            if (fragment.getPayLogResult != null)
                                fragment.getPayLogResult.clear();
                        }
                        fragment.onLoadComplete();
                        break;
                }

                // Rebuilds the adapter so the view shows the new contents.
                fragment.updateList();
            }
        }
    }
}
