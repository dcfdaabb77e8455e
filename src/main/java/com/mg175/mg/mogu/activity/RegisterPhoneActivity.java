/*
 * Runs a two-step phone sign-up screen: the first panel (actRegisterLl1) takes a phone number and
 * an SMS code, and the second (actRegisterLl2) takes a password twice. Each click validates input
 * on the UI thread and then submits one of three Runnables to a thread pool. Those Runnables make
 * blocking network calls and post their UI changes back through the application handler. Asking
 * for a code first checks whether the number is already registered, then requests a code and
 * starts a 60-second countdown driven by MyHandler. A correct code switches to the password panel,
 * and a successful register call stores the session, starts MatrixGameAppService and closes the
 * screen. The fields userPhone, code and confirmPwd are written by click handlers and read later
 * by the background tasks.
 */
package com.mg175.mg.mogu.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mg175.mg.mogu.bean.SmsBean;
import com.mg175.mg.mogu.bean.sdk.ChannelMessage;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.bean.sdk.TSession;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.protocol.CheckSMSProtocol;
import com.mg175.mg.mogu.protocol.RegisterPhoneProtocl;
import com.mg175.mg.mogu.protocol.RegisterProtocol;
import com.mg175.mg.mogu.receiver.SMSBroadcastReceiver;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.service.MatrixGameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.StringUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

public class RegisterPhoneActivity extends BaseActivity {
    /**
     * Action for incoming SMS broadcasts, used only to build the receiver's IntentFilter.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";


    @Bind(R.id.back)
    ImageView homeIvMe;//返回键
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;//标题名
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;//分享键
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;//标题布局

    @Bind(R.id.act_register_phone)
    EditText actRegisterPhone;//输入手机号码

    @Bind(R.id.act_register_code)
    EditText actRegisterCode;//验证码

    @Bind(R.id.act_register_code_btn)
    TextView actRegisterCodeBtn;//获取验证码

    @Bind(R.id.act_register_btn)
    TextView actRegisterBtn;//下一步

    @Bind(R.id.act_register_zhu_ce)
    TextView actRegisterZhuCe;//账号注册的注册

    @Bind(R.id.act_register_ll_1)
    RelativeLayout actRegisterLl1;

    @Bind(R.id.act_register2_phone_pwd)
    EditText actRegister2PhonePwd;//输入密码

    @Bind(R.id.act_register2_confirm_pwd)
    EditText actRegister2ConfirmPwd;//再次输入密码

    @Bind(R.id.act_register_pb)
    ProgressBar actRegisterpb;//进度条

    @Bind(R.id.act_register2_btn)
    TextView actRegister2Btn;//注册

    @Bind(R.id.act_register_ll_2)
    LinearLayout actRegisterLl2;

    @Bind(R.id.act_register_xy)
    TextView actRegisterXieyi;//注册协议

    @Bind(R.id.fl_back)
    FrameLayout flBack;

    /**
     * Rebuilt on every register call and sent together with the session in the request body.
     */
    private DeviceProperties mDeviceProperties;

    /**
     * Each task field is set just before its task is submitted, and the task clears it at the end
     * of its run.
     */
    private LoadDataTask mLoadDataTask;

    private LoadDataTask2 mLoadDataTask2;
    private LoadDataTask3 mLoadDataTask3;
    /**
     * Created in onResume and released in onStop, so it is null while the activity is stopped; the
     * code-button click attaches its listener.
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Read from the phone field by regixCode and registPhone, then used by the tasks as the number
     * to check, the number that receives the code, and the base of the generated user name.
     */
    private String userPhone;

    /**
     * UPDATE_TEAY_TIME is the countdown tick message, and delayTime counts the seconds left before
     * the code button can be used again.
     */
    private static final int UPDATE_TEAY_TIME = 103;
    private int delayTime = 60;

    private Handler handler = new MyHandler(this);

    /**
     * Holds the activity only weakly, so countdown ticks still queued after the activity is gone
     * are dropped instead of keeping it alive.
     */
    static class MyHandler extends Handler {

        WeakReference<RegisterPhoneActivity> mActivityReference;

