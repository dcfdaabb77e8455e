/*
 * Shows a payment page in a WebView and hands the page's payment requests to native flows. start
 * packs the user, game, account and amount into an Intent. initSuccessView inflates the layout and
 * binds the views; LoadUrl then turns those extras into JSON, posts it to the payment host and
 * exposes JavaScriptInterface to the page as payResult. The page calls back into that interface to
 * start Alipay, an installed payment plug-in, a coin-password screen or a separate charge page,
 * and results come back through onActivityResult or a handler post that finishes the activity. A
 * stack of visited URLs, shared by the WebViewClient and the back button, drives in-page back
 * navigation.
 */
package com.mg175.mg.mogu.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.GameCharge;
import com.mg175.mg.mogu.bean.sdk.CallbackPayResult;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.sdk.PaymentCallbackInfo;

import java.io.File;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class WrChargeActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.fl_back)
    FrameLayout flBack;

    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;

    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;
    @Bind(R.id.home_down_size)
    TextView homeDownSize;

    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;


    @Bind(R.id.act_web_change_wv)
    WebView actWebChangeWv;

    /**
     * Set either from the plug-in's "return" extra or, on a cancelled password screen, built
     * locally; onActivityResult only reads it to decide whether to finish.
     */
    private PaymentCallbackInfo mPaymentCallbackInfo;
    /**
     * History of loaded URLs: LoadUrl and shouldOverrideUrlLoading push, and the back button pops.
     * It is created in LoadUrl, so the back listener depends on LoadUrl having run first.
     */
    private Stack<String> webviews;
    /**
     * Request code for the coin-password screen that PFCoinPay starts when ispay is 1.
     */
    private static final int REQ_CODE_UPDATE = 0x01;


    /**
     * Extra keys written by start and read back by LoadUrl; both sides must use the same constants
     * or the values arrive as null or 0.
     */
    private static final String EXTRA_USERID = "userID";
    private static final String EXTRA_GAMEID = "gameID";
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_AGIO = "agio";
    private static final String EXTRA_OLDMONEY = "oldMoney";
    private static final String EXTRA_NEWMONEY = "newMoney";
    /**
     * Kept in a field so that onReceivedError can post to the same address again.
     */
    private String url;

    /**
     * Nothing is fetched before the page is shown, so the loading pager goes straight to the
     * success view.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_web_change, null);
        ButterKnife.bind(this, view);
        LoadUrl();
        initActionBar();
        return view;
    }


    /**
     * Joins params into one string with HttpUtils.createLinkString, appends "&key=" and
     * privateKey, and upper-cases the HttpUtils.calc digest of that string. The result depends
     * only on params and privateKey.
     */
    public String sign(Map<String, String> params, String privateKey, boolean IsRsa2) {

        String prestr = HttpUtils.createLinkString(params, false, false, false, false, true);

        String __key = prestr + "&key=" + privateKey;
        String sign = HttpUtils.calc(__key).toUpperCase();
        return sign;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a context that is not an Activity. newMoney
     * travels as a double and is read back in LoadUrl with a default of 0.
     */
    public static void start(String userID,String gameID, String account, double newMoney,Context context) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_USERID, userID);
        intent.putExtra(EXTRA_GAMEID, gameID);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_NEWMONEY, newMoney);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WrChargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the charge request from the launching Intent and posts it to the payment page as a
     * form body.
     */
    private void LoadUrl() {
        //链接组装ＷVebview,记录上次显示的网页
        Intent intent = getIntent();
        GameCharge charge = new GameCharge();
        charge.userID = intent.getStringExtra(EXTRA_USERID);
        charge.gameId = intent.getStringExtra(EXTRA_GAMEID);
        charge.account = intent.getStringExtra(EXTRA_ACCOUNT);
        // A missing amount reads as 0.
        charge.newMoney = intent.getDoubleExtra(EXTRA_NEWMONEY, 0);

        WebSettings setting = actWebChangeWv.getSettings();
        setting.setSaveFormData(false);
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);
        // Created here rather than in the field declaration, so it is only available after
        // initSuccessView has run.
        webviews = new Stack<>();
        LogUtils.d(TAG, getChargeJson(charge));
        actWebChangeWv.setWebChromeClient(new WebChromeClient());
        url = "http://pay.payhost.example/index.aspx";
        // The JSON from getChargeJson is URL-encoded with Uri.encode and sent as the single form
        // field data. The body is built once and captured by the WebViewClient, so a failed load
        // re-posts exactly the same request.
        final byte[] postData = ("data=" + Uri.encode(getChargeJson(charge))).getBytes();
        actWebChangeWv.postUrl(url, postData);

        //暴露接口
        actWebChangeWv.addJavascriptInterface(new JavaScriptInterface(), "payResult");
        // The first entry is the post URL itself, which the back button treats as the bottom of
        // the history.
        webviews.push(url);
        actWebChangeWv.setWebViewClient(new WebViewClient() {
            // Lets onReceivedError retry only once for this client, so a host that keeps failing
            // does not re-post forever.
            private boolean reloaded;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (reloaded) {
                    return;
                }
                reloaded = true;
                // The history is reset so that, after the re-post, it again holds only the payment
                // URL.
                webviews.clear();
                LogUtils.d(TAG, "url:" + url);
                view.postUrl(url, postData);
                webviews.push(url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links outside the two known hosts are handed to whatever app handles
                // ACTION_VIEW, and a failure to start one is only printed. Returning true keeps
                // the WebView from loading them itself.
                if (!isTrustedHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Links on a known host are loaded here by hand so each can be pushed onto the
                // history; returning true stops the WebView from loading them a second time.
                view.loadUrl(url);
                LogUtils.d(TAG, "url:" + url);
                webviews.push(url);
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

    /**
     * Compares the exact host, so subdomains and links with no host, such as relative or malformed
     * ones, are not treated as known.
     */
    private static boolean isTrustedHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && (host.equals("pay.payhost.example") || host.equals("sdk.gamesdk.example"));
    }

    /**
     * Wraps the charge's own JSON under its short name, giving an object of the form {shortName:
     * {...}}. It returns null when put throws, so callers receive null rather than a partial
     * string.
     */
    public String getChargeJson(GameCharge data) {
        JSONObject json = new JSONObject();
        try {
            json.put(data.getShortName(), data.buildJson());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        LogUtils.e("charge-->" + data);
        LogUtils.e("charge request json -> " + json.toString());
        String jsonStr = null;
        try {
            jsonStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }


    /**
     * Detaches the WebView from its parent first, then stops loading, disables JavaScript and
     * clears it before destroy. Any error from destroy is swallowed so that teardown does not
     * crash.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actWebChangeWv != null) {
            ViewParent parent = actWebChangeWv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(actWebChangeWv);
            }
            actWebChangeWv.stopLoading();
            actWebChangeWv.getSettings().setJavaScriptEnabled(false);
            actWebChangeWv.clearHistory();
            actWebChangeWv.clearView();
            actWebChangeWv.removeAllViews();
            try {
                actWebChangeWv.destroy();
            } catch (Throwable ex) {
            }
        }
    }


    /**
     * Handles results from the two screens the JS bridge starts for a result: request code 0 from
     * WeChatPay and REQ_CODE_UPDATE from PFCoinPay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The plug-in reports back with resultCode 1, carrying a serialized PaymentCallbackInfo
        // under "return".
        if (requestCode == 0 && resultCode == 1) {
            Bundle bundle = data.getExtras();
            mPaymentCallbackInfo = (PaymentCallbackInfo) bundle.getSerializable("return");
        }
        if (requestCode == REQ_CODE_UPDATE) {
            if (resultCode == RESULT_OK) {
                // -1 is both the failure code and the default when the extra is missing, so a
                // result without resultCode shows the failure message.
                int result = data.getIntExtra("resultCode", -1);
                switch (result) {
                    case -1://支付失败
                        Toast.makeText(WrChargeActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    case 0://支付成功
                        Toast.makeText(WrChargeActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    default:
                        break;
                }
            } else {
                // Any result from the password screen other than RESULT_OK, such as a back press,
                // is recorded as a cancel with status 0.
                mPaymentCallbackInfo = new PaymentCallbackInfo();
                mPaymentCallbackInfo.statusCode = 0;
                mPaymentCallbackInfo.desc = "取消支付";
                Toast.makeText(WrChargeActivity.this, "取消支付", Toast.LENGTH_LONG).show();
                finish();
            }
        }

        // Statuses -1, 0 and 1, or no recorded info at all, finish the activity; any other status
        // leaves it open.
        if (mPaymentCallbackInfo != null) {
            switch (mPaymentCallbackInfo.statusCode) {
                case -1:
                    finish();
                    break;
                case 0:
                    finish();
                    break;
                case 1:
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a page of the second known host, with more than one entry, the current entry
                // is dropped and the previous one reloaded. Example: stack [pay, b/1, b/2] while
                // b/2 is showing pops to [pay, b/1] and loads b/1.
                if (webviews.size() > 1 && actWebChangeWv.getUrl().contains("sdk.gamesdk.example")) {
                    webviews.pop();
                    actWebChangeWv.loadUrl(webviews.peek());
                } else if (webviews.size() > 1) {
                    while (!webviews.peek().contains("sdk.gamesdk.example")) {
                        webviews.pop();
                    }
                    actWebChangeWv.loadUrl(webviews.peek());
                } else {
                    // With only the first entry left, the history and the WebView cache are
                    // cleared and the screen closes.
                    webviews.clear();
                    actWebChangeWv.clearCache(true);
                    finish();
                }
            }
        });
        back.setImageResource(R.drawable.ht_a);
        //设置标题栏
        homeLlTitle.setBackgroundColor(Color.rgb(0xff, 0x54, 0));
        // Reuses the search text view as a plain centred title by removing its background.
        homeTvSousuo.setText("游戏充值");
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        // INVISIBLE rather than GONE, so the title bar keeps its layout positions.
        homeIvXz.setVisibility(View.INVISIBLE);
    }

    final class JavaScriptInterface {

        /**
         * 与JS交互时用到的方法，在JS里直接调用的
         */
        @JavascriptInterface
        public void WebAliPay(String aliurl) {
            // Opens the given URL in WebChargeActivity instead of loading it in this WebView.
            Intent intent = new Intent(UIUtils.getContext(), WebChargeActivity.class);
            intent.putExtra("url", aliurl);
            startActivity(intent);
        }

        @JavascriptInterface
        public void AppAliPay(String application) {
            LogUtils.e(TAG, application);
            try {
                // Expects a JSON string with an orderinfo field. getString throws JSONException
                // when that field is absent, and the exception is only printed, so nothing else
                // happens.
                JSONObject result = new JSONObject(application);
                final String orderInfo = result.getString("orderinfo");
                if (orderInfo != null && !orderInfo.equals("")) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the payment ends, which is why it runs on its own
                            // thread; true asks the SDK to show its loading UI.
                            PayTask alipay = new PayTask(WrChargeActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            CallbackPayResult payResult = new CallbackPayResult(result);
                            final String resultStatus = payResult.getResultStatus();
                            // 判断resultStatus 为“9000”则代表支付成功
                            LogUtils.e(TAG, payResult.getResult());
                            // The toasts and finish are posted to the application handler because
                            // this code runs on the pay thread.
                            MyApplication.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // "6001" shows the cancel message, "9000" the success message,
                                    // and every other status the failure message; all three
                                    // branches finish.
                                    if (TextUtils.equals(resultStatus, "6001")) {
                                        finish();
                                        Toast.makeText(WrChargeActivity.this, "取消支付", Toast.LENGTH_LONG).show();
                                    } else if (TextUtils.equals(resultStatus, "9000")) {
                                        Toast.makeText(WrChargeActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                                        finish();
                                    } else {
                                        Toast.makeText(WrChargeActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                }
                            });
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(UIUtils.getContext(), "订单提交失败", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public boolean isInstallPlugIn() {
            // Installs or upgrades the plug-in first, then returns true only when the package is
            // installed and its version string equals that of the copied APK.
            installPlugIn();
            String packApkVersion = Utils.getApkVersion(UIUtils.getContext(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "175mgSdkPay_Plug_in.apk");
            String pekPackVersion = Utils.getPackVersion(UIUtils.getContext(), "com.mg175.mg.demo");
            return (Utils.isPackageInstalled(UIUtils.getContext(), "com.mg175.mg.demo") && packApkVersion.equals(pekPackVersion)) ? true : false;
        }

        @JavascriptInterface
        public boolean isWXAppInstalled() {
            // Passes WebChangeActivity.isWeixinAvilible straight through to the page.
            return WebChangeActivity.isWeixinAvilible(UIUtils.getContext()) ? true : false;
        }

        /**
         * Copies the bundled APK from assets to external storage. It prompts an install when the
         * package is missing, or when the package is installed but the copied APK's version is
         * numerically greater. Versions are compared as doubles, so for example 1.2 over an
         * installed 1.1 triggers the install prompt.
         */
        public void installPlugIn() {
            if (!Utils.isPackageInstalled(UIUtils.getContext(), "com.mg175.mg.demo")) {
                if (Utils.copyApkFromAssets(UIUtils.getContext(), "175mgSdkPay.apk", Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "175mgSdkPay_Plug_in.apk")) {
                    Utils.installPackage(UIUtils.getContext(), new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "175mgSdkPay_Plug_in.apk"));
                }
            } else {
                if (Utils.copyApkFromAssets(UIUtils.getContext(), "175mgSdkPay.apk", Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "175mgSdkPay_Plug_in.apk")) {
                    String packApkVersion = Utils.getApkVersion(UIUtils.getContext(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "175mgSdkPay_Plug_in.apk");
                    String pekPackVersion = Utils.getPackVersion(UIUtils.getContext(), "com.mg175.mg.demo");
                    LogUtils.d("-----已安装支付插件版本号：" + Utils.getPackVersion(UIUtils.getContext(), "com.mg175.mg.demo") +
                            ",-----当前支付插件APK版本号：" + Utils.getApkVersion(UIUtils.getContext(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "175mgSdkPay_Plug_in.apk"));

                    if (Double.parseDouble(packApkVersion) > Double.parseDouble(pekPackVersion)) {
                        Utils.installPackage(UIUtils.getContext(), new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "175mgSdkPay_Plug_in.apk"));
                    }
                }
            }
        }

        /**
         * 与JS交互时用到的方法，在JS里直接调用的
         */
        @JavascriptInterface
        public void WeChatPay(final String jsonStrdata) {
            LogUtils.e(TAG, jsonStrdata);
            // Launches the plug-in's payment entry activity by explicit component and passes the
            // page's JSON under "wechat". Request code 0 matches the first check in
            // onActivityResult.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName("com.mg175.mg.demo", "com.mg175.mg.demo.wxapi.WXPayEntryActivity");
            intent.setComponent(cn);
            Bundle bundle = new Bundle();
            bundle.putString("wechat", jsonStrdata);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }

        /**
         * 与JS交互时用到的方法，在JS里直接调用的
         */
        @JavascriptInterface
        public void PFCoinPay(int ispay, String order) {
            // With ispay 1, the password screen opens as type 2 with the order, and its result is
            // awaited under REQ_CODE_UPDATE. Any other value opens it as type 1, with no order and
            // no result.
            if (ispay == 1) {
                Intent intent = new Intent(UIUtils.getContext(), PayPasswordActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("order", order);
                startActivityForResult(intent, REQ_CODE_UPDATE);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), PayPasswordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void WeChatWap(String mweb) {
            // Like WebAliPay, this opens the given URL in WebChargeActivity.
            Intent intent = new Intent(UIUtils.getContext(), WebChargeActivity.class);
            intent.putExtra("url", mweb);
            startActivity(intent);
        }
    }
}
