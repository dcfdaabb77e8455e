/*
 * Shows the list of games for one channel, using gameId, title and des from the launching Intent.
 * onInitData loads the channel contents and copies each entry into a DetailBean game-info bean,
 * appending it to data. That lets HomeAdapter reuse the common game-item layout. initSuccessView
 * then binds the views, attaches the adapter to data and styles the top bar. Pull-to-refresh runs
 * loadData on a pool thread, which builds a separate list and sends it to MyHandler. Only the
 * handler replaces the contents of data and then notifies the adapter. onDestroy unregisters the
 * adapter's item holders from DownloadManager.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.ItemAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ChannelGameBean;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.ItemGameHolder;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.ChannelGameProtocol;
import com.mg175.mg.mogu.protocol.DetailProtocol;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChannelGameListActivity extends BaseActivity implements ListViewPlus.ListViewPlusListener {
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_down_size)
    TextView homeDownSize;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;
    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    /**
     * The pull-to-refresh list; this activity is its ListViewPlusListener, so refresh gestures
     * call onRefresh.
     */
    @Bind(R.id.act_channel_game_list_lvp)
    ListViewPlus actChannelGameListLvp;
    @Bind(R.id.act_channel_game_list_tv)
    TextView actChannelGameListTv;
    @Bind(R.id.act_channel_game_list_tv_des)
    TextView actChannelGameListTvDes;

    /**
     * The single list shown by the adapter: filled by onInitData, then cleared and refilled only
     * inside MyHandler after each refresh.
     */
    private List<DetailBean.GetGameInfoResultBean> data = new ArrayList<>();

    /**
     * A Handler built with no Looper argument uses the Looper of the thread constructing this
     * activity, so refresh results are applied on that thread.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Holds the activity only weakly, so a queued refresh message does not keep a finished
     * activity reachable; once it has been collected, the message is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<ChannelGameListActivity> mWeakReference;

        MyHandler(ChannelGameListActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChannelGameListActivity activity = mWeakReference.get();
            if (activity != null) {
                List<DetailBean.GetGameInfoResultBean> result = null;

                // Unchecked cast: every sender in this class puts a List of game-info beans, or
                // nothing, in obj.
                result = (List<DetailBean.GetGameInfoResultBean>) msg.obj;

                // Both cases replace the whole list rather than appending. Example: 10 items
                // shown, refresh returns 3, so data is cleared and ends with exactly those 3. A
                // null result just empties it. Unknown codes skip the list change but still notify
                // the adapter.
                switch (msg.what) {
                    case 0:
                        if (result != null) {
                            if (activity.data != null) {
                                activity.data.clear();
                            }
                            activity.data.addAll(result);
                        } else {
                            activity.data.clear();
                        }
                        activity.onLoadComplete();
                        break;
                    // loadData is only called with 1, so refresh results arrive here.
                    case 1:
                        if (result != null) {
                            if (activity.data != null) {
                                activity.data.clear();
                            } else {
                                //还没有集合时，创建一个新的
                                activity.data = new ArrayList<>();
                            }
                            activity.data.addAll(result);
                        } else {
                            if (activity.data != null) {
                                activity.data.clear();
                            }
                        }
                        activity.onLoadComplete();
                        break;
                    default:
                        break;
                }
                // Runs after the list change and after onLoadComplete has reset the refresh
                // header.
                activity.updateList();
            }
        }
    }

    private List<DetailBean.GetGameInfoResultBean> datas;
    private HomeAdapter adapter;
    private int gameId;
    private String title;
    private String des;

    /**
     * A missing gameId extra gives 0, which is still sent to both protocols.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        gameId = getIntent().getIntExtra("gameId", 0);
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");

        ChannelGameProtocol channlGameProtocol = new ChannelGameProtocol();
        DetailProtocol protocol = new DetailProtocol();
        LoadingPager.LoadDataResult result = null;
        try {
            // datas is filled only on the first successful call and is not read elsewhere in this
            // class.
            DetailBean detailBean = protocol.loadData("" + gameId);
            if (datas == null) {
                datas = detailBean.GetGameInfoResult;
            }

            //创建一个假的实体类  将上面的数据转换成这个实体类  保证布局的复用
            ChannelGameBean channelGameBean = channlGameProtocol.loadData(gameId + "");
            //取出对应的集合
            List<ChannelGameBean.GetContentListResultBean> getContentListResult = channelGameBean.GetContentListResult;
            // A null content list adds nothing, but the page state still comes from checkResData
            // below.
            if (getContentListResult != null) {
                for (int i = 0; i < getContentListResult.size(); i++) {
                    ChannelGameBean.GetContentListResultBean resultBean = getContentListResult.get(i);
                    // Copies each field into the game-info bean type so HomeAdapter and
                    // ItemGameHolder can show channel entries the same way as other game lists.
                    // Example: 4 content entries append 4 beans to data.
                    DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                    infoBean._agio = resultBean.agio;
                    infoBean._atype = resultBean.atype;
                    infoBean._aword = resultBean.aword;
                    infoBean._gameid = resultBean.gameid;
                    infoBean._gametypename = resultBean.gametypename;
                    infoBean._gicon = resultBean.gicon;
                    infoBean._gsize = resultBean.gsize;
                    infoBean._gname = resultBean.gname;
                    infoBean._gurl = resultBean.gurl;
                    infoBean._opentime = resultBean.opentime;
                    infoBean._pack = resultBean.pack;
                    infoBean._tag = resultBean.tag;
                    data.add(infoBean);
                }
            }
            // The pager state comes from the channel bean, not from the detail bean loaded above.
            result = this.checkResData(channelGameBean);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from either protocol makes the pager show its error state, and
            // initSuccessView is not used.
            result = LoadingPager.LoadDataResult.ERROR;
        }
        return result;
    }

    @Override
    public View initSuccessView() {
        // Called after onInitData succeeds, so data already holds the first page when the adapter
        // is built.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.act_channel_game_list, null);
        // Must run before initView and initActionBar, which dereference the bound fields.
        ButterKnife.bind(this, inflate);
        initView();
        initActionBar();
        return inflate;
    }

    private void initView() {
        actChannelGameListTvDes.setText(des);
        // The adapter is given the same data list that MyHandler later clears and refills, and
        // updateList notifies it afterwards.
        adapter = new HomeAdapter(actChannelGameListLvp, data);

        actChannelGameListLvp.setAdapter(adapter);
        // When data is empty, the list view shows actChannelGameListTv in place of rows.
        actChannelGameListLvp.setEmptyView(actChannelGameListTv);
        actChannelGameListLvp.setRefreshEnable(true);//开启下拉刷新
        actChannelGameListLvp.setLoadEnable(false);//关闭加载更多
        actChannelGameListLvp.setAutoLoadEnable(false);//关闭自动加载更多
        actChannelGameListLvp.setListViewPlusListener(this);//设置监听接口
    }

    /**
     * Called on refresh success and on failure. The null check covers calls before initSuccessView
     * has bound the list view. Both footer and header states are reset, then the refresh time
     * label is stamped.
     */
    private void onLoadComplete() {
        if (actChannelGameListLvp != null) {
            // 重置
            actChannelGameListLvp.stopRefresh();
            actChannelGameListLvp.stopLoadMore();

            actChannelGameListLvp.setRefreshTime(Utils.getCurrentTime());
        }
    }

    /**
     * The adapter and list exist only after initView. Before that, a handler message changes data
     * without trying to redraw.
     */
    private void updateList() {
        if (adapter != null) {
            if (actChannelGameListLvp != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pull-down reload; runs the full network load and lands in handler case 1.
     */
    @Override
    public void onRefresh() {
        loadData(1);
    }

    /**
     * Calls the same full reload as onRefresh. Load-more is switched off in initView and
     * HomeAdapter reports no more items.
     */
    @Override
    public void onLoadMore() {
        loadData(1);
    }

    /**
     * Runs off the calling thread, so the network calls do not block it. The result is built in a
     * fresh list, which is never null when sent, so data is never changed from the pool thread.
     * The message code passes through as msg.what.
     */
    private void loadData(final int what) {
        ThreadPoolProxy normalThreadProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        normalThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                ChannelGameProtocol channlGameProtocol = new ChannelGameProtocol();
                DetailProtocol protocol = new DetailProtocol();
                List<DetailBean.GetGameInfoResultBean> resultData = null;

                try {
                    // Uses loadDataFromNet here, where onInitData uses loadData.
                    DetailBean detailBean = protocol.loadDataFromNet("" + gameId);
                    if (datas == null) {
                        datas = detailBean.GetGameInfoResult;
                    }


                    //创建一个假的实体类  将上面的数据转换成这个实体类  保证布局的复用
                    ChannelGameBean channelGameBean = channlGameProtocol.loadDataFromNet(gameId + "");
                    //取出对应的集合
                    List<ChannelGameBean.GetContentListResultBean> getContentListResult = channelGameBean.GetContentListResult;
                    resultData = new ArrayList<>();
                    if (getContentListResult != null) {
                        for (int i = 0; i < getContentListResult.size(); i++) {
                            ChannelGameBean.GetContentListResultBean resultBean = getContentListResult.get(i);
                            DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                            infoBean._agio = resultBean.agio;
                            infoBean._atype = resultBean.atype;
                            infoBean._aword = resultBean.aword;
                            infoBean._gameid = resultBean.gameid;
                            infoBean._gametypename = resultBean.gametypename;
                            infoBean._gicon = resultBean.gicon;
                            infoBean._gsize = resultBean.gsize;
                            infoBean._gname = resultBean.gname;
                            infoBean._gurl = resultBean.gurl;
                            infoBean._opentime = resultBean.opentime;
                            infoBean._pack = resultBean.pack;
                            infoBean._tag = resultBean.tag;
                            resultData.add(infoBean);
                        }
                    }

                    // Hands the finished list to MyHandler, which swaps it into data on the
                    // handler's thread.
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.obj = resultData;
                    handler.sendMessage(msg);

                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure no message is sent, so data stays as it was. The toast and the
                    // header reset are posted to the application handler rather than run on the
                    // pool thread.
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "刷新失败", Toast.LENGTH_SHORT).show();
                            onLoadComplete();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initActionBar() {
        //左侧箭头监听
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前界面
                finish();
            }
        });
        // Replaces the shared title bar's left icon with this screen's back drawable.
        back.setImageResource(R.drawable.ht_a);
        //标题文本
        homeTvSousuo.setText(title);
        homeTvSousuo.setGravity(Gravity.CENTER);
        // Removes the shared title view's background so only the orange bar colour set below shows
        // behind the centred title.
        homeTvSousuo.setBackground(null);
        //设置橙色背景的颜色
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        // setTextSize with one argument is in scaled pixels.
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        //设置下载条目的图片
        int xzRes = R.drawable.fx_a;
        homeIvXz.setImageResource(xzRes);
        //搜索条目设置可见、下载条目设置不可见
        homeFlIvSs.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps this frame's space in the title bar layout.
        homeFlIvXz.setVisibility(View.INVISIBLE);
        //搜索图标的图片
        homeIvSs.setImageResource(R.drawable.sousy);

        //顶部搜索图标的监听
        homeFlIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), SeekActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * adapter is null if the load failed and initSuccessView never ran, hence the check. Each
     * holder is removed from the DownloadManager singleton before super.onDestroy so it stops
     * being notified after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (adapter != null) {
            for (ItemGameHolder itemHolder : adapter.mItemHolders) {
                DownloadManager.getInstance().deleteObserver(itemHolder);
            }
        }
        super.onDestroy();
    }

    /**
     * Inner adapter over data that reuses ItemAdapter's rows and item holders.
     */
    class HomeAdapter extends ItemAdapter {
        int i = 1;

        public HomeAdapter(AbsListView absListViews, List<DetailBean.GetGameInfoResultBean> datas) {
            super(absListViews, datas);
        }


        /**
         * Always false, so the adapter never asks for a next page; every refresh reloads the full
         * list.
         */
        @Override
        public boolean hasLoadMore() {
            return false;
        }
    }

    /**
     * Forwards every activity result to the Umeng share API after the base handling, so share
     * flows that return here can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