        MyHandler(RegisterPhoneActivity activity) {
            mActivityReference = new WeakReference<RegisterPhoneActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final RegisterPhoneActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case UPDATE_TEAY_TIME:
                        // Each tick shows the seconds left, greys out and disables the button,
                        // schedules the next tick one second later, then decrements. Starting from
                        // 60, the ticks show 60 down to 1, and the 61st tick finds 0, restores the
                        // button and resets the counter to 60.
                        if (activity.delayTime > 0) {
                            activity.actRegisterCodeBtn.setText("重新获取(" + activity.delayTime + ")");
                            activity.actRegisterCodeBtn.setTextColor(Color.parseColor("#cccccc"));
                            activity.actRegisterCodeBtn.setClickable(false);
                            activity.handler.sendEmptyMessageDelayed(UPDATE_TEAY_TIME, 1000);
                            activity.delayTime--;
                        } else {
                            activity.delayTime = 60;
                            activity.actRegisterCodeBtn.setText("获取验证码");
                            activity.actRegisterCodeBtn.setTextColor(Color.parseColor("#f27e30"));
                            activity.actRegisterCodeBtn.setClickable(true);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        // Nothing is loaded before showing the screen, so the loading pager always goes straight
        // to the success view.
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.activity_register, null);

        // Binding has to come before initActionBar and the agreement text, since both use the
        // bound fields.
        ButterKnife.bind(this, inflate);

        initActionBar();

        //注册协议
        actRegisterXieyi.setText("《示例游戏用户协议》");

        return inflate;
    }


