/*
 * Hosts an H5 game in a WebView, using the url, key and gid passed in the starting intent, and
 * shows an exit dialog with a promotional thumbnail on back press. onCreate reads the stored
 * Session and starts a pool task. That task fetches banner data into a shared list and logs the
 * play against the session and gid. onCreate then configures the WebView and loads the signed game
 * url. The page calls back into the app through a JavaScript bridge named H5Object to start
 * payments. The exit dialog reads the banner list the task filled, so its thumbnail appears only
 * if that task has already finished.
 */
package com.mg175.mg.mogu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.H5GetUserGameBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.protocol.PutUserGameLogProtocol;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.NetworkImpl;
import com.mg175.mg.mogu.uitls.PayKind;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;
import java.util.List;

import org.litepal.crud.DataSupport;

public class H5GameActivity extends Activity {
    /**
     * Built when the activity is constructed on the main thread, then passed to PayKind together
     * with WHAT_PAYMENT_CALLBACK_DEFAULT for payment callbacks.
     */
    private Handler mHandler = new Handler();
    private String h5gameurl;
    /**
     * Null when no Session row is stored; read in onCreate and read again by the pay bridge so the
     * latest stored session is used.
     */
    private Session mSession;
    public static final String TAG = "H5GameActivity";
    public static final int WHAT_PAYMENT_CALLBACK_DEFAULT = 30;
    /**
     * Reused by every thumbnail click branch; onCreate declares a local of the same name that
     * shadows it.
     */
    private Intent intent;
    /**
     * Written on a pool thread by H5PutGameTask and read on the main thread by the dialog; stays
     * null until the banner request succeeds.
     */
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;
    private int gid;
    private H5PutGameTask h5PutGameTask;
    @Bind(R.id.act_h5game_wb)
    WebView actH5gameWb;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_h5game);
        ButterKnife.bind(this);
        // findFirst yields null when nothing is stored, and initWebView then loads no page at all.
        mSession = DataSupport.findFirst(Session.class);
        Intent intent = getIntent();
        h5gameurl = intent.getStringExtra("url");
        key = intent.getStringExtra("key");
        // Defaults to 0 when the starting intent carries no "gid" extra.
        gid = intent.getIntExtra("gid", 0);
        h5PutGameTask = new H5PutGameTask();
        // Submitted before initWebView so the network requests run off the main thread while the
        // page loads; nothing is posted back, the task only writes fields.
        ThreadPoolProxyFactory.createNormalThreadProxy().submit(h5PutGameTask);
        initWebView();

    }

    /**
     * Runs two network requests in sequence: banner data first, then the play log for this session
     * and game.
     */
    class H5PutGameTask implements Runnable {
        private HomePictureProtocol homePictureProtocol;
        @Override
        public void run() {
            PutUserGameLogProtocol putUserGameLogProtocol = new PutUserGameLogProtocol();
            homePictureProtocol = new HomePictureProtocol();
            try {
                // The banner request comes first, so the banner list is already set even if the
                // log request below throws.
                final HomeBean gameHomeBean = homePictureProtocol.loadDataFromNet("18");
                getAPPBannerResult = gameHomeBean.getGetAPPBannerResult();
                // The request path is sessionId, a slash, then gid; for example sessionId "42" and
                // gid 7 give "42/7".
                H5GetUserGameBean h5GetUserGameBean = putUserGameLogProtocol.loadDataFromNet(mSession.sessionId + "/" + gid);
                int putUserGameLogResult  = h5GetUserGameBean.getPutUserGameLogResult();
                LogUtils.e(TAG, "游戏是否记录成功:" + putUserGameLogResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings webSettings = actH5gameWb.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        // JavaScript must be on for the H5Object bridge and the game page to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        // App cache, DOM storage and database storage let the page keep data and allow the
        // cache-only mode below to serve it offline.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // The cache mode is picked once, here; a later change in connectivity does not switch it.
        if (NetworkImpl.isNetworkConnected(this)) {
            //根据cache-control获取数据。
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes the H5Object methods to page script under the name "H5Object"; only methods
        // marked @JavascriptInterface can be called.
        actH5gameWb.addJavascriptInterface(new H5Object(this), "H5Object");
        actH5gameWb.setWebChromeClient(new WebChromeClient());
        // Without a session, no url is loaded and no WebViewClient is set, so the WebView stays
        // blank.
        if (mSession != null) {
            long time = System.currentTimeMillis();
            String urlInfo = "uid=" + mSession.sessionId + "&email=" + mSession.userName + "&t=" + time + "&key=" + key;
            // sign is the lower-cased MD5 of exactly urlInfo, so any change to its fields or their
            // order also changes the sign.
            String url = h5gameurl + "?" + urlInfo + "&sign=" + HttpUtils.getMD5(urlInfo).toLowerCase();
            LogUtils.e(TAG, h5gameurl);
            actH5gameWb.loadUrl(url);
            actH5gameWb.setWebViewClient(new WebViewClient() {
                // Limits error recovery to one reload for the life of this client; later errors
                // are only logged.
                private boolean reloaded;

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                    LogUtils.d(TAG, "url:" + h5gameurl);
                    if (!reloaded) {
                        reloaded = true;
                        // Reloads the signed url built above, with the same t value, rather than
                        // failingUrl.
                        view.loadUrl(url);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    LogUtils.d(TAG, "url:" + url);
                    return true;
                }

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
    }



    /**
     * 供H5页面调用的方法
     */
    public class H5Object {
        private Context context;

        public H5Object(Context context) {
            this.context = context;
        }

        /**
         * 充值方法
         */
        @JavascriptInterface
        public void pay(String gameID, String channelId, String pack, String serverId, String serverName, String roleId, String roleName, String extInfo, String amount) {
            // Reads the session again, so a login made after this page opened is used for the
            // payment.
            mSession = DataSupport.findFirst(Session.class);
            if (mSession != null) {
                PayKind pk = new PayKind(gameID, channelId, pack, mHandler, WHAT_PAYMENT_CALLBACK_DEFAULT, context, serverId, serverName, roleId, roleName, extInfo, amount, 0);
                pk.shouldPay();
            } else {
                // Without a session, only LoginActivity is opened; the payment request is dropped
                // and not retried afterwards.
                Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }
    //销毁webview
    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent before stopping, clearing and destroying it.
        super.onDestroy();
        if (actH5gameWb != null) {
            ViewParent parent = actH5gameWb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(actH5gameWb);
            }
            actH5gameWb.stopLoading();
            actH5gameWb.getSettings().setJavaScriptEnabled(false);
            actH5gameWb.clearHistory();
            actH5gameWb.clearView();
            actH5gameWb.removeAllViews();
            // destroy is wrapped so that any Throwable it raises does not escape onDestroy.
            try {
                actH5gameWb.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses open the exit dialog instead of reaching super.onKeyDown; each press builds
        // a new dialog, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSubDialog();
        }
        return false;
    }

    /**
     * 展现退出对话框及广告
     */
    public void showSubDialog() {
        // Built fresh on every call, so nothing is kept between back presses.
        final Dialog dialog = new Dialog(H5GameActivity.this, R.style.style_dialog);
        dialog.setContentView(R.layout.item_h5_close);
        Button cancel = (Button) dialog.findViewById(R.id.item_h5_close_cancel);
        Button confirm = (Button) dialog.findViewById(R.id.item_h5_close_confirm);
        ImageView icon = (ImageView) dialog.findViewById(R.id.item_h5_close_icon);
        ImageView gb = (ImageView) dialog.findViewById(R.id.item_h5_close_gb);
        dialog.show();
        // Only the first banner is used, and only if the pool task has already filled the list;
        // otherwise the layout's own image stays in place.
        if (getAPPBannerResult != null && getAPPBannerResult.size() != 0) {
            HomeBean.GetAPPBannerResultBean getAPPBannerResultBean = getAPPBannerResult.get(0);
            String smallpic = getAPPBannerResultBean.get_smallpic();
            // h5_icon is passed as the default image resource for the thumbnail.
            ImageLoaderProxy.getInstance().displayImage(H5GameActivity.this, smallpic, icon, R.drawable.h5_icon);
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置窗体背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attributes);
        //确认按钮：关闭对话框并退出
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing leads to onDestroy, which tears down the WebView.
                finish();
            }
        });
        // This button only dismisses the dialog, the same as cancel.
        gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //跳入的缩略图点击事件
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is clickable even when no banner was loaded, so an empty list makes the
                // click do nothing.
                if (getAPPBannerResult == null || getAPPBannerResult.size() == 0) {
                    return;
                }
                // A fresh read of the stored session, which shadows the field of the same name.
                Session mSession = DataSupport.findFirst(Session.class);
                HomeBean.GetAPPBannerResultBean getAPPBannerResultBean = getAPPBannerResult.get(0);
                int _place = getAPPBannerResultBean.get_place();
                // _place picks the target screen, and values outside 0 to 6 do nothing; for
                // example _place 1 with gid 0 opens WealTaskActivity, while a nonzero gid opens
                // GameTaskDetailActivity if logged in or LoginActivity otherwise.
                switch (_place) {
                    case 0://游戏
                        intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                        // Every branch starts its screen through UIUtils.getContext() and sets
                        // FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting context
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("gid", getAPPBannerResultBean.get_gid());
                        UIUtils.getContext().startActivity(intent);
                        break;
                    case 1://任务
                        if (getAPPBannerResultBean.get_gid() == 0) {
                            intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        } else if (mSession != null) {
                            intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("id", getAPPBannerResultBean.get_gid());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + getAPPBannerResultBean.get_gid());
                            UIUtils.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        }
                        break;
                    case 2://资讯
                        intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                        // Case 2 passes ID 0 with a title, while case 5 below passes ID 1 with no
                        // title and requires a session.
                        intent.putExtra("ID", 0);
                        intent.putExtra("title", getAPPBannerResultBean.get_btitle());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", getAPPBannerResultBean.get_bhref());
                        UIUtils.getContext().startActivity(intent);
                        break;
                    case 3://App任务
                        if (getAPPBannerResultBean.get_gid() == 0) {
                            intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        } else if (mSession != null) {
                            // Same rule as case 1, but a nonzero gid opens AppTaskDetailActivity
                            // instead.
                            intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("id", getAPPBannerResultBean.get_gid());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        }
                        break;
                    case 4://抢购
                        intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                        break;
                    case 5:
                        if (mSession != null) {
                            intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                            intent.putExtra("ID", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", getAPPBannerResultBean.get_bhref());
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
            }
        });
        // Cancel only dismisses the dialog; the game keeps running behind it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
