/*
 * Shows a shop screen: a list with a picture header and a notice-module header, followed by a
 * single row that holds a grid of products, plus a floating image button driven by the first
 * banner entry. onInitData fetches the data into fields first; initSuccessView then inflates and
 * binds the layout and fills the headers and the grid from those fields. Pull-to-refresh refetches
 * on a pool thread and hands the new product list to MyHandler on the main thread. MyHandler
 * refills the shared product list in place and redraws the grid. Grid clicks lead to a web page,
 * an external app, the login screen or a bind-phone dialog, depending on login state, product type
 * and phone binding.
 */
package com.mg175.mg.mogu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.ShopBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.HomePictureHolder;
import com.mg175.mg.mogu.holder.SnatchShopModuleHolder;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.protocol.ShopNoticeProtocol;
import com.mg175.mg.mogu.protocol.ShopProductTop20Protocol;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;
import com.mg175.mg.mogu.view.MyGridView;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SnatchShopActivity extends BaseActivity implements
        ListViewPlus.ListViewPlusListener, AbsListView.OnScrollListener {

    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_snatch_shop_lv)
    ListViewPlus actSnatchShopLv;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    /**
     * The floating image button takes its picture and click target from the first banner entry,
     * and it is hidden while the list scrolls.
     */
    @Bind(R.id.home_qq)
    ImageView actSnatchShopQq;
    private HomeBean homePictureBean;
    private HomePictureHolder homePictureHolder;
    private SnatchShopModuleHolder snatchShopModuleHolder;
    private MyListViewAdapter adapter;
    /**
     * The protocol objects are created in onInitData and reused by loadData, so a refresh only
     * works after onInitData has run.
     */
    private HomePictureProtocol homePictureProtocol;
    /**
     * Holds the notice data for the module header; it is filled in onInitData and replaced on each
     * refresh.
     */
    private ShopBean shopNoticeBean;
    private ShopNoticeProtocol shopNoticeProtocol;
    private ShopBean shopBean;
    private ShopProductTop20Protocol shopProductBean;
    /**
     * This product list is shared by reference with both adapters. A refresh must change its
     * contents rather than replace the field, or the grid already on screen keeps showing the old
     * items.
     */
    private List<ShopBean.ProductTop20ListResultBean> productListResult;
    private Intent intent;
    /**
     * The banner entries are fetched once in onInitData. Refreshes do not update them, so the
     * floating button keeps the target it had on first load.
     */
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;
    /**
     * The handler is created when the activity object is built, so it is bound to the main
     * thread's looper and its messages run there.
     */
    private MyHandler handler = new MyHandler(this);


    /**
     * Opens the screen described by the first banner entry's place code, or the online help screen
     * when there is no banner entry. Codes 1 and 3 with gid 0 open the welfare task list without a
     * login. With a non-zero gid they need a stored session and otherwise go to login, as code 5
     * does. Code 4 opens another instance of this screen, and a code outside 0 to 6 does nothing.
     */
    @OnClick(R.id.home_qq)
    public void onClick() {
        if (getAPPBannerResult != null && !getAPPBannerResult.isEmpty()) {
            // The list is known to be non-empty here; only its first entry is used.
            HomeBean.GetAPPBannerResultBean mGetAPPBannerResultBean = getAPPBannerResult.get(0);
            // The first stored Session row stands for the logged-in user; null means nobody is
            // logged in.
            Session mSession = DataSupport.findFirst(Session.class);
            switch (mGetAPPBannerResultBean.get_place()) {
                case 0:
                    intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed whenever the context given to startActivity
                    // is not an Activity, and each launch in this method sets it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid", mGetAPPBannerResultBean.get_gid());
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 1:
                    if (mGetAPPBannerResultBean.get_gid() == 0) {
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                        // This break leaves the switch, so the session check below is only reached
                        // with a non-zero gid.
                        break;
                    }
                    if (mSession != null) {
                        intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                        intent.putExtra("_uid", mSession.sessionId);
                        intent.putExtra("id", mGetAPPBannerResultBean.get_gid());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + mGetAPPBannerResultBean.get_gid());
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 2:
                    intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                    // ID 2 marks this banner-page launch. Code 5 sends 1 and the grid's web
                    // fallback sends 0, all to the same activity.
                    intent.putExtra("ID", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", mGetAPPBannerResultBean.get_bhref());
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 3:
                    if (mGetAPPBannerResultBean.get_gid() == 0) {
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                        break;
                    }
                    if (mSession != null) {
                        intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                        intent.putExtra("_uid", mSession.sessionId);
                        intent.putExtra("id", mGetAPPBannerResultBean.get_gid());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 4:
                    intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 5:
                    if (mSession != null) {
                        intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                        intent.putExtra("ID", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", mGetAPPBannerResultBean.get_bhref());
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 6:
                    intent = new Intent(UIUtils.getContext(), EventActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                    break;
            }
        } else {
            intent = new Intent(UIUtils.getContext(), OnlineHelpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 0);
            // This fallback calls the activity's own startActivity instead of going through the
            // shared context.
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The floating button is hidden during both a finger drag and a fling, and it only
        // reappears once the list is idle. The null checks keep a callback from failing while the
        // field is unset.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                // 当滚动停止时
                if (actSnatchShopQq != null) {
                    actSnatchShopQq.setVisibility(View.VISIBLE);
                }
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // 当滚动没有停止,并且用户手指离开屏幕时
                if (actSnatchShopQq != null) {
                    actSnatchShopQq.setVisibility(View.GONE);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 当滚动没有停止,并且用户手指没有离开屏幕时
                if (actSnatchShopQq != null) {
                    actSnatchShopQq.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }


    /**
     * Stops both the refresh and the load-more indicators and stamps the refresh time. It is
     * called from both success branches in MyHandler and from the failure path in loadData.
     */
    private void onLoadComplete() {
        if (actSnatchShopLv != null) {
            actSnatchShopLv.stopRefresh();
            actSnatchShopLv.stopLoadMore();
            actSnatchShopLv.setRefreshTime(Utils.getCurrentTime());
        }
    }

    /**
     * Fetches notice, picture and product data in turn, then the banner list for the floating
     * button, and stores each in a field for initSuccessView. The result depends only on
     * checkResData(shopBean). An IOException from any of the four requests yields ERROR, and the
     * fields set before it stay set.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        List<HomeBean.GetAPPBannerResultBean> list1 = null;
        try {
            // 请求首页公告数据
            shopNoticeProtocol = new ShopNoticeProtocol();
            shopNoticeBean = shopNoticeProtocol.loadData("3");

            // 请求首页图片数据
            homePictureProtocol = new HomePictureProtocol();
            homePictureBean = homePictureProtocol.loadData("6");

            // 请求首页网格数据
            shopProductBean = new ShopProductTop20Protocol();
            shopBean = shopProductBean.loadData("");
            // A null list from the bean is kept as it is; the grid adapter counts null as zero
            // items.
            productListResult = shopBean.getProductTop20ListResult();

            HomeBean homeBean = homePictureProtocol.loadDataFromNet("13");
            list1 = homeBean.getGetAPPBannerResult();
            getAPPBannerResult = list1;
            return checkResData(shopBean);
        } catch (IOException e) {
            e.printStackTrace();
            return LoadingPager.LoadDataResult.ERROR;
        }
    }


    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_snatch_shop, null);
        // Binding must come before initActionBar and initdata, because both use the bound fields.
        ButterKnife.bind(this, view);
        initActionBar();
        initdata();
        return view;
    }

    private void initdata() {
        // 设置ListView不显示滚动条
        actSnatchShopLv.setSelector(new ColorDrawable(0));
        actSnatchShopLv.setFastScrollEnabled(false);
        actSnatchShopLv.setVerticalScrollBarEnabled(false);

        // 设置顶部轮播数据
        if (homePictureHolder == null) {
            homePictureHolder = new HomePictureHolder();
            actSnatchShopLv.setCacheColorHint(0);
            // Both headers are added before setAdapter below, as older ListView versions require.
            actSnatchShopLv.addHeaderView(homePictureHolder.mHolderView);
        }

        if (snatchShopModuleHolder == null) {
            snatchShopModuleHolder = new SnatchShopModuleHolder(1);
            actSnatchShopLv.addHeaderView(snatchShopModuleHolder.mHolderView);
        }

        // 给一级条目设置数据
        homePictureHolder.setDataAndRefreshHolderView(homePictureBean);
        snatchShopModuleHolder.setDataAndRefreshHolderView(shopNoticeBean);
        if (adapter == null) {
            // The adapter keeps a reference to productListResult itself, not a copy, so later
            // in-place edits by MyHandler reach the grid once it notifies the adapter.
            adapter = new MyListViewAdapter(productListResult);
        }
        actSnatchShopLv.setAdapter(adapter);

        // Pull-to-refresh is on and manual load-more is off; both listener callbacks end in
        // loadData(1).
        actSnatchShopLv.setRefreshEnable(true);
        actSnatchShopLv.setLoadEnable(false);
        actSnatchShopLv.setAutoLoadEnable(true);
        actSnatchShopLv.setListViewPlusListener(this);
        actSnatchShopLv.setOnScrollListener(this);
        // Shows the first banner's small picture on the floating button, with home_qq as the
        // fallback drawable. With no banner entries, the layout's own image stays.
        if (getAPPBannerResult != null && !getAPPBannerResult.isEmpty()) {
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), getAPPBannerResult.get(0).get_smallpic(), actSnatchShopQq, R.drawable.home_qq, 0);
        }
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // This is the same request as a refresh; MyHandler's code 1 replaces the list instead of
        // appending to it.
        loadData(1);
    }

    /**
     * Refetches all three sources on a pool thread. Only the new product list travels to
     * MyHandler; the notice and picture beans are just stored in fields. The what value picks
     * MyHandler's branch, and codes 0 and 1 both replace the list.
     */
    private void loadData(final int what) {
        ThreadPoolProxy normalThreadProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        normalThreadProxy.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    //刷新首页滚轴公告
                    shopNoticeBean = shopNoticeProtocol.loadDataFromNet("3");
                    //请求首页图片数据
                    homePictureBean = homePictureProtocol.loadDataFromNet("6");
                    //请求首页网格数据
                    shopBean = shopProductBean.loadDataFromNet("");

                    // This local list is a new object. MyHandler copies its items into the shared
                    // field instead of assigning it, which keeps the adapters' reference valid.
                    List<ShopBean.ProductTop20ListResultBean> productListResult = shopBean.getProductTop20ListResult();

                    Message msg = handler.obtainMessage();
                    msg.what = what;

                    msg.obj = productListResult;

                    // The message is delivered one second after the fetch finishes, so the refresh
                    // indicator stays up at least that long after the data arrives.
                    handler.sendMessageDelayed(msg, 1000);

                } catch (IOException e) {
                    e.printStackTrace();
                    // The failure's UI work is posted to the application's handler because this
                    // code runs on a pool thread. It shows the title bar again and stops the
                    // indicators.
                    MyApplication.getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "刷新失败", Toast.LENGTH_SHORT).show();
                            homeLlTitle.setVisibility(View.VISIBLE);
                            onLoadComplete();
                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the activity weakly so a delayed message does not keep a finished screen alive; if the
     * activity is gone, the message is dropped. Both codes clear the shared list and refill it
     * from the message, so a null or empty result leaves the grid empty, and then they stop the
     * indicators. Any code, even an unknown one, still reaches notifyDataSetChanged.
     */
    static class MyHandler extends Handler {

        WeakReference<SnatchShopActivity> mWeakReference;

        MyHandler(SnatchShopActivity app) {
            mWeakReference = new WeakReference<SnatchShopActivity>(app);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            final SnatchShopActivity app = mWeakReference.get();
            if (app != null) {
                List<ShopBean.ProductTop20ListResultBean> result = (List<ShopBean.ProductTop20ListResultBean>) msg.obj;
                switch (msg.what) {
                    case 0:
                        // 刷新数据
                        app.productListResult.clear();
                        if (result != null) {
                            app.productListResult.addAll(result);
                        }

                        app.onLoadComplete();
                        break;

                    case 1:
                        // 加载
                        app.productListResult.clear();
                        if (result != null) {
                            app.productListResult.addAll(result);
                        }
                        app.onLoadComplete();
                        break;
                }
                // Redrawing the single list row builds a new grid adapter over the refilled list.
                app.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The picture holder exists only after initdata has run, hence the null check here and in
        // onStart.
        if (homePictureHolder != null) {
            homePictureHolder.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (homePictureHolder != null) {
            homePictureHolder.onStart();
        }
    }

    /**
     * Shows a bind-phone prompt that is 300 by 400 dp, at 90 percent opacity, on a transparent
     * window background. The close image only dismisses it. Either of the other two images
     * dismisses it and opens the bind-phone screen.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(this, R.style.style_dialog);
        dialog.setContentView(R.layout.item_dialog_bind_phone);
        ImageView gb = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_gb);
        ImageView xyb = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_xyb);
        ImageView dIcon = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_dunp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        // Removing the decor view's padding lets the content fill the whole width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIUtils.dp2Px(300);
        lp.height = UIUtils.dp2Px(400);
        lp.alpha = 0.90f;
        window.setAttributes(lp);
        gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                startActivity(intent);
            }
        });

        dIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化按钮
     */
    @Override
    public void initActionBar() {
        // Restyles the shared title bar. The back frame finishes the screen, and the title becomes
        // a centered white label on an orange bar. One right-side icon is shown with the share
        // image and its frame starts sharing; the other is hidden.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();  //销毁当前Activity
            }
        });
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("福利专区");
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setBackground(null);
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0) );
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.GONE);
        homeIvSs.setImageResource(R.drawable.sousy);
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = UIUtils.getString(R.string.share_title);
                String text = UIUtils.getString(R.string.share_des);
                String url = "http://app.qq.com/#id=detail&appid=YOUR_APP_ID";
                // Sharing runs with this activity as host, and its results come back through
                // onActivityResult below.
                ShareUtil.share(SnatchShopActivity.this, "", title, text, url, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share library so it can complete the flows it started from
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This grid adapter reads straight from the list it was given, so it sees later in-place
     * changes; a null list counts as zero items.
     */
    class MyGvAdapter extends BaseAdapter {

        List<ShopBean.ProductTop20ListResultBean> mDatas;


        public MyGvAdapter(List<ShopBean.ProductTop20ListResultBean> productListResult) {
            mDatas = productListResult;
        }

        @Override
        public int getCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // An empty list gives null, while a non-empty list with an out-of-range index throws
            // from get.
            if (mDatas == null || mDatas.size() == 0) {
                return null;
            }
            return mDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHoler holder = null;
            // Holder pattern: the child views are looked up once per inflated cell and reused
            // through the tag when the grid recycles the cell.
            if (view == null) {
                holder = new ViewHoler();
                view = View.inflate(UIUtils.getContext(), R.layout.item_snatch_shop_gv, null);
                holder.mIcon = (ImageView) view.findViewById(R.id.item_snatch_shop_tv_gv_iv);
                holder.mName = (TextView) view.findViewById(R.id.item_snatch_shop_tv_gv_tv);
                holder.ll = (RelativeLayout) view.findViewById(R.id.item_snatch_shop_tv_gv_ll);
                holder.rl = (RelativeLayout) view.findViewById(R.id.item_snatch_shop_tv_gv_rl);
                holder.mMoney = (TextView) view.findViewById(R.id.item_snatch_shop_gv_tv_money);
                holder.mRawMoeny = (TextView) view.findViewById(R.id.item_snatch_shop_gv_raw__money);
                holder.mBtn = (TextView) view.findViewById(R.id.item_snatch_shop_tv_gv_btn);
                holder.mShopBtn = (TextView) view.findViewById(R.id.item_snatch_shop_tv_gv_shop_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHoler) view.getTag();
            }
            final ShopBean.ProductTop20ListResultBean productlistBean = mDatas.get(i);
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), productlistBean.getPImgUrl(), holder.mIcon, 0);
            // Visibility is reset on every bind because a recycled cell may carry state from
            // another product.
            holder.rl.setVisibility(View.VISIBLE);
            holder.mBtn.setVisibility(View.GONE);
            // The original price is struck through across the whole text. For a price of 99 the
            // text is "￥ 99", so the span covers characters 0 to 4.
            SpannableString msp = new SpannableString("￥ " + productlistBean.getPrice());
            msp.setSpan(new StrikethroughSpan(), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mRawMoeny.setText(msp);
            holder.mMoney.setText("￥ " + productlistBean.getPNowPrice());
            holder.mName.setText(productlistBean.getPName());
            holder.mName.setText(productlistBean.getPName());
            // A new listener is set on each bind so that it captures this position's product.
            // Without a session the user goes to login. For a non-zero type a bound mobile number
            // is required, and without one the bind-phone dialog shows. For type 0 the link opens
            // in an external app when its package is installed, otherwise in the in-app web page.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Session mSession = DataSupport.findFirst(Session.class);
                    if (mSession != null) {
                        if (productlistBean.getMType() != 0) {
                            if(!TextUtils.isEmpty(mSession.bindMobile)){
                                Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                                intent.putExtra("ID", 1);
                                intent.putExtra("url", productlistBean.getPLink());
                                startActivity(intent);
                            }else {
                                dialog();
                            }
                        } else {
                            if (PkgUtils.checkPackage(SnatchShopActivity.this, "com.taobao.taobao")) {
                                Intent taobaoIntent = new Intent();
                                taobaoIntent.setAction("Android.intent.action.VIEW");
                                Uri uri = Uri.parse(productlistBean.getPLink());
                                taobaoIntent.setData(uri);
                                taobaoIntent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                                startActivity(taobaoIntent);
                            } else {
                                Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                                intent.putExtra("ID", 0);
                                intent.putExtra("url", productlistBean.getPLink());
                                startActivity(intent);
                            }
                        }
                    } else {
                        Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });


            return view;
        }

        class ViewHoler {
            View view;
            ImageView mIcon;
            TextView mName, mRawMoeny, mMoney;
            TextView mBtn;
            TextView mShopBtn;
            RelativeLayout ll, rl;
        }
    }

    /**
     * This outer adapter always has exactly one row, which holds the whole product grid even when
     * the list is empty, and getItem always returns null.
     */
    class MyListViewAdapter extends BaseAdapter {

        List<ShopBean.ProductTop20ListResultBean> mDatas;

        public MyListViewAdapter(List<ShopBean.ProductTop20ListResultBean> productListResult) {
            mDatas = productListResult;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The row is inflated anew on every call and the recycled view is ignored, so each
            // redraw also creates a fresh grid adapter over the same shared list.
            view = View.inflate(UIUtils.getContext(), R.layout.item_snatch_shop_list, null);
            MyGridView gridView = (MyGridView) view.findViewById(R.id.gv);
            gridView.setAdapter(new MyGvAdapter(mDatas));
            return view;
        }
    }

}
