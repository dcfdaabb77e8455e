/*
 * Shows the user-centre screen (login state, wallet balance, bound phone, notification count) and
 * a list of entries that open other screens, and also runs logout, the update check and avatar
 * upload. The Session row stored with LitePal is the shared state: onResume calls inits, which
 * reloads it, fetches the balance and pay-password status on a pool thread, and hands view changes
 * back with runOnUiThread. onClick reloads the session before every choice, so most entries send a
 * user without a session to LoginActivity. Background work reports to the UI through MyHandler,
 * runOnUiThread or the application handler, because views may only be touched on the main thread
 * and may already be unbound.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.mg175.mg.mogu.activity.AlterPwdActivity;
import com.mg175.mg.mogu.activity.BindPhoneActivity;
import com.mg175.mg.mogu.activity.DiscountExplainActivity;
import com.mg175.mg.mogu.activity.ExpenseCalendarActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.MessageListActivity;
import com.mg175.mg.mogu.activity.OnlineHelpActivity;
import com.mg175.mg.mogu.activity.PayPasswordActivity;
import com.mg175.mg.mogu.activity.PlatformMoneyActivity;
import com.mg175.mg.mogu.activity.TicklingActivity;
import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.SplashBean;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.core.ImageMainActivity;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.po.XGNotification;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.protocol.SplashProtocol;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.uitls.AsyncTaskUtil;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.PhotoPopwindow;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class PersonalFragment extends Fragment {
    private static final int UPDATE_TEAY_UI = 1000;
    /**
     * Request code for the system camera intent started by getImageFromCamera; onActivityResult
     * switches on it to read the captured photo.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1001;
    /**
     * Request code for the ImageMainActivity picker launched from MyHandler case 111;
     * onActivityResult reads the chosen Uri list under it.
     */
    public static final int REQUEST_CODE = 1002;

    private PhotoPopwindow mPhotoPopwindow;
    /**
     * MyHandler shows the update dialog for this code, which initDatas sends when the server's
     * version code is higher than the installed one.
     */
    private static final int MSG_SHOW_UPDATE_DIALOG = 100;
    /**
     * Sent by CheckUpdateRunnable when the update request throws IOException; MyHandler turns it
     * into a network-failure toast.
     */
    private static final int MSG_WHAT_NET_ERROR = 300;
    /**
     * Last update-check response, written on the CheckUpdateRunnable thread and read later on the
     * main thread by alertUpdateDialog for the version name and download base address.
     */
    private SplashBean mBean;
    // 服务器code
    private int serverVersionCode;
    // 本地versionName
    private String localVersionName;
    // 本地code
    private int localVersionCode;
    // 服务器apk下载地址
    private String downloadURL;
    private AsyncTaskUtil mDownloadAsyncTask;
    private String updateDesc;
    /**
     * Sent by initDatas when the server code is not higher; MyHandler then reads the installed
     * version name for the up-to-date toast.
     */
    private static final int UPDATE_TEAY_TIME = 103;
    /**
     * Root view built in onCreateView and returned to the framework; ButterKnife binds all the
     * fields below from it.
     */
    public View inflate;
    @Bind(R.id.personal_fragment_pb)
    ProgressBar personalFragmentPb;
    @Bind(R.id.personal_user_icon)
    ImageView personalUserIcon;
    @Bind(R.id.personal_login)
    TextView personalLogin;
    @Bind(R.id.personal_purse)
    TextView personalPurse;
    @Bind(R.id.personal_purse_rl)
    RelativeLayout personalPurseRl;
    @Bind(R.id.personal_phone)
    TextView personalPhone;
    @Bind(R.id.personal_phone_rl)
    RelativeLayout personalPhoneRl;
    @Bind(R.id.personal_ll)
    LinearLayout personalLl;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.personal_login_pwd)
    TextView personalLoginPwd;
    @Bind(R.id.personal_zhifu_pwd)
    TextView personalZhifuPwd;
    @Bind(R.id.personal_download_manage)
    TextView personalDownloadManage;
    @Bind(R.id.personal_moudle_rl)
    LinearLayout personalMoudleRl;
    @Bind(R.id.personal_nao_size)
    TextView personalNaoSize;
    @Bind(R.id.personal_discount_explain)
    FrameLayout personalDiscountExplain;
    @Bind(R.id.personal_abel_group)
    TextView personalAbelGroup;
    @Bind(R.id.personal_me)
    TextView personalMe;
    @Bind(R.id.personal_online_help)
    TextView personalOnlineHelp;
    @Bind(R.id.personal_inspect_update)
    TextView personalInspectUpdate;
    @Bind(R.id.personal_tickling)
    TextView personalTickling;

    @Bind(R.id.personal_title_rl)
    LinearLayout personalTitleRl;
    /**
     * Shared by every navigation branch in onClick; each branch overwrites it before calling
     * startActivity, so no extras carry over between taps.
     */
    private Intent intent;
    /**
     * Recreated by each payment request; logout reuses whatever instance the last of those
     * requests left here.
     */
    private DeviceProperties mDeviceProperties;
    /**
     * Written on the pool thread in inits and read inside the posted runOnUiThread block, which
     * checks it for null before formatting the balance.
     */
    private Result result;
    /**
     * Filled by TaskRunnable; stays null until that load finishes or if it fails, and the QQ group
     * entry in onClick checks for that.
     */
    private HomeBean homePictureBean;
    private HomePictureProtocol homePictureProtocol;
    private LoadDataTask mLoadDataTask;
    /**
     * Pixel edge of the avatar drawable above personalLogin: 100dp when logged in, 120dp in the
     * logged-out look set by unLogin.
     */
    private int imageSize;
    private int type;
    /**
     * Reloaded from the database in onCreateView, inits and every onClick, and replaced by an
     * empty Session during logout.
     */
    private Session mSession;

    /**
     * Handler on the main looper; it is also handed to PhotoPopwindow and AsyncTaskUtil, and its
     * messages run in MyHandler.handleMessage.
     */
    private Handler handler = new MyHandler(this);

    /**
     * Stores param1 in the fragment's arguments under "BUNDLE_KEY_TYPE" so it survives fragment
     * re-creation.
     */
    public static PersonalFragment newInstance(String param1) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TYPE", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the view, binds fields and starts the one-time banner load; the logged-in state is
     * applied later by inits in onResume.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with the application context and no parent, so the layout is not attached here;
        // the framework attaches the returned view.
        inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_personal, null);

        ButterKnife.bind(this, inflate);
        mSession = DataSupport.findFirst(Session.class);
        // Title background is a fixed orange, rgb(255, 84, 0).
        personalTitleRl.setBackgroundColor(Color.rgb(255, 84, 0));
        // Starts in the logged-out layout (details hidden, login prompt shown) until inits finds a
        // session with a non-zero sessionId.
        personalLl.setVisibility(View.GONE);
        textView3.setVisibility(View.VISIBLE);
        // Read once per view creation; initDatas compares the server's code against this value.
        localVersionCode = PkgUtils.getVersionCode(UIUtils.getContext());
        // Loads banner data off the main thread; the QQ group entry depends on its result.
        ThreadPoolProxyFactory.createNormalThreadProxy().execute(new TaskRunnable());
        return inflate;
    }


    /**
     * Refreshes the screen from the stored session: balance and pay-password status come from the
     * network, phone and name from the Session row, and the badge from stored notifications;
     * called on the main thread from onResume.
     */
    private void inits() {
        mSession = DataSupport.findFirst(Session.class);
        if (mSession != null) {
            // Both requests run in order on one pool thread; GetPayPassword's return value is
            // dropped, and only the settingpay preference it writes matters.
            ThreadPoolProxyFactory.createNormalThreadProxy().execute(new Runnable() {
                @Override
                public void run() {
                    result = GetPlatformPayMoney();
                    GetPayPassword();
                    LogUtils.e("GetPlatformPayMone Result -> " + result);
                    // The fragment may be detached by the time the request returns; then the
                    // result is simply not shown.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result != null && personalPurse != null && result.attach0 != null) {
                                    // attach0 holds the balance in hundredths; for example "1234"
                                    // becomes 1234 × 0.01 = 12.34 and is shown as "12.34".
                                    float f = Float.valueOf(result.attach0);
                                    String s = String.format("%.2f", f * 0.01);
                                    personalPurse.setText(s);
                                }
                            }
                        });
                    }
                }
            });


            // A stored session whose sessionId is 0 is not treated as logged in, and the views
            // keep whatever state they already had.
            if (mSession.sessionId != 0) {
                personalLl.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.GONE);
                // Three cases: null bindMobile shows the logged-out label, an empty one shows the
                // "未绑定" label that onClick uses to open phone binding, otherwise the number
                // itself.
                if (mSession.bindMobile == null) {
                    personalPhone.setText("未登录");
                } else if (mSession.bindMobile.length() == 0) {
                    LogUtils.s("手机号牌为:----" + mSession.bindMobile);
                    personalPhone.setText("未绑定");
                } else {
                    personalPhone.setText(mSession.bindMobile);
                }
                // A non-empty name here is what onClick's personal_login branch takes as logged
                // in, leading to the logout dialog.
                personalLogin.setText(mSession.userName);
                //设置默认的图片
                Drawable drawable1 = getResources().getDrawable(R.drawable.touxiang);
                imageSize = UIUtils.dp2Px(100);
                drawable1.setBounds(0, 0, imageSize, imageSize);
                personalLogin.setCompoundDrawables(null, drawable1, null, null);
            }
        } else {
            unLogin();
        }
        //设置铃铛数量
        List<XGNotification> all = DataSupport.findAll(XGNotification.class);

        // With zero rows the badge is hidden rather than showing "0".
        if (all.size() == 0) {
            personalNaoSize.setVisibility(View.GONE);
        } else {
            personalNaoSize.setText(all.size() + "");
            personalNaoSize.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the logged-out look; clearing personalLogin's text makes the next tap on it open
     * LoginActivity. Must run on the main thread because it touches views.
     */
    private void unLogin() {
        //未登录状态
        Drawable drawable1 = getResources().getDrawable(R.drawable.me);
        // Also hides the progress bar that the logout confirmation may have shown.
        personalFragmentPb.setVisibility(View.GONE);
        //设置默认的图片
        imageSize = UIUtils.dp2Px(120);
        drawable1.setBounds(0, 0, imageSize, imageSize);
        personalLogin.setCompoundDrawables(null, drawable1, null, null);

        personalLl.setVisibility(View.GONE);
        textView3.setVisibility(View.VISIBLE);
        personalLogin.setText("");
        personalPhone.setText("未登录");
        personalLl.setVisibility(View.GONE);
        textView3.setVisibility(View.VISIBLE);
        personalLogin.setText("");
        personalPhone.setText("未登录");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads "type" from the host activity's intent, defaulting to 0; this also runs when
        // onHiddenChanged calls onStart by hand.
        type = getActivity().getIntent().getIntExtra("type", 0);
        LogUtils.s("传值过来的数据为:---------------------------------------" + type);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing a hidden fragment does not re-run lifecycle callbacks, so onStart and onResume
        // are called directly to reread the session and refresh the screen through inits.
        if (!hidden) {
            LogUtils.s("onHiddenChanged-------------------------------------");
            onStart();
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        inits();
        LogUtils.s("onResume-------------------------------------");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; background callbacks that can arrive later check personalPurse or
        // personalFragmentPb for null because of this.
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.personal_user_icon, R.id.personal_login, R.id.personal_purse_rl,
            R.id.personal_phone_rl, R.id.textView3, R.id.personal_login_pwd,
            R.id.personal_zhifu_pwd, R.id.personal_download_manage, R.id.personal_discount_explain,
            R.id.personal_abel_group, R.id.personal_me, R.id.personal_online_help, R.id.personal_inspect_update,
            R.id.personal_tickling})
    public void onClick(View view) {
        // The session is reloaded before the double-click check so every branch below sees the
        // current login state, including a logout completed in the background.
        mSession = DataSupport.findFirst(Session.class);
        // Ignores a tap that comes too soon after the previous one, on top of the binder's
        // debouncing.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.personal_user_icon:
                // The pop-up receives the fragment's handler; MyHandler turns messages 110 and 111
                // into the camera and image-picker flows.
                mPhotoPopwindow = new PhotoPopwindow(getActivity(), handler);
                if (mPhotoPopwindow != null) {
                    if (!mPhotoPopwindow.isShowing()) {
                        mPhotoPopwindow.showAtLocation(personalTitleRl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    } else {
                        mPhotoPopwindow.dismiss();
                    }
                }

                break;
            case R.id.personal_login:
                //登录
                String username = personalLogin.getText().toString().trim();
                if (username.length() > 0) {
                    //点击注销
                    if (mSession == null) {
                        Toast.makeText(UIUtils.getContext(), "该账号已注销，请重新登录", Toast.LENGTH_SHORT).show();
                        unLogin();
                    } else {
                        // Logout runs only after the user confirms in this dialog.
                        dialog();
                    }

                } else {
                    //跳转到登录界面
                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.personal_purse_rl:
                //钱包
                if (mSession == null) {
                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(UIUtils.getContext(), PlatformMoneyActivity.class);
                    // PlatformMoneyActivity receives -1 as its "ID" extra from this entry.
                    intent.putExtra("ID", -1);
                    startActivity(intent);
                }
                break;
            case R.id.personal_phone_rl:
                //手机
                if (mSession != null) {
                    String phone = personalPhone.getText().toString().trim();

                    // The text comes from inits: "未绑定" (empty bindMobile) opens binding, a real
                    // number opens unbinding.
                    if (phone.equals("未绑定")) {
                        //跳转到绑定手机号页面
                        bindPhone();

                    } else {
                        // Example: the logged-out label "未登录" has 3 characters, so length > 3
                        // fails and the tap is ignored, while an 11-digit number passes and opens
                        // unbinding.
                        if (phone.length() > 3) {
                            //解绑号码
                            unbindPhone();
                        } else {
                            return;
                        }
                    }
                } else {
                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.textView3:
                intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                startActivity(intent);
                //登录
                break;
            case R.id.personal_login_pwd:
                //        登录密码
                if (mSession == null) {
                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(UIUtils.getContext(), AlterPwdActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.personal_zhifu_pwd:
                //        -支付密码
                if (mSession == null) {
                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(UIUtils.getContext(), PayPasswordActivity.class);
                    // settingpay is written by GetPayPassword: true sends type 1, false or never
                    // written sends type 0.
                    boolean settingpay = SPUtils.getBoolean(UIUtils.getContext(), "settingpay", false);
                    if (settingpay) {
                        intent.putExtra("type", 1);
                    } else {
                        intent.putExtra("type", 0);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.personal_download_manage:
                if (mSession == null) {
                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(UIUtils.getContext(), ExpenseCalendarActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.personal_discount_explain:
                intent = new Intent(UIUtils.getContext(), MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_abel_group:

                //联盟集团
                if (!PkgUtils.isQQClientAvailable(UIUtils.getContext())) {
                    Toast.makeText(UIUtils.getContext(), "暂未检测到 QQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first banner entry's href from TaskRunnable's response is appended as the k
                // parameter of the QQ join-group scheme.
                if (homePictureBean != null && homePictureBean.getGetAPPBannerResult() != null
                        && !homePictureBean.getGetAPPBannerResult().isEmpty()) {
                    intent = new Intent();
                    //将用户key拼接到scheme中
                    intent.setData(Uri.parse(
                            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp" + "%26p%3Dandroid%26k%3D" +
                                    homePictureBean.getGetAPPBannerResult().get(0).get_bhref()));
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(UIUtils.getContext(), "亲,暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personal_me:
//                优惠说明
                intent = new Intent(UIUtils.getContext(), DiscountExplainActivity.class);
                //在Acticity以外打开activity时所用方法
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.personal_online_help:
                //在线帮助
                intent = new Intent(UIUtils.getContext(), OnlineHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_inspect_update:
                //检查更新
                updateVersion();
                break;
            case R.id.personal_tickling:
                intent = new Intent(UIUtils.getContext(), TicklingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the update prompt; only reached through MyHandler after CheckUpdateRunnable has set
     * mBean and initDatas set updateDesc.
     */
    protected void alertUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(UIUtils.getContext(), R.layout.item_splash_dialog, null);
        builder.setView(view);
        final TextView input_edt = (TextView) view.findViewById(R.id.dialog_edit);
        final TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_comfirm = (TextView) view.findViewById(R.id.btn_comfirm);
        title.setText("检测到新版本  V" + mBean.getGetVersionResult().get_version());
        input_edt.setText(updateDesc);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from the d_width dimension, and the transparent window background lets the
        // layout's own background show at its edges.
        int width = getResources().getDimensionPixelOffset(R.dimen.d_width);
        lp.width = width; // 宽度
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(UIUtils.getContext(), "亲,已进入后台下载", Toast.LENGTH_SHORT).show();
                mDownloadAsyncTask = new AsyncTaskUtil(UIUtils.getContext(), handler);
                // The asset text is split on "="; for a line such as "name = abc", spl[1].trim()
                // gives "abc" and the download address becomes the server's verurl followed by
                // "abc.apk".
                String versionLuaAssets = FileUtils.readAeestsString(UIUtils.getContext().getClass().getResourceAsStream("/assets/config.lua"));
                String[] spl = versionLuaAssets.split("=");
                String localName = spl[1].trim();
                // The download runs in AsyncTaskUtil, which also receives the fragment's handler.
                mDownloadAsyncTask.execute(mBean.getGetVersionResult().get_verurl() + localName + ".apk", null);
                dialog.dismiss();
            }
        });
        // Not cancelable by back or outside touch, so only the two buttons close the prompt.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Static with a weak reference so queued messages do not keep a destroyed fragment alive; once
     * it is collected, messages are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<PersonalFragment> mActivityWeakReference;

        MyHandler(PersonalFragment fragment) {
            mActivityWeakReference = new WeakReference<PersonalFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final PersonalFragment fragment = mActivityWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case MSG_SHOW_UPDATE_DIALOG:
                        fragment.alertUpdateDialog();
                        break;

                    case MSG_WHAT_NET_ERROR:
                        Toast.makeText(UIUtils.getContext(), "网络连接失败,请检查网络情况", Toast.LENGTH_SHORT).show();
                        break;
                    case UPDATE_TEAY_TIME:
                        // The version name is read only when needed for the toast and cached in
                        // the fragment's field.
                        fragment.localVersionName = PkgUtils.getVersionName(UIUtils.getContext());
                        Toast.makeText(UIUtils.getContext(), "已是最新" + fragment.localVersionName + "版本", Toast.LENGTH_SHORT).show();
                        break;

                    // Opens the system camera, provided external storage is mounted.
                    case 110:
                        fragment.getImageFromCamera();
                        break;
                    // Opens the picker limited to one image ("max" 1) with "action-original" set;
                    // the result comes back under REQUEST_CODE.
                    case 111:
                        Intent intent = new Intent(UIUtils.getContext(), ImageMainActivity.class);
                        intent.putExtra("action-original", true);
                        intent.putExtra("max", 1);
                        fragment.startActivityForResult(intent, REQUEST_CODE);
                        break;

                }
            }
        }
    }

    /**
     * A new thread is started for each tap rather than using the thread pool.
     */
    private void updateVersion() {
        new Thread(new CheckUpdateRunnable()).start();
    }

    /**
     * Fetches version info, stores the code and address in fields, then lets initDatas decide
     * which message to send; only IOException is turned into the network-error message.
     */
    private class CheckUpdateRunnable implements Runnable {
        @Override
        public void run() {
            SplashProtocol protocol = new SplashProtocol();
            try {
                SplashBean splashBean = protocol.loadDataFromNet("1");
                mBean = splashBean;
                serverVersionCode = mBean.getGetVersionResult().get_code();
                downloadURL = mBean.getGetVersionResult().get_verurl();
                initDatas();
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_WHAT_NET_ERROR);
            }
        }
    }

    /**
     * Runs on the worker thread, so it only sends messages; for example server code 12 against
     * local 11 shows the update dialog, while 11 against 11 sends the up-to-date message.
     */
    public void initDatas() {
        LogUtils.s("服务器版本号为:" + serverVersionCode + ",本地版本号为:" + localVersionCode);
        updateDesc = mBean.getGetVersionResult().get_text();
        if (serverVersionCode > localVersionCode) {
            handler.sendEmptyMessage(MSG_SHOW_UPDATE_DIALOG);
        } else {

            handler.sendEmptyMessage(UPDATE_TEAY_TIME);
        }
    }

    /**
     * Logout confirmation; cancel only dismisses, confirm starts logout in the background.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setContentView(R.layout.item_dialog_person_style);
        TextView cancel = (TextView) dialog.findViewById(R.id.item_detail_cancel);
        TextView ensure = (TextView) dialog.findViewById(R.id.item_detail_ensure);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f; // 透明度
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalFragmentPb.setVisibility(View.VISIBLE);
                mLoadDataTask = new LoadDataTask();
                // submit returns at once, so the lines after it run before logout finishes;
                // logout's own callbacks set the final view state.
                ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
                personalFragmentPb.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs logout on a pool thread and clears the fragment's reference to itself when done.
     */
    class LoadDataTask implements Runnable {
        @Override
        public void run() {
            logout();
            mLoadDataTask = null;
        }
    }

    /**
     * Posts the session and device properties as JSON, unzips the compressed reply, reads it as
     * JSON and parses a Result; returns null when the JSON is missing, parsing yields nothing or
     * an IOException occurs. Called only from inits' pool thread.
     */
    public Result GetPlatformPayMoney() {
        mDeviceProperties = new DeviceProperties(UIUtils.getContext());
        LogUtils.e("login -> request");
        // Only postSDK is called on this anonymous protocol, so getInterfaceKey just returns null.
        BaseProtocol baseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        InputStream in = null;
        try {
            in = baseProtocol.postSDK("http://sdk.example/sdk.action?a=1&b=1&requestId=29",
                    JsonUtil.getSessionAndDevicesPropertiesJson(mSession, mDeviceProperties).toString());
            byte[] josonBytes = Utils.unzip(in);
            String json = Utils.readJsonData(josonBytes);
            LogUtils.e("login isRealName -> " + json);
            if (json == null) {
                return null;
            }

            Result result = JsonUtil.parseJSonObject(Result.class,
                    json);

            if (result == null) {
                return null;
            }

            return result;

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // The response stream is closed on every path, including the early null returns.
            CommonUtils.closeStream(in);
        }

        return null;
    }

    /**
     * Same request shape as GetPlatformPayMoney with a different requestId; its effect is the
     * settingpay preference that onClick reads for the pay-password entry.
     */
    public Result GetPayPassword() {

        if (mSession == null) {
            return null;
        }

        mDeviceProperties = new DeviceProperties(UIUtils.getContext());
        LogUtils.e("login -> request");
        BaseProtocol baseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        InputStream in = null;
        try {
            in = baseProtocol.postSDK("http://sdk.example/sdk.action?a=1&b=1&requestId=32",
                    JsonUtil.getSessionAndDevicesPropertiesJson(mSession, mDeviceProperties).toString());
            byte[] josonBytes = Utils.unzip(in);
            String json = Utils.readJsonData(josonBytes);
            LogUtils.e("login GetPayPassword -> " + json);
            if (json == null) {
                return null;
            }

            Result result = JsonUtil.parseJSonObject(Result.class,
                    json);

            if (result == null) {
                return null;
            }
            LogUtils.e("login GetPayPassword -> " + result.toString());
            // attach0 "0" stores false, any other value stores true; a null attach0 leaves the
            // stored flag unchanged.
            if (result.attach0 != null) {
                if (result.attach0.equals("0")) {
                    //没有支付密码
                    SPUtils.putBoolean(UIUtils.getContext(), "settingpay", false);
                } else {
                    //须输入支付密码
                    SPUtils.putBoolean(UIUtils.getContext(), "settingpay", true);
                }
            }
            return result;

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            CommonUtils.closeStream(in);
        }
        return null;
    }

    /**
     * Runs on a pool thread via LoadDataTask; the service's static login state is cleared before
     * the request, so it stays cleared even when the request fails.
     */
    public void logout() {
        //修改当前登录状态
        LeygameAppService.isLogin = false;
        LeygameAppService.mSession = null;
        // The request body is built from this new empty Session, not from the stored one.
        mSession = new Session();
        BaseProtocol baseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        InputStream in = null;
        try {
            Class<Result> resultClass = Result.class;
            in = baseProtocol.postSDK
                    ("http://sdk.example/sdk.action?a=1&b=1&requestId=5",
                            JsonUtil.getSessionAndDevicesPropertiesJson(mSession, mDeviceProperties)
                                    .toString());
            byte[] josonBytes = Utils.unzip(in);
            String json = Utils.readJsonData(josonBytes);
            Result result = JsonUtil.parseJSonObject(resultClass, json);
            LogUtils.s("logout json -> " + result);

            // resultCode 0 counts as success; any other code keeps the stored session and shows a
            // failure toast.
            if (result.resultCode == 0) {
                // Registers push with the "*" account; the log lines report this as unbinding.
                XGPushManager.registerPush(UIUtils.getContext(), "*", new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {

                        LogUtils.d("TPush", "解绑成功，flag为：" + flag + ",data:" + data);
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        LogUtils.d("TPush", "解绑失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
                // unLogin touches views, so it runs on the UI thread; deleting every Session row
                // makes later findFirst calls return null, which onClick treats as logged out.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        unLogin();
                        DataSupport.deleteAll(Session.class);
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (personalFragmentPb != null) {
                            personalFragmentPb.setVisibility(View.GONE);
                        }
                        Toast.makeText(UIUtils.getContext(), "注销失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            LogUtils.s("logout json -> " + json);

        } catch (IOException e) {
            // On network failure the fragment's handler, bound to the main looper, carries the
            // view update and toast.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (personalFragmentPb != null) {
                        personalFragmentPb.setVisibility(View.GONE);
                    }
                    Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        } finally {
            CommonUtils.closeStream(in);
        }
    }

    /**
     * BindPhoneActivity gets "band" 1 here and 0 in bindPhone, selecting unbind or bind.
     */
    private void unbindPhone() {
        intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
        intent.putExtra("band", 1);
        startActivity(intent);
    }

    private void bindPhone() {
        intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
        intent.putExtra("band", 0);
        startActivity(intent);
    }

    /**
     * Loads banner data with argument "12" into homePictureBean; on IOException the field stays
     * null and the QQ group entry shows the no-data toast.
     */
    class TaskRunnable implements Runnable {
        @Override
        public void run() {
            homePictureProtocol = new HomePictureProtocol();
            try {
                homePictureBean = homePictureProtocol.loadData("12");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The camera is started only when external storage is mounted; its result arrives in
     * onActivityResult under REQUEST_CODE_CAPTURE_CAMEIA.
     */
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
        } else {
            Toast.makeText(UIUtils.getContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Collects the returned image as a Uri and/or Bitmap, shows it as the avatar, then, with a
     * session, stores the Uri and uploads the Bitmap; anything other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        Uri uri1 = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAPTURE_CAMEIA:
                    bitmaps.clear();
                    uri1 = data.getData();
                    // Without a Uri the camera result carries a thumbnail Bitmap in the "data"
                    // extra; with neither, a toast asks the user to retry.
                    if (uri1 == null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap photo = (Bitmap) bundle.get("data"); //get bitmap
                            bitmaps.add(photo);
                        } else {
                            Toast.makeText(UIUtils.getContext(), "相片获取失败，请重新尝试", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        try {
                            Bitmap bitmap = FileUtils.getBitmapFormUri(getActivity(), uri1);
                            bitmaps.add(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_CODE:
                    // The picker returns a Uri list under "result"; only its first entry is used.
                    ArrayList<Uri> images = data.getParcelableArrayListExtra("result");
                    bitmaps.clear();
                    try {
                        uri1 = images.get(0);
                        Bitmap bitmap = FileUtils.getBitmapFormUri(getActivity(), uri1);
                        bitmaps.add(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            personalUserIcon.setImageURI(uri1);
            // Without a stored session nothing is saved or uploaded, because both the preference
            // key and the upload use sessionId.
            if (mSession == null) {
                return;
            }
            // 相机只返回缩略图时没有uri
            if (uri1 != null) {
                // The key is sessionId followed by "icon"; for example session 42 stores under
                // "42icon".
                SPUtils.putString(UIUtils.getContext(), mSession.sessionId + "icon", uri1.toString());
            }
            if (!bitmaps.isEmpty()) {
                saveBitmapToSharedPreferences(bitmaps);
            }
        }

    }

    /**
     * Compresses each Bitmap to JPEG at quality 40 and Base64-encodes it, then uploads only the
     * first one together with the session's id as JSON; callers pass a non-empty list.
     */
    public void saveBitmapToSharedPreferences(List<Bitmap> bitmap) {
        String[] imageStrs = new String[bitmap.size()];

        for (int i = 0; i < bitmap.size(); i++) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.get(i).compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            imageStrs[i] = new String(Base64.encodeToString(byteArray, Base64.DEFAULT));
        }

        //图片数组存储成json
        JSONObject json = new JSONObject();
        try {
            json.put("userid", mSession.sessionId);
            json.put("photo", imageStrs[0]);
            requestPostByAsynWithForm(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步上传头像
     */
    private <T> Call requestPostByAsynWithForm(String postbody) {
        String url = "http://api.example:927/AppBaseService.svc/UploadHeadPhoto";
        OkHttpClient client = new OkHttpClient();
        Call call = null;
        try {
            //创建一个Request
            RequestBody body = RequestBody.create(HttpUtils.JSON, postbody);
            LogUtils.s("请求路径:" + url + "请参数为:" + postbody);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            //new call
            call = client.newCall(request);
            // enqueue returns at once and runs the callbacks on an OkHttp background thread, so
            // the method returns before the upload finishes.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.s(e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String json = response.body().string();
                        JSONObject object = new JSONObject(json);
                        // Expects an UploadHeadPhotoResult object with a boolean Code and a string
                        // ImgUrl; any other shape ends in the catch below with only a stack trace.
                        JSONObject applyCodeResult = object.getJSONObject("UploadHeadPhotoResult");
                        final boolean code = applyCodeResult.getBoolean("Code");
                        final String imgUrl = applyCodeResult.getString("ImgUrl");
                        // Toasts are posted to the application's main-thread handler because this
                        // callback is not on the UI thread.
                        MyApplication.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (code) {
                                    LogUtils.e("PersonalFragment", imgUrl);
                                    Toast.makeText(UIUtils.getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(UIUtils.getContext(), "上传失败,请重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.s("asdasdasdad");
        } catch (final Exception e) {
            MyApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.s(e.toString());
            call = null;
        }
        // The enqueued call, or null after an error; saveBitmapToSharedPreferences ignores it.
        return call;
    }
}
