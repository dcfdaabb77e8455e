/*
 * Shows a screen that either binds a phone number to the stored session or unbinds it, depending
 * on the "band" intent extra. The send button checks the number, registers an SMS receiver that
 * copies incoming text into the code field, and starts a background request for a verification
 * code. The submit button starts a background bind or unbind request that carries the number and
 * the code. Each request runs on a BindMobileThread and goes through getMobilePhoneMSMS, which
 * posts session and device JSON to an endpoint chosen by a request id. The result is handled back
 * on the main thread. A successful code request starts a 60-second countdown on the send button
 * through MyHandler.
 */
package com.mg175.mg.mogu.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.OperateType;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.bean.sdk.TSession;
import com.mg175.mg.mogu.receiver.SMSBroadcastReceiver;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.StringUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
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
    @Bind(R.id.act_bind_phone_et)
    EditText actBindPhoneEt;
    @Bind(R.id.act_bind_phone_code)
    EditText actBindPhoneCode;
    @Bind(R.id.act_bind_phone_send)
    TextView actBindPhoneSend;
    @Bind(R.id.act_bind_phone_pb)
    ProgressBar actBindPhonepb;
    @Bind(R.id.act_bind_phone_commint)
    TextView actBindPhoneCommint;
    /**
     * A value of 1 selects unbinding and any other value selects binding. It is read from the
     * intent in onResume and checked for the title, the submit label and both click paths.
     */
    private int bindType;
    /**
     * Cached session, filled lazily by getSessionAndDevicesPropertiesJson the first time it finds
     * a stored Session.
     */
    private Session session;
    private DeviceProperties mDeviceProperties;
    private String bindPhone;
    /**
     * Seconds left before the send button is enabled again. MyHandler counts it down and resets it
     * to 60.
     */
    private int delayTime = 60;
    /**
     * Shared by all requests. Each BindMobileThread constructor overwrites it, and run reads it
     * back when the thread starts.
     */
    private int requestId;
    private String bindCode;
    private static final int UPDATE_TEAY_TIME = 103;
    /**
     * MyHandler holds this activity only weakly, so pending countdown messages do not keep a
     * finished activity reachable.
     */
    private Handler handler = new MyHandler(this);
    /**
     * Created and registered by inits on each valid send. It is unregistered and nulled in onStop.
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Request code for the SMS receive permission
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * 权限申请
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.RECEIVE_SMS",
            "android.permission.RECEIVE_SMS"
    };
    /**
     * The DeviceProperties built here must exist before getMobilePhoneMSMS runs, because that
     * method writes douGameId into it. This step always reports SUCCESS.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        mDeviceProperties = new DeviceProperties(UIUtils.getContext());
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.act_bind_phone, null);
        // Binding has to come before initActionBar, because that method sets listeners and text on
        // the bound fields.
        ButterKnife.bind(this, inflate);
        // 初始化标题栏
        initActionBar();
        Intent intent = new Intent();
        // 保存数据
        setResult(0, intent);
        // Prefills the phone field from the first stored Session when one exists.
        Session mSession = DataSupport.findFirst(Session.class);
        if (mSession!=null&&mSession.bindMobile!=""){
            actBindPhoneEt.setText(mSession.bindMobile);
        }
        return inflate;
    }

    /**
     * Registers a fresh SMS receiver at the highest priority and sets the submit label from
     * bindType. onClick calls it before attaching the message listener, so the receiver exists by
     * then.
     */
    private void inits() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        intentFilter.setPriority(Integer.MAX_VALUE);
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        if (bindType == 1) {
            actBindPhoneCommint.setText("解除绑定");
        } else {
            actBindPhoneCommint.setText("绑定手机");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // 用于解绑和绑定
        bindType = getIntent().getIntExtra("band", 0);
        LogUtils.s("传值过来的数据为:----" + bindType);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nulling the field after unregistering means a second onStop with no new send does
        // nothing.
        if (mSMSBroadcastReceiver != null) {
            this.unregisterReceiver(mSMSBroadcastReceiver);
            mSMSBroadcastReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initActionBar() {
        // 返回键
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //修改背景图片
        back.setImageResource(R.drawable.ht_a);
        // The title reflects bindType as it stands when this method runs from initSuccessView.
        if (bindType == 1) {
            homeTvSousuo.setText("解绑手机");
        } else {
            homeTvSousuo.setText("绑定手机");
        }

        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks if the app has permission to receive SMS
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have SMS receive permission
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.RECEIVE_SMS");
        // The permission is only requested when it has not been granted. Otherwise the call
        // returns without prompting.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
    @OnClick({R.id.act_bind_phone_send, R.id.act_bind_phone_commint})
    public void onClick(View view) {
        // Both buttons pass through CommonUtils.isFastDoubleClick, so a click that it flags as too
        // quick is ignored entirely.
        if (!CommonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.act_bind_phone_send:
                    // 申请短信权限
                    verifyStoragePermissions(BindPhoneActivity.this);
                    // 获取手机号码
                    bindPhone = actBindPhoneEt.getText().toString().trim();
                    // An empty number, or one rejected by StringUtils.isChinaPhoneLegal, only
                    // shows a toast, and no receiver or request is started.
                    if (TextUtils.isEmpty(bindPhone) || !StringUtils.isChinaPhoneLegal(bindPhone)) {
                        Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        // inits creates mSMSBroadcastReceiver, so it has to run before the
                        // setOnReceivedMessageListener call below, or that call would act on null.
                        inits();
                        //  判断当前是绑定手机还是解绑定手机
                        if (bindType == 1) {
                            unBindCode();
                        } else {
                            bindCode();
                        }
                        // Whatever text the receiver passes on replaces the contents of the code
                        // field.
                        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
                            @Override
                            public void onReceived(String message) {
                                actBindPhoneCode.setText(message);
                            }
                        });
                    }
                    break;
                case R.id.act_bind_phone_commint:
                    bindPhone = actBindPhoneEt.getText().toString().trim();
                    bindCode = actBindPhoneCode.getText().toString().trim();
                    // Writes the trimmed code back so the field shows exactly what is sent.
                    actBindPhoneCode.setText(bindCode);
                    if (TextUtils.isEmpty(bindPhone) || TextUtils.isEmpty(bindCode)) {
                        Toast.makeText(this, "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // The progress bar is hidden again in the posted result runnable, or in
                        // the IOException handler.
                        actBindPhonepb.setVisibility(View.VISIBLE);
                        if (bindType == 1) {
                            unbindPhone();
                        } else {
                            bindPhone();
                        }
                    }
                    break;
            }
        }
    }
    //解绑验证码
    private void unBindCode() {
        // Builds attach0 as {"a":"2","b":phone} with crud 3 and request id 3. Request id 3 posts
        // to the same URL as id 0, but a -2 result gets the "not bound" message.
        new BindMobileThread(3, "2", bindPhone,
                3, 1).start();
    }
    // 绑定发送验证码
    private void bindCode() {
        // Builds attach0 as {"a":"1","b":phone} with crud 3 and request id 0. A -2 result gets the
        // "already bound" message.
        new BindMobileThread(3, "1", bindPhone,
                0, 1).start();
    }
    /**
     * 绑定
     */
    private void bindPhone() {
        // Sends the number as "a" and the code as "b" with crud 1 and request id 1. A success
        // stores the number in the session.
        new BindMobileThread(1, bindPhone, bindCode,
                1, 2).start();
    }
    /**
     * 解绑
     */
    private void unbindPhone() {
        // Uses crud 3 and request id 2. The what value passed in is only stored by the thread and
        // never read.
        new BindMobileThread(3, bindPhone, bindCode,
                2, 50001).start();
    }
    static class  MyHandler extends Handler {
        WeakReference<BindPhoneActivity> mActivityReference;
        MyHandler(BindPhoneActivity activity) {
            mActivityReference= new WeakReference<BindPhoneActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            final BindPhoneActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case UPDATE_TEAY_TIME:
                        // Worked trace: the first message shows 60 and leaves 59, and each later
                        // message one second apart shows the next lower value. After the message
                        // that shows 1, delayTime is 0, so the next message goes to the else
                        // branch. The button stays disabled while the countdown runs.
                        if (activity.delayTime > 0) {
                            activity.actBindPhoneSend.setText("重新获取(" + activity.delayTime + ")");
                            activity.actBindPhoneSend.setTextColor(Color.parseColor("#cccccc"));
                            activity.actBindPhoneSend.setClickable(false);
                            activity.handler.sendEmptyMessageDelayed(UPDATE_TEAY_TIME, 1000);
                            activity.delayTime--;
                        } else {
                            // Resetting to 60 here lets the next successful code request start a
                            // full countdown.
                            activity.delayTime = 60;
                            activity.actBindPhoneSend.setText("获取验证码");
                            activity.actBindPhoneSend.setTextColor(Color.parseColor("#f27e30"));
                            activity.actBindPhoneSend.setClickable(true);
                        }
                        break;
                }
            }
        }
    }
    /**
     * Holds one request. The constructor packs the phone and code into OperateType.attach0, and
     * run makes the network call off the main thread.
     */
    class BindMobileThread extends Thread {
        private OperateType operateType;
        /**
         * 对应handle返回的what
         */
        private int what;

        public BindMobileThread(int crud, String phone, String pwd,
                                int requestId, int what) {
            // This writes the activity's field, not a field of the thread.
            BindPhoneActivity.this.requestId = requestId;
            this.what = what;
            operateType = new OperateType();
            operateType.crud = crud;
            LogUtils.s("phone2"+phone);
            JSONObject jb = new JSONObject();
            try {
                jb.put("a", phone);
                // "b" is left out when pwd is null or empty, so attach0 then carries only "a".
                if(pwd != null && !pwd.equals("")){
                    jb.put("b", pwd);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            operateType.attach0 = jb.toString();
        }
        @Override
        public void run() {
            // Passes the activity-wide requestId as it is at run time. The Result that comes back
            // is discarded.
            getMobilePhoneMSMS(operateType,requestId);
        }
    }
    /**
     * 发送验证码、绑定或解绑请求
     */
    public Result getMobilePhoneMSMS(OperateType operateType, final int id) {
        // 只使用 douGameId = 10004 的渠道
        mDeviceProperties.douGameId = "10004";
        // This local lookup is separate from the cached session field. It only decides whether a
        // successful result updates LeygameAppService.
        final Session session = DataSupport.findFirst(Session.class);
        final Result result;

        // When no Session is stored, this object is empty, and the request then carries only the
        // operate-type entry.
        JSONObject json = getSessionAndDevicesPropertiesJson();
        try {
            // Adds the operate type under its short name, next to the session and device entries.
            json.put(operateType.getShortName(), operateType.buildJson());
        } catch (JSONException e) {
            return null;
        }
        BaseProtocol photoProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        InputStream gzipInput = null;
        try {
            // Request id picks the endpoint. Ids 0 and 3 post to the same URL, and the id is used
            // again later to pick the response handling.
            switch (id) {
                case 0:
                    gzipInput = photoProtocol.postSDK(
                            "http://sdk.example/sdk.action?a=1&b=1&requestId=14",
                            json.toString());
                    break;
                case 1:
                    gzipInput = photoProtocol.postSDK(
                            "http://sdk.example/sdk.action?a=1&b=1&requestId=15",
                            json.toString());
                    break;
                case 2:
                    gzipInput = photoProtocol.postSDK(
                            "http://sdk.example/sdk.action?a=1&b=1&requestId=16",
                            json.toString());
                    break;
                case 3:
                    gzipInput = photoProtocol.postSDK(
                            "http://sdk.example/sdk.action?a=1&b=1&requestId=14",
                            json.toString());
                    break;
                default:
                    break;
            }

            // The response is a gzip stream. It is decompressed and read as text before being
            // parsed as JSON.
            String data = Utils.readJsonData(Utils.unzip(gzipInput));
            LogUtils.s("get channel message json -> " + data);
            // A null body returns null before anything is posted to the UI, so the progress bar
            // stays visible.
            if (data == null)
                return null;
            result = JsonUtil
                    .parseJSonObject(Result.class, data);
            // On resultCode 0 with a stored session, that session becomes the app-wide logged-in
            // session and is written out by syncSession. This happens before the UI branch runs.
            if (session != null && result.resultCode == 0) {
                // 登录成功
                LeygameAppService.mSession = session;
                LeygameAppService.isLogin = true;
                syncSession();
            }
            // UI work is posted to the application's main-thread handler. result is final so the
            // runnable can read it.
            MyApplication.getHandler().post(
                    new Runnable() {
                        @Override
                        public void run() {
                            actBindPhonepb.setVisibility(View.GONE);
                            final int resultCode = result.resultCode;
                            switch (id) {
                                case 0:
                                    //接受验证码
                                    if (resultCode == 0) {
                                        // Starts the countdown, with MyHandler processing its
                                        // first tick straight away.
                                        handler.sendEmptyMessage(UPDATE_TEAY_TIME);
                                        Toast.makeText(BindPhoneActivity.this, "发送成功,两分钟内请查收", Toast.LENGTH_SHORT).show();
                                    } else if (resultCode==-2){
                                        Toast.makeText(UIUtils.getContext(), "此手机号码已绑定过账号", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(UIUtils.getContext(), "短信发送失败,请重新获取", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1:
                                    if (resultCode == 0) {
                                        //绑定成功
                                        LeygameAppService.mSession.bindMobile = bindPhone;
                                        ContentValues allUsers = new ContentValues();
                                        allUsers.put("bindMobile", bindPhone);
                                        DataSupport.updateAll(Session.class,allUsers,"bindMobile = ?","");
                                        finish();
                                    } else if (resultCode==-2){
                                        Toast.makeText(UIUtils.getContext(), "此手机号码已绑定过账号", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(UIUtils.getContext(), "绑定失败,请重新绑定", Toast.LENGTH_SHORT).show();
                                    }

                                    break;

                                case 2:
                                    //解绑定成功
                                    if (resultCode == 0) {
                                        // Clears the bound number in memory and in the stored
                                        // Session rows whose bindMobile matches the current
                                        // number, then closes the screen.
                                        LeygameAppService.mSession.bindMobile = "";
                                        ContentValues allUsers = new ContentValues();
                                        allUsers.put("bindMobile", "");
                                        DataSupport.updateAll(Session.class, allUsers, "bindMobile = ?", bindPhone);
                                        finish();
                                    } else if (resultCode==-2){
                                        Toast.makeText(UIUtils.getContext(), "此手机号码未绑定过账号", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(UIUtils.getContext(), "解绑失败,请重新绑定", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 3:
                                    //发送验证码
                                    if (resultCode == 0) {
                                        handler.sendEmptyMessage(UPDATE_TEAY_TIME);
                                        Toast.makeText(BindPhoneActivity.this, "发送成功,两分钟内请查收", Toast.LENGTH_SHORT).show();
                                    } else if (resultCode==-2){
                                        Toast.makeText(UIUtils.getContext(), "此手机号码未绑定过账号", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(UIUtils.getContext(), "短信发送失败,请重新获取", Toast.LENGTH_SHORT).show();
                                    }
                                    break;

                            }
                        }
                    });

        } catch (final IOException e) {
            // The toast must run on the UI thread because this code runs on a BindMobileThread.
            runOnUiThread(new Runnable() {
                public void run() {
                    actBindPhonepb.setVisibility(View.GONE);
                    Toast.makeText(BindPhoneActivity.this, "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
            return null;
        }finally {
            // Runs on every exit, including the early returns, so the stream is closed whenever it
            // was opened.
            CommonUtils.closeStream(gzipInput);
        }
        return result;
    }
    /**
     * 获取会话和设备信息的参数json
     */
    private JSONObject getSessionAndDevicesPropertiesJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if(session == null){
                session = DataSupport.findFirst(Session.class);
            }
            if(session != null){
                jsonObject.put(session.getShortName(), session.buildJson());
                jsonObject.put(mDeviceProperties.getShortName(), mDeviceProperties.buildJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 保存用户名到本地
     */
    private boolean syncSession() {
        TSession tSession = TSession.getInstance(this);
        Utils.writeAccount2SDcard(
                LeygameAppService.mSession.userName,
                LeygameAppService.mSession.password);
        return tSession.update(LeygameAppService.mSession);
    }
}