    @Override
    public void initActionBar() {

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts as a step back: on the phone panel it closes the screen, and on the
                // password panel it returns to the phone panel without clearing any input.
                if (actRegisterLl1.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    actRegisterLl1.setVisibility(View.VISIBLE);
                    actRegisterLl2.setVisibility(View.GONE);

                }
            }
        });


        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));//标题布局背景
        homeIvMe.setImageResource(R.drawable.ht_a);//返回键
        homeTvSousuo.setText("手机注册");//标题
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        // INVISIBLE hides the share icon but keeps its space, so the centred title stays where it
        // was.
        homeIvXz.setVisibility(View.INVISIBLE);
    }


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.RECEIVE_SMS};

    /**
     * Checks if the app has permission to receive SMS
     * <p/>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have receive SMS permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS);

        // Prompts only when RECEIVE_SMS is not yet granted. The request is asynchronous, so the
        // caller carries on before the user answers.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @OnClick({R.id.act_register_btn, R.id.act_register_zhu_ce, R.id.act_register_xy, R.id.act_register_code_btn, R.id.act_register2_btn})
    public void onClick(View view) {
        // Drops a click that follows another one too quickly, on top of the binder's debouncing.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.act_register_btn:
                //下一步按钮,跳转到输入密码界面
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state rather than always hiding it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                registPhone();


                break;
            case R.id.act_register_zhu_ce:
                //账号注册按钮,跳转到账号注册界面
                Intent intent = new Intent(this, RegisterAccountActivity.class);
                startActivity(intent);
                // Finishing here means back from the account screen does not return to this one.
                finish();
                break;
            case R.id.act_register_xy:
                //注册协议按钮,对话框显示注册协议
                dialog();
                break;
            case R.id.act_register_code_btn:
                //获取验证码按钮
                verifyStoragePermissions(this);
                regixCode();


                // Whatever text the receiver hands to this listener is copied into the code field.
                mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
                    @Override
                    public void onReceived(String message) {
                        actRegisterCode.setText(message);

                    }
                });
                break;

            case R.id.act_register2_btn:
                //下一页完成按钮

                //隐藏输入法界面
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // Validates the passwords and, if they pass, starts registration on a background
                // thread.
                registCommit();


                break;
        }
    }

    /**
     * Shows the agreement layout in a styled dialog, and its button only dismisses it.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(this, R.style.style_dialog);
        dialog.setContentView(R.layout.item_dialog_style);
        dialog.show();
        TextView btn = (TextView) dialog.findViewById(R.id.btn);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // ColorDrawable(0) is fully transparent, which removes the window's default background so
        // only the layout's own background draws.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Checks run in this order: empty, pattern (StringUtils.matchPwd), then equality. The first
     * check that fails shows its toast and nothing else happens.
     */
    private void registCommit() {

        //1.获取输入框的内容
        String pwd = actRegister2PhonePwd.getText().toString().trim();

        // Kept in a field rather than a local because LoadDataTask3 reads it later on another
        // thread.
        confirmPwd = actRegister2ConfirmPwd.getText().toString().trim();

        //2.对输入框内容进行校验
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
            //3返回的密码或者确认密码做非空判断
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if ((!StringUtils.matchPwd(pwd)) || (!StringUtils.matchPwd(confirmPwd))) {
                //4.返回的密码或者确认密码做正则表达式判断
                Toast.makeText(this, "密码不规范,请重新输入", Toast.LENGTH_SHORT).show();
            } else {
                if (!pwd.equals(confirmPwd)) {
                    //5.判断两次密码是否一致
                    Toast.makeText(this, "两次密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    //6.进度条显示
                    actRegisterpb.setVisibility(View.VISIBLE);
                    //开联网请求
                    mLoadDataTask3 = new LoadDataTask3();
                    // The progress bar stays visible until register hides it on either the success
                    // path or the IOException path.
                    ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask3);
                }
            }
        }
    }

    class LoadDataTask3 implements Runnable {

        @Override
        public void run() {
            // The "" + concatenation turns a null userPhone into the text "null".
            register("" + userPhone, confirmPwd);
            mLoadDataTask3 = null;
        }
    }


    /**
     * Blocks on the network, so it must run off the UI thread. It first clears the global login
     * state and deletes stored Session rows, so a failed attempt leaves the user logged out. It
     * returns the parsed Result, or null when the response is empty, unparsable or the call throws
     * IOException.
     */
    public Result register(final String userName, final String password) {
        mDeviceProperties = new DeviceProperties(RegisterPhoneActivity.this);
        // Fixed game id sent with the device properties.
        mDeviceProperties.douGameId = "10004";

        LeygameAppService.isLogin = false;
        LeygameAppService.mSession = new Session();
        DataSupport.deleteAll(Session.class);
        //随机生成后两位字母
        String suffix = "";
        for (int i = 0; i < 2; i++) {
            // Math.random() * 26 + 97 lies in [97, 123), and the int cast gives 97 to 122, which
            // are 'a' to 'z'. For example, 0.5 gives 13 + 97 = 110, which is 'n', so the name
            // becomes "mg" + phone + two letters such as "nq".
            int intValue = (int) (Math.random() * 26 + 97);
            suffix = suffix + (char) intValue;
        }
        LeygameAppService.mSession.userName = "mg" + userName + suffix; //随机生成一个用户名
        LeygameAppService.mSession.bindMobile = userName;
        // The password goes into the request MD5-encoded.
        LeygameAppService.mSession.password = Utils.md5Encode(password);

        // isfastPay is 0 when the channel's pay types include 6, and 1 otherwise.
        if (ChannelMessage.getPayType().contains(6))
            mDeviceProperties.isfastPay = 0;
        else
            mDeviceProperties.isfastPay = 1;

        //以下是访问网络
        BaseProtocol baseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };

        InputStream in = null;

        try {
            in = baseProtocol.postSDK("http://sdk.game-platform.example/sdk.action?a=1"
                    + "&b=" + 1 + "&requestId="
                    + 0, JsonUtil.getSessionAndDevicesPropertiesJson(LeygameAppService.mSession, mDeviceProperties).toString());

            // The response stream is unzipped before being read as JSON text.
            String json = Utils.readJsonData(Utils.unzip(in));

            LogUtils.s("register json -> " + json);

            if (json == null)
                return null;

            // The same JSON is parsed twice: once as the Result status and once as the Session
            // account data.
            final Result result = JsonUtil.parseJSonObject(Result.class, json);

            final Session session = JsonUtil.parseJSonObject(Session.class, json);

            if (result == null)
                return null;

            LogUtils.s("register session -> " + session);
            // 注册成功
            if (session != null && result.resultCode == 0) {
                LeygameAppService.mSession = session;
                LeygameAppService.mSession.autoLogin = 1;
                LeygameAppService.mSession.password = password;
                LeygameAppService.isLogin = true;
                //同步到本地,立马更新数据库
                syncSession();

                countLog();

            }
            // Push registration runs whatever the result, using the user name of the current
            // session, which is the locally built one if registration failed.
            XGPushManager.registerPush(RegisterPhoneActivity.this, LeygameAppService.mSession.userName,
                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            LogUtils.d("TPush", " 注册成功，设备token为：" + data);
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            LogUtils.d("TPush", " 注册失败，错误码：" + errCode + ",错误信息：" + msg);
                        }
                    });

            //开启service
            MyApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    actRegisterpb.setVisibility(View.GONE);
                    int resultCode = result.resultCode;
                    if (resultCode == 0) {
                        boolean save = session.save();
                        if (save) {
                            LogUtils.s(session.userName + ":存储成功----------------------");
                        } else {
                            LogUtils.s("存储失败-----------------------");

                        }
                        Intent intent = new Intent(RegisterPhoneActivity.this, MatrixGameAppService.class);
                        startService(intent);
                        finish();
                    } else {
                        Toast.makeText(RegisterPhoneActivity.this, "注册失败,请重新注册", Toast.LENGTH_SHORT).show();
                        actRegisterLl1.setVisibility(View.VISIBLE);
                        actRegisterLl2.setVisibility(View.GONE);
                    }
                }
            });

            return result;
        } catch (IOException e) {
            // The progress bar is hidden here as well, so it does not stay up after a network
            // failure.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    actRegisterpb.setVisibility(View.GONE);
                    Toast.makeText(RegisterPhoneActivity.this, "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early null returns, so the response stream is
            // always closed once opened.
            CommonUtils.closeStream(in);
        }

    }

    /**
     * Sends a synchronous OkHttp GET, so it may only be called off the UI thread; register calls
     * it from its background path. The path segments are sessionId, userName, 1, the app version
     * name and 1.
     */
    private void countLog() {
        OkHttpClient okHttpClient = new OkHttpClient();
        String url = "http:/api.stats-host.example:927/MGAppBaseService.svc/CountLog" + "/"
                + LeygameAppService.mSession.sessionId + "/" + LeygameAppService.mSession.userName + "/" +
                ""+1+ "/" + PkgUtils.getVersionName(UIUtils.getContext()) + "/" + "1";


        // 日志中隐藏sessionId
        LogUtils.e("请求结果:" + url.replace("/" + LeygameAppService.mSession.sessionId + "/", "/***/"));

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            // The body is read only for a successful response; failures are only printed and never
            // reach register.
            if (response.isSuccessful()) {
                LogUtils.e("请求结果:" + response.body().string());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the account name and password through Utils and updates the TSession store. Its
     * boolean result is ignored by register.
     */
    private boolean syncSession() {
        TSession t = TSession.getInstance(this);
        Utils.writeAccount2SDcard(LeygameAppService.mSession.userName, LeygameAppService.mSession.password);
        return t.update(LeygameAppService.mSession);
    }

    /**
     * 获取验证码
     */
    private void regixCode() {
        //1.得到手机号
        userPhone = actRegisterPhone.getText().toString().trim();

        //2.手机号是否合法
        if (TextUtils.isEmpty(userPhone) || (!StringUtils.isChinaPhoneLegal(userPhone))) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            mLoadDataTask = new LoadDataTask();
            // The countdown is not started here; LoadDataTask starts it only after the server
            // reports the code as sent.
            ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
        }
    }

    /**
     * 下一步按钮
     */

    private String code;
    private String confirmPwd;

    private void registPhone() {
        //1.得到手机号和验证码
        userPhone = actRegisterPhone.getText().toString().trim();


        code = actRegisterCode.getText().toString().trim();

        // Writes the trimmed code back into the field, which removes surrounding spaces the user
        // typed.
        actRegisterCode.setText(code);

        //2.判断手机号和验证码是否合法
        if (TextUtils.isEmpty(userPhone) || (!StringUtils.isChinaPhoneLegal(userPhone))) {
            //3.不合法,提示该手机号码
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {

            // The phone has already passed the previous check at this point, so only an empty code
            // shows this toast.
            if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(code)) {
                Toast.makeText(this, "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                //4.合法,得到数据,跳转

                mLoadDataTask2 = new LoadDataTask2();
                ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask2);
            }
        }
    }

    /**
     * 提交验证码
     */
    class LoadDataTask2 implements Runnable {

        @Override
        public void run() {

            // Re-reads the code field from this worker thread, so an edit made after the click is
            // what gets sent.
            code = actRegisterCode.getText().toString().trim();


            CheckSMSProtocol checkSmsProtocol = new CheckSMSProtocol();

            try {
                // The phone number and the code are sent concatenated as a single argument.
                final SmsBean smsBean = checkSmsProtocol.loadDataFromNet(userPhone + code);
                final boolean checkMsgCodeResult = smsBean.isCheckMsgCodeResult();
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A correct code swaps the phone panel for the password panel, and a wrong
                        // code only shows a toast.
                        if (checkMsgCodeResult) {
                            actRegisterLl1.setVisibility(View.GONE);
                            actRegisterLl2.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(RegisterPhoneActivity.this, "验证码错误,请重新发送", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (IOException e) {
                // On a network error the exception is only printed, so the user stays on the phone
                // panel with no message.
                e.printStackTrace();
            }


            mLoadDataTask2 = null;
        }
    }

    /**
     * 获取验证码
     */

    class LoadDataTask implements Runnable {

        @Override
        public void run() {
            final RegisterProtocol protocol = new RegisterProtocol();
            final RegisterPhoneProtocl protoc = new RegisterPhoneProtocl();

            try {
                // First call: asks whether the number is already registered.
                final SmsBean phoneSmsBean = protoc.loadDataFromNet(userPhone);

                final boolean checkPhoneResult = phoneSmsBean.CheckPhoneResult;

                if (checkPhoneResult) {
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterPhoneActivity.this, "该账号已注册", Toast.LENGTH_SHORT).show();
                        }
                    });
                }


                // A registered number stops here after its toast, so no code is requested.
                if (checkPhoneResult) {

                    LogUtils.e("判断是否注册过:-----------------" + checkPhoneResult);
                    return;
                }


                // Second call: requests the SMS code, and its res string is handled on the UI
                // thread.
                final SmsBean smsBean = protocol.loadDataFromNet(userPhone);

                final SmsBean.GetMsgCodeResultBean getMsgCodeResult = smsBean.getGetMsgCodeResult();

                final String res = getMsgCodeResult.get_res();

                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // res is parsed as an int. Codes -4 to -1 show their error toasts, 0
                        // confirms the send and starts the countdown, and any other value shows
                        // nothing.
                        switch (Integer.parseInt(res)) {
                            case -4:
                                //手机号码格式不正确
                                Toast.makeText(RegisterPhoneActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                                break;
                            case -3:
                                //校验失败
                                Toast.makeText(RegisterPhoneActivity.this, "校验失败", Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                //验证码次数已达上限,请明天再试
                                Toast.makeText(RegisterPhoneActivity.this, "验证码次数已达上限,请明天再试", Toast.LENGTH_SHORT).show();
                                break;
                            case -1:
                                //验证码次数已达上限,请明天再试
                                Toast.makeText(RegisterPhoneActivity.this, "验证码次数已达上限,请明天再试", Toast.LENGTH_SHORT).show();
                                break;
                            case 0:
                                //发送成功
                                Toast.makeText(RegisterPhoneActivity.this, "发送成功,两分钟内请查收", Toast.LENGTH_SHORT).show();
                                handler.sendEmptyMessage(UPDATE_TEAY_TIME);
                                break;
                        }
                    }
                });


            } catch (IOException e) {
                e.printStackTrace();
            }


            mLoadDataTask = null;
        }
    }


    /**
     * 监听接受短信
     */
    private void registerDateTransReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // 注册广播
        intentFilter.setPriority(Integer.MAX_VALUE);
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        this.registerReceiver(mSMSBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume creates and registers a new receiver, and onStop unregisters the current
        // one.
        registerDateTransReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 注销广播
        if (mSMSBroadcastReceiver != null) {
            this.unregisterReceiver(mSMSBroadcastReceiver);
            mSMSBroadcastReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
