/*
 * Collects a six-digit payment password in one of three modes, chosen by the "type" intent extra:
 * 0 sets a second-level password, 1 changes it in two steps (old password, then new, tracked by
 * isNext), and any other value pays. onInitData loads the device properties and the stored
 * Session, and initSuccessView then inflates the layout, reads the extras and labels the screen to
 * match the mode. The button handler checks the input, then starts either PayPasswordTask, which
 * posts session and device JSON to the SDK endpoint on a background thread, or an OkHttp form post
 * when an "order" extra is present. A successful payment returns RESULT_OK with resultCode 0 and
 * finishes; a successful SDK call also replaces the static session and syncs local storage.
 */
package com.mg175.mg.mogu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.sdk.Charge;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.bean.sdk.TSession;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.PayPsdInputView;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class PayPasswordActivity extends BaseActivity {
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
    @Bind(R.id.act_pay_password_tv_des)
    TextView actPayPasswordTvDes;
    @Bind(R.id.act_platform_money_ppi)
    PayPsdInputView actPlatformMoneyPpi;
    @Bind(R.id.act_platform_money_btn)
    TextView actPlatformMoneyBtn;
    /**
     * First Session row from the local database, or null when none is stored; onClick tests for
     * null before any network call, and the SDK methods write the hashed passwords into this
     * object before serializing it.
     */
    private Session session;

    /**
     * Mode from the intent: 0 sets a password, 1 changes it, and any other value (the code uses 2)
     * pays. initView, initActionBar and onClick all branch on it.
     */
    private int type;
    private String json;
    private String order;
    /**
     * True while the screen waits for the first entry. Only mode 1 sets it to false, after the old
     * password is accepted; the back button and a failed change set it back to true.
     */
    private boolean isNext;
    /**
     * Serialized into every SDK request body; initSuccessView may overwrite three of its fields
     * with values from the intent.
     */
    private DeviceProperties mDeviceProperties;

    /**
     * Always reports SUCCESS, so the success view is built even when no session is stored; that
     * case is handled later in onClick.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        mDeviceProperties = new DeviceProperties(UIUtils.getContext());
        session = DataSupport.findFirst(Session.class);
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_pay_password, null);
        // Binding must come before the field accesses below, because they all go through the views
        // bound here.
        ButterKnife.bind(this, view);
        isNext = true;
        type = getIntent().getIntExtra("type", 0);
        json = getIntent().getStringExtra("json");
        order = getIntent().getStringExtra("order");
        // Only when an order is passed are the game, channel and package identifiers taken from
        // the intent; otherwise the values that DeviceProperties built from the context stay in
        // place.
        if (!TextUtils.isEmpty(order)) {
            mDeviceProperties.douGameId = getIntent().getStringExtra("douGameId");
            mDeviceProperties.channelId = getIntent().getStringExtra("channelId");
            mDeviceProperties.packageName = getIntent().getStringExtra("packageName");
        }
        actPlatformMoneyPpi.setFocusable(true); //设置输入框可聚集
        actPlatformMoneyPpi.setFocusableInTouchMode(true);
        // requestFocus opens the screen with the password field active. The listener below calls
        // toggleSoftInput, which flips keyboard visibility, so gaining focus while the keyboard is
        // hidden shows it.
        actPlatformMoneyPpi.requestFocus();
        actPlatformMoneyPpi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //控制软键盘
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // Both calls read type, so the extras must be read before them.
        initActionBar();
        initView();
        return view;
    }

    /**
     * In mode 1 the button label depends on isNext: "next" for the old-password step, "confirm"
     * for the new-password step.
     */
    private void initView() {
        if (type == 0) {
            actPayPasswordTvDes.setText("请设置二级支付密码,以保障账户安全");
            actPlatformMoneyBtn.setText("确定");
        } else if (type == 2) {
            actPayPasswordTvDes.setText("请输入支付密码进行支付:");
            actPlatformMoneyBtn.setText("确定");
        } else {
            actPayPasswordTvDes.setText("请输入旧支付密码,以验证身份");
            if (isNext) {
                actPlatformMoneyBtn.setText("下一步");
            } else {
                actPlatformMoneyBtn.setText("确定");
            }
        }
        actPlatformMoneyPpi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the sixth digit is entered the keyboard visibility is toggled, which hides
                // a keyboard that is showing.
                if (s.length() == 6) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }


    //提交订单及加密后的支付密码
    private void requestPostByAsynWithForm(String json) {
        // The json parameter here holds the uppercase HttpUtils.calc digest of the password, not
        // charge data. The form fields are u = session id, o = order, p = that digest.
        OkHttpClient okHttpClient = new OkHttpClient(); //创建okhttpclient对象
        try {
            FormBody.Builder formBody = new FormBody.Builder();
            // session is non-null here because onClick checks it first, and order is non-empty
            // because this method is only called on that branch; appending "" turns the id into a
            // string.
            formBody.add("u", session.sessionId + "").add("o", order).add("p", json);
            FormBody body = formBody.build();
            String url = "http://pay.example/MgbPay/notifyurl.aspx";
            LogUtils.e("请求路径:" + url + "请参数为:" + body.toString());
            final Request request = new Request.Builder()
                    .url(url)
                    .post(body) //传递数据的请求体
                    .build();
            Call call = okHttpClient.newCall(request);
            // enqueue runs the request and both callbacks on an OkHttp worker thread, so every
            // toast and view change is posted to the main-thread handler.
            call.enqueue(new Callback() {
                //call的enqueue,表示请求队列.同步okhttpClient需要手动开线程
                @Override
                public void onFailure(Call call, final IOException e) {
                    LogUtils.s(e.toString());
                    MyApplication.getHandler().post(new Runnable() { //在主线程执行输出
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "网络链接异常,请检查网络重新上传 :" + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    String bodyString = null;
                    try {
                        if (response.isSuccessful()) {
                            // The body is read here, on the worker thread, because string() does
                            // I/O. bodyString stays null when the status is not successful or the
                            // read throws.
                            bodyString = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String string = bodyString;
                    MyApplication.getHandler().post(new Runnable() { //在主线程执行输出
                        @Override
                        public void run() {
                            // The reply must be JSON with an int "r" and a string "m". r == 1
                            // returns RESULT_OK with resultCode 0 and finishes; any other r clears
                            // the input and shows m. A null or malformed body throws inside the
                            // try and is only printed, with no toast.
                            if (response.isSuccessful()) {
                                try {
                                    LogUtils.e(TAG, string);
                                    JSONObject jsonObject = new JSONObject(string);
                                    int r = jsonObject.getInt("r");
                                    String m = jsonObject.getString("m");
                                    switch (r) {
                                        case 1:  //成功
                                            //支付成功
                                            Intent intent = new Intent();
                                            intent.putExtra("resultCode", 0);
                                            setResult(Activity.RESULT_OK, intent);
                                            PayPasswordActivity.this.finish();
                                            break;
                                        default:
                                            actPlatformMoneyPpi.setText("");
                                            Toast.makeText(UIUtils.getContext(), m, Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(UIUtils.getContext(), "支付失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            MyApplication.getHandler().post(new Runnable() { //在主线程执行输出
                @Override
                public void run() {
                    Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.s(e.toString());
        }
    }

    @Override
    public void initActionBar() {
        // The back button has two meanings: with isNext true it closes the screen; with isNext
        // false (mode 1, new-password step) it returns to the old-password step and clears the
        // input.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回后退
                if (isNext) {  //退出整个页面
                    finish();
                } else {  //回到输入旧支付密码的步骤
                    actPayPasswordTvDes.setText("请输入旧支付密码,以验证身份");
                    actPlatformMoneyBtn.setText("下 一 步");
                    actPlatformMoneyPpi.setText("");
                    isNext = true;
                }
            }
        });
        back.setImageResource(R.drawable.ht_a);
        // The title follows the same mode split as initView: 0 sets a password, 2 is game
        // recharge, and anything else changes the password.
        if (type == 0) {
            homeTvSousuo.setText("设置支付密码");
        } else if (type == 2) {
            homeTvSousuo.setText("游戏充值");
        } else {
            homeTvSousuo.setText("修改支付密码");
        }
        // Restyles the shared title bar for this screen: orange background, centred white 17sp
        // title, back button shown, left icon hidden but still taking its space.
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        flBack.setVisibility(View.VISIBLE);
        homeIvXz.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.act_platform_money_btn)
    public void onClick() {
        // Trimmed entry. Each branch accepts it only when it has exactly six characters; for
        // example "12345" gets the matching prompt toast and nothing is sent.
        String password = actPlatformMoneyPpi.getText().toString().trim();
        // Step one of a change. The old password is not checked here; it is stored under
        // PAY_PASSWORD and sent later, together with the new one, in PayPasswordTask.
        if (type == 1 && isNext) {  //修改密码,输入旧支付密码时,点击下一步的逻辑
            if (!TextUtils.isEmpty(password) && password.length() == 6) {
                SPUtils.putString(this, "PAY_PASSWORD", password);
                actPayPasswordTvDes.setText("请输入新支付密码");
                actPlatformMoneyBtn.setText("确\t\t定");
                actPlatformMoneyPpi.setText("");
                isNext = false;
                // Persists the step flag under ISNEXT; the on-screen flow reads the isNext field,
                // not this stored value.
                SPUtils.putBoolean(this, "ISNEXT", isNext);
                //控制软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
            }
        } else {  //设置二级密码或 确定修改二级密码  或者 发起支付请求
            // Every remaining path sends the session to the server, so without a stored session
            // the user is told to log in and nothing is sent.
            if (session == null) {
                Utils.toastInfo(this, "请先登录游戏");
            } else {
                //上一步保存的旧支付密码
                String spsecondPassword = SPUtils.getString(this, "PAY_PASSWORD");
                if (type == 0) {  //设置二级密码
                    if (!TextUtils.isEmpty(password) && password.length() == 6) {
                        // Mode 0 passes the new password as user and an empty pw.
                        new PayPasswordTask(this, password, "", 0).execute();
                    } else {
                        Toast.makeText(this, "请设置支付密码", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 1) {
                    if (!TextUtils.isEmpty(password) && password.length() == 6) {  //确定修改二级密码
                        // Mode 1 passes the old password from step one as user and the new one as
                        // pw; both are hashed in isREVISEPayPassword.
                        new PayPasswordTask(this, spsecondPassword, password, 1).execute();
                    } else {
                        Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    }
                } else {  //发起平台币充值的请求,或者提交订单
                    if (!TextUtils.isEmpty(password) && password.length() == 6) {
                        // With no order, the charge JSON from the intent and the password go
                        // through the SDK endpoint. With an order, only the uppercase hash of the
                        // password is sent, through the form post.
                        if (TextUtils.isEmpty(order)) { //平台币充值
                            //json是充值数据,password是输入的支付密码
                            new PayPasswordTask(this, password, json, 2).execute();
                        } else {
                            requestPostByAsynWithForm(HttpUtils.calc(password).toUpperCase());
                        }
                    } else {
                        Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * A non-static inner class, so it can call the activity's request methods and update its
     * views. Its own type field hides the activity's type inside this class. The meaning of user
     * and pw depends on type: 0 means new password and empty; 1 means old and new password; 2
     * means password and charge JSON.
     */
    class PayPasswordTask extends AsyncTask<Void, Void, Result> {
        Context ctx;
        String user;
        String pw;
        int type;

        public PayPasswordTask(Context context, String user, String pw, int type) {
            this.ctx = context;
            this.user = user;
            this.pw = pw;
            this.type = type;
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result result = null;
            if (type == 0) {
                result = isSettingPayPassword(user);
            } else if (type == 1) {
                result = isREVISEPayPassword(user, pw);
            } else {
                result = payPlatformMoney(user, pw);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            LogUtils.d("AsyncTask完成");
            if (result != null) {
                switch (result.resultCode) {
                    case 0:
                        // A payment success returns RESULT_OK with resultCode 0, the same contract
                        // the order form post uses.
                        if (type == 2) {
                            //充值成功
                            Intent intent = new Intent();
                            intent.putExtra("resultCode", result.resultCode);
                            setResult(Activity.RESULT_OK, intent);
                        } else if (type == 0) {
                            SPUtils.putBoolean(ctx, "settingpay", true);
                            toast("设置成功");
                        } else {
                            toast("修改成功");
                        }
                        // Runs for every successful type and stores pw under PAY_PASSWORD before
                        // finishing; for a change that is the new password.
                        SPUtils.putString(ctx, "PAY_PASSWORD", pw);
                        PayPasswordActivity.this.finish();
                        break;
                    default:
                        if (type == 2) {
                            actPlatformMoneyPpi.setText("");
                            toast("支付失败");
                        } else if (type == 1) {  //可能密码错误
                            toast("旧密码错误,请重新输入");
                            actPayPasswordTvDes.setText("请输入旧支付密码,已验证身份");
                            actPlatformMoneyBtn.setText("下 一 步");
                            actPlatformMoneyPpi.setText("");
                            isNext = true;
                        } else {
                            actPlatformMoneyPpi.setText("");
                            toast("设置失败，请重新设置");
                        }
                        break;
                }
            } else {
                // Reached when the request method returned null, meaning an I/O failure or an
                // empty reply.
                toast("请求失败");
            }
        }


    }

    private void toast(String content) {
        // Uses the application context so the toast does not depend on this activity, which may
        // already be finishing.
        Toast.makeText(this.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the uppercase hash of the password into session.secondPwd, then posts the session and
     * device JSON to request 27. The reply is unzipped, read as text and parsed twice, once as
     * Result and once as Session. Only when both parses succeed and resultCode is 0 does the
     * parsed Session become LeygameAppService.mSession, after which syncSession runs. An
     * IOException returns null; the stream is closed in every case.
     */
    public Result isSettingPayPassword(String password) {
        session.secondPwd = HttpUtils.calc(password).toUpperCase();
        // An anonymous subclass is needed to call postSDK; its getInterfaceKey returns null.
        BaseProtocol mBaseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        InputStream stream = null;
        Result result = null;
        try {  //设置支付密码接口
            stream = mBaseProtocol.postSDK("http://sdk.example/175sdk.action?a=1&b=1&requestId=27",
                    JsonUtil.getSessionAndDevicesPropertiesJson(session, mDeviceProperties).toString());
            // The response stream is decompressed before it is read as text, so a compressed reply
            // is expected.
            String readJsonData = Utils.readJsonData(Utils.unzip(stream));
            LogUtils.d("login isRealName -> " + readJsonData);
            if (readJsonData != null) {
                result = JsonUtil.parseJSonObject(Result.class, readJsonData);
                if (result != null) {
                    // The same reply text is read a second time as a Session to capture the
                    // server's updated session fields.
                    Session parseJSonObject = JsonUtil.parseJSonObject(Session.class, readJsonData);
                    if (parseJSonObject != null && result.resultCode == 0) { //成功更新session
                        LeygameAppService.mSession = parseJSonObject;  //更新静态
                        syncSession();   //更新本地
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            CommonUtils.closeStream(stream);
        }
        return result;
    }

    public Result isREVISEPayPassword(String password, String newpassword) {
        // Same flow as isSettingPayPassword, but sends request 28 with both the old hash
        // (secondPwd) and the new hash (newSecondPwd) on the session.
        session.secondPwd = HttpUtils.calc(password).toUpperCase();
        session.newSecondPwd = HttpUtils.calc(newpassword).toUpperCase();
        BaseProtocol mBaseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        InputStream stream = null;
        Result result = null;
        //修改支付密码接口
        try {
            stream = mBaseProtocol.postSDK("http://sdk.example/175sdk.action?a=1&b=1&requestId=28",
                    JsonUtil.getSessionAndDevicesPropertiesJson(session, mDeviceProperties).toString());
            String readJsonData = Utils.readJsonData(Utils.unzip(stream));
            LogUtils.d("login isRealName -> " + readJsonData);
            if (readJsonData != null) {
                result = JsonUtil.parseJSonObject(Result.class, readJsonData);
                if (result != null) {
                    Session parseJSonObject = JsonUtil.parseJSonObject(Session.class, readJsonData);
                    if (parseJSonObject != null && result.resultCode == 0) { //成功更新session
                        LeygameAppService.mSession = parseJSonObject;  //更新静态
                        syncSession();//更新本地
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            CommonUtils.closeStream(stream);
        }
        return result;
    }


    public Result payPlatformMoney(String password, String json) {
        // The charge JSON from the intent is parsed into a Charge, and the hashed password is set
        // on it. The request body is an object whose keys are the short names of the session, the
        // device properties and the charge, each mapped to that bean's built JSON.
        Charge charge = JsonUtil.parseJSonObject(Charge.class, json);
        charge.password = HttpUtils.calc(password).toUpperCase();  //加密后的密码
        BaseProtocol mBaseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(session.getShortName(), session.buildJson());
            jsonObject.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
            jsonObject.put(charge.getShortName(), charge.buildJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InputStream stream = null;
        Result result = null;
        //请求支付
        try {
            // Request 30 carries the payment; the reply is handled exactly like the two password
            // requests.
            stream = mBaseProtocol.postSDK("http://sdk.example/175sdk.action?a=1&b=1&requestId=30",
                    jsonObject.toString());
            String readJsonData = Utils.readJsonData(Utils.unzip(stream));
            LogUtils.d("login isRealName -> " + readJsonData);
            if (readJsonData != null) {
                result = JsonUtil.parseJSonObject(Result.class, readJsonData);
                if (result != null) {
                    Session parseJSonObject = JsonUtil.parseJSonObject(Session.class, readJsonData);
                    if (parseJSonObject != null && result.resultCode == 0) {
                        LeygameAppService.mSession = parseJSonObject;
                        syncSession();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            CommonUtils.closeStream(stream);
        }
        return result;
    }

    private boolean syncSession() {
        // Writes the user name and password of the static LeygameAppService.mSession to external
        // storage, then updates the TSession store with this activity's session field and returns
        // the update result. All callers ignore the returned value.
        TSession tSession = TSession.getInstance(this);
        Utils.writeAccount2SDcard(LeygameAppService.mSession.userName, LeygameAppService.mSession.password);
        return tSession.update(session);
    }
}
