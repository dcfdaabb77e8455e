/*
 * Shows an event web page in a WebView and connects it to native screens and a reward endpoint.
 * onInitData restores the stored session, picks the page address from the "url" extra or a fixed
 * default, and fetches banner data. initSuccessView then binds the view, and initView configures
 * the WebView, appends the uid and device sign, and loads the page. Page script calls H5Object to
 * log in, bind a phone, top up, download, share or leave; the login and binding screens return
 * through onActivityResult, which rebuilds the page. A successful share and the delayed play
 * reports are posted to the server on the thread pool by EventTask and EventRunnableTask.
 */
package com.mg175.mg.mogu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.MathUtils;
import com.mg175.mg.mogu.uitls.NetworkImpl;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class EventActivity extends BaseActivity {


    /**
     * Request code for the login and phone-binding screens; onActivityResult rebuilds the page
     * only for this code.
     */
    private static final int REQ_CODE_UPDATE = 10;
    @Bind(R.id.act_event_wv)
    WebView actEventWv;
    /**
     * Address currently shown; initView and EventTask set it, and the error handler reloads it.
     */
    private String url;
    private EventTask eventTask;
    private EventRunnableTask eventRunnableTask;
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;
    private HomePictureProtocol homePictureProtocol;
    /**
     * Query string of uid and device sign, kept so EventTask can rebuild the page address with the
     * same values.
     */
    private String urlInfo;
    String h5gameurl;


    @Override//加载数据
    public LoadingPager.LoadDataResult onInitData() {
        // Restores the stored session so initView can read the uid; a null result leaves the uid
        // at 0.
        LeygameAppService.mSession = DataSupport.findFirst(Session.class);
        h5gameurl = getIntent().getStringExtra("url");
        // An absent or empty extra falls back to the fixed event page.
        if (TextUtils.isEmpty(h5gameurl)) {
            h5gameurl = "http://active.h5portal.example/index.aspx";
        }
        homePictureProtocol = new HomePictureProtocol();
        try {
            // A failed banner fetch leaves getAPPBannerResult null, which shareIcon handles by
            // keeping its default picture; the result returned below depends only on network
            // availability, not on this fetch.
            HomeBean gameHomeBean = homePictureProtocol.loadDataFromNet("17");
            getAPPBannerResult = gameHomeBean.getGetAPPBannerResult();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return NetworkImpl.isNetworkAvailable(this) ? LoadingPager.LoadDataResult.SUCCESS : LoadingPager.LoadDataResult.ERROR;
    }

    //成功后 初始化视图
    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.activity_event, null);
        // Binding must happen before initView, which uses actEventWv.
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actEventWv != null) {
            // The WebView is detached from its parent, stopped, has script turned off and is
            // cleared before destroy; any error thrown by destroy is swallowed so teardown still
            // completes.
            ViewParent parent = actEventWv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(actEventWv);
            }
            actEventWv.stopLoading();
            actEventWv.getSettings().setJavaScriptEnabled(false);
            actEventWv.clearHistory();
            actEventWv.clearView();
            actEventWv.removeAllViews();
            try {
                actEventWv.destroy();
            } catch (Throwable ex) {
            }
        }
    }

    /**
     * Configures the WebView, builds the address from the current session and loads it. It runs
     * again after a login or phone binding returns, so the uid is read again, a new client with
     * its own retry flag is installed and the bridge is registered again.
     */
    private void initView() {
        WebSettings webSettings = actEventWv.getSettings();
        webSettings.setLoadWithOverviewMode(true);      //宽屏自适应
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置使用宽屏和概览模式加载网页
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        actEventWv.setWebChromeClient(new WebChromeClient());
        // Exposes H5Object to page script under the name H5Object, so the page can call its
        // annotated methods.
        actEventWv.addJavascriptInterface(new H5Object(this), "H5Object");
        DeviceProperties deviceProperties = new DeviceProperties(this);
        // Without a session the page opens with uid 0; for session id 123 the address becomes
        // h5gameurl?uid=123&sign= followed by the device params.
        int uid = 0;
        if (LeygameAppService.mSession != null) {
            uid = LeygameAppService.mSession.sessionId;
        }
        urlInfo = "uid=" + uid + "&sign=" + deviceProperties.deviceParams;
        url = h5gameurl + "?" + urlInfo;
        LogUtils.e(TAG,url);
        actEventWv.loadUrl(url);
        actEventWv.setWebChromeClient(new WebChromeClient());
        actEventWv.setWebViewClient(new WebViewClient() {
            // Limits the error handler to one reload per client; each initView call creates a new
            // client, which resets the retry.
            private boolean reloaded;

            @Override//页面加载失败时重新加载一次
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.d(TAG, "url:" + url);
                // Reloads the url field, not failingUrl, and only once; later errors are only
                // logged.
                if (!reloaded) {
                    reloaded = true;
                    view.loadUrl(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Here url is the clicked link and hides the field. Links whose host matches the
                // page address, ignoring case, load in the WebView; any other link, or every link
                // when the page address has no host, opens in an external viewer, and a missing
                // handler is only logged. Returning true always stops the WebView's own
                // navigation, because same-host links are loaded explicitly.
                String host = Uri.parse(h5gameurl).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.d(TAG, "url:" + url);
                return true;
            }

            @Override//正在访问的链接
            public void onLoadResource(WebView view, String url) {
                LogUtils.d(TAG, "url:" + url);
                super.onLoadResource(view, url);
            }

            @Override//页面开始加载
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d(TAG, "url:" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override//到页面加载完成
            public void onPageFinished(WebView view, String url) {
                LogUtils.d(TAG, "url:" + url);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 重写系统物理返回键，交给页面脚本处理返回；无网络时关闭页面
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no network the screen is closed, and the key still goes on to the default handling
        // below.
        if (NetworkImpl.isNetworkAvailable(this)) {
            if (actEventWv != null) {      //如果不做判断WebView有可能引起错误
                if (actEventWv.canGoBack()) {
                    // Only the first back press, not its auto-repeats, goes to the page's
                    // htmlurl() script and is consumed; with no history or any other key, the
                    // default handling runs.
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                        // Posting queues the script call on the view's UI thread.
                        actEventWv.post(new Runnable() {
                            @Override
                            public void run() {
                                actEventWv.loadUrl("javascript:htmlurl()");
                            }
                        });
                        return true;
                    }
                }
            }
        } else {
            finish();
        }
        return super.onKeyDown(keyCode, event);// 系统默认的操作
    }

    private String getMD5Url() {
        // The timestamp in seconds and a random nonce go into both the signed string and the
        // returned query, so the sign matches the values sent; the key is hashed into the sign but
        // left out of the returned query.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        String noncestr = MathUtils.generateWord();
        String sign = HttpUtils.getMD5("appid=YOUR_APP_ID" + "&noncestr=" + noncestr + "&timestamp=" + currentTimeMillis + "&key=YOUR_SIGN_KEY");
        String url = "appid=YOUR_APP_ID" + "&noncestr=" + noncestr + "&timestamp=" + currentTimeMillis + "&sign=" + sign;
        return url;
    }

    /**
     * Runs on the thread pool after a successful share. It posts the uid with type 4, and if the
     * reply's Data.res is above 0 it reloads the fixed event page with the same query plus cg=1:
     * res 1 reloads, res 0 leaves the page unchanged.
     */
    class EventTask implements Runnable {
        @Override
        public void run() {
            // Anonymous protocol instance, used here only for its post method.
            BaseProtocol baseProtocol = new BaseProtocol() {
                @Override
                protected String getInterfaceKey(String index) {
                    return null;
                }
            };
            //定义JSONOBject拼参数
            JSONObject json = new JSONObject();
            try {
                json.put("uid", LeygameAppService.mSession.sessionId);
                json.put("type", 4);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The signed query is appended to the endpoint and the JSON is sent as the POST
                // body; any network or parse failure is printed and skipped.
                String result = baseProtocol.post("http://actapi.h5portal.example/apix/redpaper/red/add?" + getMD5Url(), json.toString());
                LogUtils.e(TAG + "-share 分享：", result);
                // 处理服务端返回的数据
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject obj = jsonObject.getJSONObject("Data");
                    int res = obj.getInt("res");
                    if (res > 0) {
                        // WebView calls must run on the UI thread, so the reload is posted there;
                        // url is also updated so the error retry targets the new address.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                url = "http://active.h5portal.example/index.aspx?" + urlInfo + "&cg=1";
                                actEventWv.loadUrl(url);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clears the reference when the task ends, whether or not it succeeded.
            eventTask = null;
        }
    }

    /**
     * Posts the uid with type 5 after the one-minute delay that demo or downloadGame sets; the
     * reply is only logged.
     */
    public class EventRunnableTask implements Runnable {
        @Override
        public void run() {
            BaseProtocol baseProtocol = new BaseProtocol() {
                @Override
                protected String getInterfaceKey(String index) {
                    return null;
                }
            };
            //定义JSONOBject拼参数
            JSONObject json = new JSONObject();
            try {
                json.put("uid", LeygameAppService.mSession.sessionId);
                json.put("type", 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String result = baseProtocol.post("http://actapi.h5portal.example/apix/redpaper/red/add?" + getMD5Url(), json.toString());
                LogUtils.e(TAG + "isRunnable - 试玩：", result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            eventRunnableTask = null;
        }

    }

    /**
     * Bridge whose annotated methods page script calls; the WebView calls them on its own
     * background thread, not on the UI thread.
     */
    public class H5Object {//js调用安卓
        private Context context;

        public H5Object(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void checkLogin() {//正常登陆
            // Started for a result, so that returning through onActivityResult rebuilds the page
            // with the new session.
            Intent intent = new Intent(EventActivity.this, LoginActivity.class);
            startActivityForResult(intent, REQ_CODE_UPDATE);
        }

        @JavascriptInterface
        public void bindPhone() {//绑定手机号
            Intent intent = new Intent(EventActivity.this, BindPhoneActivity.class);
            startActivityForResult(intent, REQ_CODE_UPDATE);
        }

        @JavascriptInterface
        public void platformMoney() {//平台币充值
            // Reads the stored session again first, since a login may have happened after the page
            // loaded; without a session the user is sent to log in, and the page is rebuilt on
            // return.
            LeygameAppService.mSession = DataSupport.findFirst(Session.class);
            if (LeygameAppService.mSession != null) {
                Intent intent = new Intent(EventActivity.this, PlatformMoneyActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                startActivityForResult(intent, REQ_CODE_UPDATE);
            }
        }

        @JavascriptInterface
        public void demo() {//关闭页面，一分钟后上报试玩
            // The activity closes at once, but the report is posted on the application handler, so
            // it still runs 60000 ms, one minute, later.
            EventActivity.this.finish();
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventRunnableTask = new EventRunnableTask();
                    ThreadPoolProxyFactory.createNormalThreadProxy().submit(eventRunnableTask);
                    // 开启线程，上传服务器
                }
            }, 60000L);
        }

        @JavascriptInterface
        public void onKeyDown() {//退出H5
            EventActivity.this.finish();
        }

        @JavascriptInterface
        public void onStartQQ() {//联系客服
            // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed
            // to start a screen from it.
            Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ID", 2);
            intent.putExtra("url", "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=YOUR_QQ_UIN");
            UIUtils.getContext().startActivity(intent);
        }

        @JavascriptInterface
        public void downloadGame(int type, String gameid, String gicon, String gname, String pack) {
            // Three outcomes: an installed package is opened; otherwise, if FileUtils finds the
            // package's file, <pack>.apk in the apk directory is installed; otherwise the detail
            // screen opens with gameid parsed as an int and download set to -1.
            if (PkgUtils.checkPackage(UIUtils.getContext(), pack)) {
                CommonUtils.openApp(UIUtils.getContext(), pack);
            } else if (FileUtils.isFileIsExists(pack)) {
                String apk = FileUtils.getDir("apk");
                String fileName = pack + ".apk";// 创建文件名
                File saveFile = new File(apk, fileName);
                CommonUtils.installApp(UIUtils.getContext(), saveFile);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gid", Integer.parseInt(gameid));
                intent.putExtra("name", gname);
                intent.putExtra("download", -1);
                intent.putExtra("icon", gicon);
                UIUtils.getContext().startActivity(intent);
            }
            // Whichever branch ran, a type-5 report is submitted one minute later.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventRunnableTask = new EventRunnableTask();
                    ThreadPoolProxyFactory.createNormalThreadProxy().submit(eventRunnableTask);
                    // 开启线程，上传服务器
                }
            }, 60000L);
        }

        @JavascriptInterface
        public void shareIcon() {//友盟分享
            // Uses the first banner's small picture when banner data loaded and that picture is
            // set, otherwise the default picture.
            ShareBoardConfig config = new ShareBoardConfig();
            config.setTitleText("我要分享到");
            String smallpic = "http://down2.cdn.example/app/android/icon/share.jpg";
            if (getAPPBannerResult != null) {
                if (getAPPBannerResult.size() != 0) {
                    HomeBean.GetAPPBannerResultBean resultBean = getAPPBannerResult.get(0);
                    if (resultBean != null) {
                        if (resultBean.get_smallpic() != null) {
                            smallpic = resultBean.get_smallpic();
                        }
                    }
                }
            }
            UMImage image = new UMImage(EventActivity.this, smallpic);
            new ShareAction(EventActivity.this)
                    .withMedia(image)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Utils.toastInfo(UIUtils.getContext(), "分享成功");
                            // Only a successful share triggers the type-4 report in EventTask.
                            eventTask = new EventTask();
                            ThreadPoolProxyFactory.createNormalThreadProxy().submit(eventTask);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Utils.toastInfo(UIUtils.getContext(), "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Utils.toastInfo(UIUtils.getContext(), "取消分享");
                        }
                    }).open(config);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 equals Activity.RESULT_CANCELED, so the page is rebuilt when a login or binding screen
        // returns that code, for instance after the user presses back; other result codes skip the
        // rebuild.
        if (resultCode == 0) {
            switch (requestCode) {
                case REQ_CODE_UPDATE:
                    if (actEventWv != null) {
                        initView();
                    }
                    break;
            }
        }
        // Every result is forwarded to UMShareAPI so the share callbacks can fire after the share
        // screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
