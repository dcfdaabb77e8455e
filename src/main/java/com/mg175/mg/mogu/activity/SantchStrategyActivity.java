/*
 * Shows a strategy page in a WebView and, when the screen is opened for a game, a download panel
 * for that game. onInitData reads gid, ID and url from the launching Intent, and when ID is not -1
 * it fetches game details for gid through DetailProtocol and keeps the result list in datas.
 * initSuccessView then binds views, sets up the title bar, and initView picks the page. For ID -1
 * it loads a fixed portal page with no download panel, and for ID 0 or 1 it loads the passed url
 * and adds a DetailDoadHoler fed with datas. That holder observes DownloadManager between onResume
 * and onPause.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.holder.DetailDoadHoler;
import com.mg175.mg.mogu.manager.DownLoadInfo;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.DetailProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.NetworkImpl;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.List;

public class SantchStrategyActivity extends BaseActivity {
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
    @Bind(R.id.act_santch_strategy_wb)
    WebView actSantchStrategyWb;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.act_santch_strategy_down_load)
    FrameLayout actSantchStrategyDownLoad;
    /**
     * Defaults to -1 when the Intent has no "ID" extra, and selects both the page in initView and
     * the title in initActionBar.
     */
    private int id;
    /**
     * Only assigned while still null, so a later onInitData call keeps the first fetched list.
     */
    private List<DetailBean.GetGameInfoResultBean> datas;
    private DetailDoadHoler detailDoadHoler;

    @Override
    public LoadingPager.LoadDataResult onInitData() {

        // gid defaults to 0 when absent and is the value sent in the detail request, while ID only
        // chooses the mode.
        int gid = getIntent().getIntExtra("gid", 0);
        id = getIntent().getIntExtra("ID", -1);

        url = getIntent().getStringExtra("url");
        LogUtils.s("跳转的游戏id为:-----------------" + gid);
        // Game details are fetched only when an ID was passed; a failed request is logged and the
        // page reports an error.
        if (id != -1) {
            DetailProtocol detailProtocol = new DetailProtocol();
            DetailBean detailBean;
            try {
                // gid is sent as its decimal string, for example 42 becomes "42", and the returned
                // status comes from checkResData on the parsed bean.
                detailBean = detailProtocol.loadData(gid + "");
                if (datas == null) {
                    datas = detailBean.GetGameInfoResult;
                }
                if (datas != null) {
                    LogUtils.s("集合的长度为----------------" + datas.size());
                }
                return checkResData(detailBean);
            } catch (IOException e) {
                e.printStackTrace();
                return LoadingPager.LoadDataResult.ERROR;
            }
        }
        // With no ID there is nothing to fetch, so the page is reported ready.
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_santch_strategy, null);
        ButterKnife.bind(this, view);
        initActionBar();
        initView();
        // The offline check runs after binding and initView, so the WebView has already been asked
        // to load. Only the returned view is swapped for the error layout.
        if (!NetworkImpl.isNetworkConnected(this)) {
            view = View.inflate(UIUtils.getContext(), R.layout.pager_error, null);
        }
        return view;
    }

    private void initView() {

        // An ID other than -1, 0 or 1 matches no case, so no page is loaded and the download frame
        // keeps its layout visibility, although the WebView settings are still applied.
        switch (id) {
            case -1:
                actSantchStrategyDownLoad.setVisibility(View.GONE);
                actSantchStrategyWb.loadUrl("http://www.game-portal.example/dbindex.html");
                break;
            case 0:
            case 1:
                actSantchStrategyWb.loadUrl(url);
                actSantchStrategyDownLoad.setVisibility(View.VISIBLE);
                // download relies on datas, which onInitData filled because ID is not -1 in this
                // branch.
                download();
                break;

        }
        setWebView();
    }

    private void download() {
        // The holder's view is attached first and given datas before it is registered as an
        // observer, so it already has data when the first notification arrives.
        detailDoadHoler = new DetailDoadHoler(this);
        actSantchStrategyDownLoad.addView(detailDoadHoler.mHolderView);
        detailDoadHoler.setDataAndRefreshHolderView(datas);
        DownloadManager.getInstance().addObserver(detailDoadHoler);
    }

    private void setWebView() {
        WebSettings webSettings = actSantchStrategyWb.getSettings();
        // Wide viewport is off, while overview mode and NARROW_COLUMNS fit the page to the screen
        // width, and JavaScript is enabled for the page's scripts.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * Set from the Intent's "url" extra and only loaded for ID 0 or 1, and it is null if the extra
     * is missing.
     */
    private String url;

    @Override
    public void initActionBar() {
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        back.setVisibility(View.VISIBLE);

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        switch (id) {
            // The default branch covers -1 and any ID other than 0 or 1.
            default:
                homeTvSousuo.setText("赚钱攻略");
                break;
            case 0:
            case 1:
                homeTvSousuo.setText("资讯攻略");
                break;
        }

        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);


        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享逻辑
                String shareUrl = "http://app.qq.com/#id=detail&appid=YOUR_APP_ID";
                int wxmini = 0;
                // Passes the activity, an empty string, the title and description resources, the
                // share link and wxmini 0 to ShareUtil, and results from that flow come back
                // through onActivityResult.
                ShareUtil.share(SantchStrategyActivity.this, "", UIUtils.getString(R.string.share_title), UIUtils.getString(R.string.share_des), shareUrl, wxmini);
            }
        });
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        // The search icon opens SeekActivity.
        homeIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), SeekActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        // The observer is re-added here because onPause removes it. Pushing a DownLoadInfo built
        // from datas.get(0) makes the holder show the current state, so datas must be non-empty
        // whenever the holder exists.
        if (detailDoadHoler != null) {
            DownloadManager.getInstance().addObserver(detailDoadHoler);
            DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(datas.get(0));
            DownloadManager.getInstance().notifyObservers(downLoadInfo);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pairs with onResume, so DownloadManager does not update the holder while the screen is
        // paused.
        if (detailDoadHoler != null)
            DownloadManager.getInstance().deleteObserver(detailDoadHoler);
        super.onPause();
    }

    @Override
    public void onDestroy() {

        if (actSantchStrategyWb != null) {
            // Loading empty content and clearing history before detaching and destroying the
            // WebView stops the page's work, and nulling the field makes later calls skip this
            // block.
            actSantchStrategyWb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            actSantchStrategyWb.clearHistory();

            ((ViewGroup) actSantchStrategyWb.getParent()).removeView(actSantchStrategyWb);
            actSantchStrategyWb.destroy();
            actSantchStrategyWb = null;
        }
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the remaining bound fields.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so share flows started from the share
        // button can complete their callbacks.
        UMShareAPI.get(SantchStrategyActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
