/*
 * Shows a payment web page whose address comes from the url extra, in a WebView with JavaScript
 * turned on. http and https pages load inside the WebView. Links with any other scheme go to
 * Android as an ACTION_VIEW intent, so an app that handles that scheme opens in place of the page.
 * The title bar offers only a back button that finishes the screen.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.uitls.UIUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * A web-pay page (extra "url": an Alipay web-pay or WeChat H5 link) in a WebView; links to other
 * schemes (the pay apps) are handed to Android.
 */
public class WebChargeActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_web_change_wv)
    WebView actWebChangeWv;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_web_change, null);
        ButterKnife.bind(this, view);
        initActionBar();
        actWebChangeWv.getSettings().setJavaScriptEnabled(true);
        actWebChangeWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // startsWith("http") matches both http: and https:. Returning false lets the
                // WebView load the page itself.
                if (url.startsWith("http")) return false;
                try {
                    // If no installed app handles the scheme, startActivity throws and the
                    // exception is logged. The WebView still skips the link because true is
                    // returned below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Loaded once when the success view is built; nothing here reloads it later.
        actWebChangeWv.loadUrl(getIntent().getStringExtra("url"));
        return view;
    }

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        homeLlTitle.setBackgroundColor(Color.rgb(0xff, 0x54, 0));
        homeTvSousuo.setText("支付");
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setVisibility(View.INVISIBLE);
    }
}
