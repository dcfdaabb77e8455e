/*
 * Shows a web page inside a WebView under a styled title bar. onInitData only sets the page
 * address and reports success without any I/O. initSuccessView then inflates and binds the layout,
 * styles the title bar and configures the WebView, which loads that address. The WebViewClient
 * keeps every navigation inside the view, logs page and resource addresses, and reloads the start
 * page once after a load error. The title bar offers back, share and search, and the customer
 * service icon opens NewDeatialActivity.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;

public class WebHelpActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_down_size)
    TextView homeDownSize;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.act_online_help_elv)
    WebView actOnlineHelpElv;

    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.act_help_cus_service)
    ImageView actHelpCusService;
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;

    /**
     * Start page address. It is set in onInitData and read by initView and by the error retry, so
     * it must be set before initSuccessView runs.
     */
    private String url;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        url = "http://www.gamehub.example/";
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    /**
     * bind has to run before initActionBar and initView, which use the bound fields. initView also
     * needs url from onInitData.
     */
    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_web_help, null);
        ButterKnife.bind(this, view);
        initActionBar();
        initView();
        return view;
    }

    private void initView() {
        // Fits the page to the screen width on load and turns on JavaScript and DOM storage for
        // scripted pages. Zooming by gesture is allowed while the built-in zoom controls stay off.
        WebSettings settings = actOnlineHelpElv.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        actOnlineHelpElv.setWebChromeClient(new WebChromeClient());
        // loadUrl only starts the load, so the WebViewClient set just below is in place before the
        // page callbacks arrive.
        actOnlineHelpElv.loadUrl(url);
        actOnlineHelpElv.setWebChromeClient(new WebChromeClient());
        actOnlineHelpElv.setWebViewClient(new WebViewClient() {
            // One flag per client, so the start page is reloaded at most once over the WebView's
            // life; any later error is only logged.
            private boolean reloaded;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Logs the url field, which is the start page, not failingUrl. The retry likewise
                // reloads the start page even when a later page failed.
                LogUtils.d(TAG, "url:" + url);
                if (!reloaded) {
                    reloaded = true;
                    view.loadUrl(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                LogUtils.d(TAG, "url:" + url);
                return true;
            }

            // This method and the two below only log the address and keep the default behaviour.
            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtils.d(TAG, "url:" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d(TAG, "url:" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d(TAG, "url:" + url);
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * Bound to the customer service icon; it opens NewDeatialActivity with an int extra "ID" and a
     * "url" extra. The start goes through UIUtils.getContext() rather than this activity, and a
     * context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start one.
     */
    @OnClick(R.id.act_help_cus_service)
    public void onClick() {
        Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ID", 2);
        intent.putExtra("url", "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=123456789");
        UIUtils.getContext().startActivity(intent);
    }

    /**
     * The title bar uses the same colour as WealTaskActivity, red 255, green 84, blue 0. The title
     * text is white at 17sp.
     */
    @Override
    public void initActionBar() {
        homeLlTitle.setBackgroundColor(Color.rgb(0xff, 0x54, 0x0));
        back.setVisibility(View.VISIBLE);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("在线帮助");
        // A resource id of 0 removes the title's background, so the text sits directly on the bar
        // colour.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17f);
        homeTvSousuo.setTextColor(0xffffffff);

        homeIvXz.setImageResource(R.drawable.fx_a);
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(WebHelpActivity.this, "", UIUtils.getString(R.string.share_title), UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);
            }
        });
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        // Search opens SeekActivity from this activity itself, so unlike the customer service
        // start it needs no NEW_TASK flag.
        homeFlIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), SeekActivity.class);
                WebHelpActivity.this.startActivity(intent);
            }
        });
    }
}
