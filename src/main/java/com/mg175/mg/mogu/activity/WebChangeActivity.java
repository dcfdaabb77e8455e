/*
 * Hosts a web cashier page. start() stores the caller's Handler and message code in static fields
 * and launches the screen with the order details as intent extras. initSuccessView POSTs a JSON
 * built from three parts: the stored session, the device properties (optionally overridden by the
 * caller's game, channel and package), and a Charge. The page calls back through the payResult
 * JavaScript object, and a platform-coin payment opens PayPasswordActivity, whose result sets
 * mCallbackInfo. onDestroy then sends mCallbackInfo once to the stored Handler and clears it.
 */
package com.mg175.mg.mogu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.sdk.Charge;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.conf.Constants;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.sdk.PaymentCallbackInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * The in-app cashier: the charge page (Constants.URLS.WEB_PAY_HTML) in a WebView. A platform-coin
 * payment chosen there goes to PayPasswordActivity (type 2); the outcome is the screen's result and,
 * for start(), a message payWhat to the caller's handler.
 */
public class WebChangeActivity extends BaseActivity {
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

    /**
     * Shared by PFCoinPay's startActivityForResult and the check in onActivityResult; the two must
     * match for the result to be handled.
     */
    private static final int REQ_CODE_PAY = 0x01;
    /**
     * Static so that start(), which has no instance, can pass them to the activity it launches. A
     * later start() replaces the earlier caller's Handler and code.
     */
    private static Handler sCallBackHandler;
    private static int sPayWhat;
    /**
     * Changed only in onActivityResult. If the page closes without a coin payment result, the
     * caller receives it as PaymentCallbackInfo initially builds it.
     */
    private final PaymentCallbackInfo mCallbackInfo = new PaymentCallbackInfo();

    public static void start(String gameID, String channlID, String pack, Handler callBackHandler, int payWhat, Context context,
                             String serverId, String serverName, String roleId, String roleName, String extInfo, String amount, int isModify) {
        sCallBackHandler = callBackHandler;
        sPayWhat = payWhat;
        Intent intent = new Intent(context, WebChangeActivity.class);
        intent.putExtra("gameID", gameID);
        intent.putExtra("channelId", channlID);
        intent.putExtra("packageName", pack);
        intent.putExtra("serverId", serverId);
        intent.putExtra("serverName", serverName);
        intent.putExtra("roleId", roleId);
        intent.putExtra("roleName", roleName);
        intent.putExtra("extInfo", extInfo);
        intent.putExtra("amount", amount);
        intent.putExtra("isModify", isModify);
        // Required when context is not an Activity, since Android refuses to start an activity
        // from such a context without NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isWeixinAvilible(Context context) {
        // Asks PkgUtils.checkPackage whether a package with this name is installed.
        return PkgUtils.checkPackage(context, "com.tencent.mm");
    }

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_web_change, null);
        ButterKnife.bind(this, view);
        initActionBar();
        // Must be on for the page's scripts to reach the payResult interface added next.
        actWebChangeWv.getSettings().setJavaScriptEnabled(true);
        // The page sees an instance of JavaScriptInterface as the global payResult. Only its
        // @JavascriptInterface methods can be called from script.
        actWebChangeWv.addJavascriptInterface(new JavaScriptInterface(), "payResult");
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        actWebChangeWv.setWebViewClient(new WebViewClient());
        // The body is the single form field data. Uri.encode escapes the JSON so characters such
        // as & and = inside it do not split the field.
        actWebChangeWv.postUrl(Constants.URLS.WEB_PAY_HTML, ("data=" + Uri.encode(getChargeJson())).getBytes());
        return view;
    }

    private String getChargeJson() {
        Intent intent = getIntent();
        DeviceProperties device = new DeviceProperties(UIUtils.getContext());
        // The three device fields are overwritten only when start() supplied a game id. Otherwise
        // DeviceProperties' own values are sent.
        if (intent.getStringExtra("gameID") != null) {
            device.douGameId = intent.getStringExtra("gameID");
            device.channelId = intent.getStringExtra("channelId");
            device.packageName = intent.getStringExtra("packageName");
        }
        Charge charge = new Charge();
        String amount = intent.getStringExtra("amount");
        // With no amount extra the money is 0; otherwise the string is parsed, so "6.00" becomes
        // 6.0.
        charge.money = amount == null ? 0 : Double.parseDouble(amount);
        charge.serverId = intent.getStringExtra("serverId");
        charge.server = intent.getStringExtra("serverName");
        charge.roleId = intent.getStringExtra("roleId");
        charge.role = intent.getStringExtra("roleName");
        charge.callBackInfo = intent.getStringExtra("extInfo");
        // Session and device fields form the base object, and the charge is added under the key
        // returned by charge.getShortName().
        JSONObject json = JsonUtil.getSessionAndDevicesPropertiesJson(DataSupport.findFirst(Session.class), device);
        try {
            json.put(charge.getShortName(), charge.buildJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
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
        homeTvSousuo.setText("充值");
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setVisibility(View.INVISIBLE);
    }

    final class JavaScriptInterface {
        /**
         * The page's platform-coin payment: json is the charge ({"c": …}) for PayPasswordActivity.
         */
        @JavascriptInterface
        public void PFCoinPay(String json) {
            Intent intent = new Intent(UIUtils.getContext(), PayPasswordActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("json", json);
            startActivityForResult(intent, REQ_CODE_PAY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        if (requestCode != REQ_CODE_PAY) return;
        // Success needs both RESULT_OK and a resultCode extra of 0. A missing extra reads as -1
        // and counts as a failure.
        if (resultCode == RESULT_OK && data.getIntExtra("resultCode", -1) == 0) {
            mCallbackInfo.statusCode = PaymentCallbackInfo.STATUS_SUCCESS;
            mCallbackInfo.desc = "支付成功";
            // Only a successful payment closes the screen with RESULT_OK. On failure the page
            // stays open so another payment can be chosen.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            mCallbackInfo.statusCode = PaymentCallbackInfo.STATUS_FAILURE;
            mCallbackInfo.desc = "支付失败";
        }
        // Shows the desc just set, for both outcomes.
        Toast.makeText(UIUtils.getContext(), mCallbackInfo.desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends a message with what = sPayWhat and obj = mCallbackInfo. Clearing the static
        // afterwards stops the Handler from being held after the screen is gone and prevents a
        // second send.
        if (sCallBackHandler != null) {
            sCallBackHandler.obtainMessage(sPayWhat, mCallbackInfo).sendToTarget();
            sCallBackHandler = null;
        }
    }
}
