/*
 * Shows a web page in a WebView inside a loading pager, with the layout and the page chosen by an
 * integer "ID" extra. onStart reads the ID, url and title extras. initActionBar and initView read
 * those values, so they depend on onStart having run first. When onInitData reports a network
 * connection, initSuccessView binds the views, styles the title bar and loads the page, appending
 * an AES-encrypted string built from the stored Session for most IDs. MyWebViewClient hands
 * non-http links to other apps and toggles the back button, downloads either open an installed app
 * or start AsyncTaskUtil, and a draggable floating button, fhmoyx, closes the screen when tapped.
 */
package com.mg175.mg.mogu.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.uitls.AsyncTaskUtil;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.NetworkImpl;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.uitls.encryption.CryptAES;
import com.mg175.mg.mogu.view.MiExToast;

import org.litepal.crud.DataSupport;

public class NewDeatialActivity extends BaseActivity implements View.OnTouchListener {

    public static final String TAG = "NewDeatialActivity";
    /**
     * Last raw Y seen during a drag. moveViewWithFinger overwrites it on every move, so each step
     * is measured from the previous event rather than from the press.
     */
    private float startY;
    private float startX;
    private MiExToast rocketView;


    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_web_back)
    Button actWebBack;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.fhmoyx)
    ImageView fhmoyx;
    @Bind(R.id.pb_progress)
    ProgressBar mProgressBar;
    @Bind(R.id.webview_detail)
    WebView webView;

    /**
     * Holds the most recent download task. A new download replaces the reference.
     */
    private AsyncTaskUtil mDownloadAsyncTask;

    /**
     * Value of the "ID" extra, -1 when the extra is absent. It selects the title text, the page to
     * load and which views are visible in initActionBar, initView, onResume and onStop.
     */
    private int id;
    private String title;
    private String url;
    /**
     * Stays null for IDs 0 and 2, which never build the encrypted string.
     */
    private String encryptByPrivateKey;
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        // The pager builds the success view only when a connection exists; otherwise it gets
        // ERROR.
        boolean networkConnected = NetworkImpl.isNetworkConnected(this);
        if (networkConnected) {
            return LoadingPager.LoadDataResult.SUCCESS;
        } else {
            return LoadingPager.LoadDataResult.ERROR;
        }
    }

    @Override
    public View initSuccessView() {
        // The layout is bound before initActionBar and initView because both dereference the bound
        // fields at once.
        View view = View.inflate(UIUtils.getContext(), R.layout.act_new_detail, null);
        ButterKnife.bind(this, view);
        initActionBar();
        fhmoyx.setVisibility(View.VISIBLE);

        fhmoyx.setOnTouchListener(this);

        // Setting a click listener makes the image view clickable. Because onTouch returns false
        // on ACTION_DOWN, only a clickable view keeps receiving the MOVE and UP events that
        // onTouch needs.
        fhmoyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        initView();

        // Steps back through the page history first, and closes the screen only when there is no
        // history left.
        actWebBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    fhmoyx.setVisibility(View.GONE);
                    finish();
                }
            }
        });
        return view;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // fhmoyx is only set once the layout has been bound, so it can still be null here. Only ID
        // 1 shows the button again after onStop hid it.
        if (fhmoyx != null) {
            if (id == 1) {
                fhmoyx.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A missing extra becomes -1, which selects the record-page branch in initView and
        // initActionBar.
        id = getIntent().getIntExtra("ID", -1);
        url = getIntent().getStringExtra("url");
        // A null or empty url falls back to a fixed default address.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.portal.example/";
        }
        title = getIntent().getStringExtra("title");
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // Only IDs 0 and 2 skip building the credential string. For every other ID, the first
        // stored Session's userName, password and bindMobile are joined with "|" and then
        // encrypted. If no Session is stored, the field access throws inside the try, the
        // exception is printed, and encryptByPrivateKey stays null.
        if (!(id == 0) && !(id == 2)) {
            String encryptAES = "YOUR_AES_KEY";
            String encryptSecretKey = "YOUR_AES_IV";
            Session mSession = DataSupport.findFirst(Session.class);
            try {
                encryptByPrivateKey = CryptAES.encrypt(mSession.userName + "|" + mSession.password + "|" + mSession.bindMobile, encryptAES, encryptSecretKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // -1 loads the record page with the encrypted string as its user parameter, and 0 and 2
        // load url unchanged. 1 appends "&user=" plus the encrypted string, so its url is expected
        // to already carry a query string. Any other ID loads nothing, but the settings below are
        // still applied.
        switch (id) {
            case -1:
                fhmoyx.setVisibility(View.GONE);
                homeLlTitle.setVisibility(View.VISIBLE);
                actWebBack.setVisibility(View.GONE);
                webView.loadUrl("http://api.portal.example/api.php?act=user&user=" + encryptByPrivateKey);
                break;
            case 0:
                homeLlTitle.setVisibility(View.VISIBLE);
                fhmoyx.setVisibility(View.GONE);
                webView.loadUrl(url);
                LogUtils.e(TAG, url);
                break;
            case 1:
                homeLlTitle.setVisibility(View.GONE);
                actWebBack.setVisibility(View.VISIBLE);
                if (url != null) {
                    webView.loadUrl(url + "&user=" + encryptByPrivateKey);
                }
                LogUtils.e(url);
                break;
            case 2:
                homeLlTitle.setVisibility(View.GONE);
                fhmoyx.setVisibility(View.GONE);
                webView.loadUrl(url);
                break;
        }

        // Any download link the page triggers is routed to MyWebViewDownLoadListener instead of
        // the WebView.
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        WebSettings settings = webView.getSettings();

        settings.setUseWideViewPort(false);

        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setLoadWithOverviewMode(true);

        settings.setSavePassword(true);

        settings.setJavaScriptEnabled(true);

        settings.setSaveFormData(true);

        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);

        // Without a connection the WebView reads only from its cache, so pages stored earlier can
        // still appear.
        boolean networkConnected = NetworkImpl.isNetworkConnected(this);
        if (networkConnected){
           settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
           settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setTextZoom(100);//防止系统字体大小影响界面显示

        // Every resource a page asks for through a permission request is granted as requested.
        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                request.grant(request.getResources());
            }
        });
        webView.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any address not starting with "http", which also excludes "https", is handed to
            // toLoadInnerApp so an outside app can open it. Returning true stops the WebView from
            // loading that scheme itself, while returning false lets http and https pages load
            // normally.
            if (url != null && !url.startsWith("http") && !url.startsWith("https")) {
                toLoadInnerApp(url);
                //控制放在webview里面的跳转链接
                if (url.startsWith("https")) {
                    view.loadUrl(url);
                }
                if (view.canGoBack()) {
                    actWebBack.setVisibility(View.GONE);
                } else {
                    actWebBack.setVisibility(View.VISIBLE);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The button is hidden while the WebView has history and shown when it has none. The
            // same check runs after each handed-off link and after each finished page.
            if (view.canGoBack()){
                actWebBack.setVisibility(View.GONE);
                LogUtils.d(TAG,"GONE_______________________");
            }else{
                actWebBack.setVisibility(View.VISIBLE);
                LogUtils.d(TAG,"VISIBLE_______________________");
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops any page with a certificate error from loading.
            handler.cancel();
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
        // For ID 2 the screen closes as soon as it is no longer visible, so returning to the app
        // never shows it again. The floating button is hidden for all IDs.
        if (id == 2) {
            finish();
        }
        if (fhmoyx != null) {
            fhmoyx.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the key moves back one page and is consumed. Without history, or before
        // webView is bound, the screen finishes and false lets the key event continue.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as onKeyDown: walk the page history first, then fall back to the
        // default back behaviour and finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Any download first checks whether one fixed package is installed and, if so, opens that app
     * instead of downloading. Otherwise the download address is handed to a new AsyncTaskUtil that
     * uses the application's handler.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            //当包存在时候调用手机上面已经下载的应用
            if (Utils.checkPackage(NewDeatialActivity.this, "com.fentadex.mg.mogu")) {
                CommonUtils.openApp(NewDeatialActivity.this, "com.fentadex.mg.mogu");
            } else {
                mDownloadAsyncTask = new AsyncTaskUtil(NewDeatialActivity.this, MyApplication.getHandler());
                mDownloadAsyncTask.execute(url, null);
            }
        }
    }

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
        // ID 1 gets no title text here. initView hides the whole title bar for that ID anyway.
        switch (id){
            case -1:
                homeTvSousuo.setText("幸运记录");
                break;
            case 0:
                homeTvSousuo.setText(title);
                break;
            case 2:
                homeTvSousuo.setText(title);
                break;
        }

        // Resource 0 removes any background set in the layout, so the orange bar colour shows
        // through behind the title.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        // The search icon is hidden, but its frame still opens SeekActivity when tapped.
        homeIvSs.setVisibility(View.GONE);
        homeIvSs.setImageResource(R.drawable.sousy);
        homeFlIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), SeekActivity.class);
                startActivity(intent);
            }
        });

        homeFlIvXz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the fixed title and description strings with a fixed link, using an empty
                // first argument and a last argument of 0.
                ShareUtil.share(NewDeatialActivity.this, "",
                        UIUtils.getString(R.string.share_title),
                        UIUtils.getString(R.string.share_des),
                        "http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);
            }
        });
    }


    /**
     * Opens the address with ACTION_VIEW in whatever app handles its scheme. Any exception is
     * swallowed, for example when no app can handle the link, so the tap simply does nothing.
     */
    private void toLoadInnerApp(String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url));
            startActivity(it);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent and stopped before its history and views are
            // cleared, and destroy comes last. destroy is wrapped so that a Throwable from it
            // cannot escape onDestroy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();

            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
        }
    }
    /**
     * sx and sy keep the ACTION_DOWN position for the whole gesture, unlike startY, which moves
     * with every drag step.
     */
    float sx = 0 , sy=0;
    private boolean isMove=false;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The return value is isMove. It is false on DOWN so the gesture keeps flowing, and true
        // during a drag so the click is suppressed. A release within 30 px of the press on both
        // axes counts as a tap: down at (100, 500) and up at (110, 520) gives 10 and 20, so the
        // screen finishes. Up at (100, 560) gives 60 and is treated as a drag.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                sx=startX;
                sy=startY;
                isMove=false;
                break;

            case MotionEvent.ACTION_MOVE:
                isMove=true; //判断是否触动了
                moveViewWithFinger(fhmoyx,event.getRawY());  //触动了  滑动
                break;
            case MotionEvent.ACTION_UP:
                float moveLengthx = event.getRawX() - sx;
                float moveLengthY = event.getRawY() - sy;
                if(Math.abs(moveLengthx)<30&&Math.abs(moveLengthY)<30){   //判断是否点击返回
                    fhmoyx.setVisibility(View.GONE);
                    finish();
                    isMove=false;  //没有触动
                }else {
                    isMove=true;   //触动了 滑动
                }
                break;
        }
        return isMove;
    }

    /**
     * 滑动效果
     */
    private void moveViewWithFinger(View view, float rawY) {
        // The view must sit in a RelativeLayout, or this cast throws. The left margin is pinned to
        // 0, so the button only moves vertically.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        display.getMetrics(metrics);
        int window_Heigth = metrics.heightPixels;//获取设备的高度

        // Moving down sets topMargin to 2 × startY − rawY: going from 400 to 420 gives 380, and
        // the result is capped at the screen height minus 150. Moving up or not moving reduces to
        // rawY itself, so 380 gives 380, and a negative value becomes 150.
        if (rawY > startY) {
            int abs = (int) (startY + startY - rawY);
            if (abs > window_Heigth) {
                layoutParams.topMargin = window_Heigth - 150;
            } else {
                layoutParams.topMargin = abs;
            }
        } else{
            int abs = (int) (startY - startY + rawY);
            if (abs < 0) {
                layoutParams.topMargin = 150;
            } else {
                layoutParams.topMargin = abs;
            }
        }
        view.setLayoutParams(layoutParams);
        // Storing rawY makes the next move compare against this event rather than the original
        // press.
        startY = rawY;
    }
}
