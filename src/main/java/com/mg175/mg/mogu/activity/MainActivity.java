/*
 * Runs the app's main screen. A splash fragment sits in the container over a bottom RadioGroup,
 * and that group switches among four tab fragments that are created on first use and then hidden
 * or shown. onCreate inflates the content ViewStub, registers for push (with the stored user name
 * when there is one), listens for connectivity changes and starts a background service after ten
 * seconds. When the splash calls dismissSplash with its SplashBean, line() submits LoadDataTask to
 * a worker thread. That task fetches banner data, caches picture URLs in preferences and posts
 * back to the UI thread to report the device code, show a promo dialog at most once per getTime()
 * value, and ask MyHandler for the update dialog. isShow is true between onResume and onPause and
 * decides whether dialogs are actually shown.
 */
package com.mg175.mg.mogu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.AppManage;
import com.mg175.mg.mogu.base.GetDataImpl;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.SplashBean;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.conf.Constants;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.fragment.HomeFragment;
import com.mg175.mg.mogu.fragment.OpeanClothingFragment;
import com.mg175.mg.mogu.fragment.PersonalFragment;
import com.mg175.mg.mogu.fragment.SeekFragment;
import com.mg175.mg.mogu.fragment.SplashFragment;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.receiver.NetChangeReceiver;
import com.mg175.mg.mogu.service.MatrixGameAppService;
import com.mg175.mg.mogu.uitls.AsyncTaskUtil;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.IOUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.StringUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "MainActivity";
    public RadioButton mainHome;
    public RadioButton manage;
    public RadioButton mainOpeanClothing;
    public RadioButton mainPersonal;
    private RadioButton deal;
    private SeekFragment seekFragment;
    private PersonalFragment personalFragment;
    private HomeFragment homeFragment;
    private OpeanClothingFragment opeanClothingFragment;
    private FragmentManager fragmentManager;
    private SplashFragment fmSplash;
    /**
     * Starts true, so a dialog built before the first onResume is still shown.
     */
    private boolean isShow = true;
    /**
     * Receives MSG_SHOW_UPDATE_DIALOG from the UI runnable posted by LoadDataTask.
     */
    private MyHandler mHandler = new MyHandler(this);
    private LoadDataTask mLoadDataTask;
    private static final int MSG_SHOW_UPDATE_DIALOG = 100;
    private DeviceProperties deviceProperties;
    private Session session;
    private HomeBean homeBean;
    private HomePictureProtocol homePictureProtocol;
    private SplashBean mBean;
    private AlertDialog.Builder builder;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as "more than 2000 ms ago" and only shows the toast.
     */
    private long mkeyTime;
    private NetChangeReceiver receiver;
    private TextView newsSize;
    /**
     * First stored Session row, read only in onCreate; null means no stored session. The promo
     * dialog uses it to choose between login and task screens. It is separate from the session
     * field created in line().
     */
    private Session mSession;
    @Bind(R.id.content_viewstub)
    ViewStub contentViewstub;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    /**
     * The same stub as contentViewstub. After inflate(), calling setVisibility on the stub is
     * forwarded to the inflated layout, which is how showSplash and dismissSplash hide and reveal
     * the tabs.
     */
    private ViewStub mainLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // commit() is asynchronous, so adding HomeFragment actually happens after the rest of
        // onCreate has inflated the content stub.
        setDefaultFragment(0);
        registerDateTransReceiver();
        AppManage.getInstance().addActivity(this);
        initStatusBar();
        mainLayout = (ViewStub) findViewById(R.id.content_viewstub);
        XGPushConfig.enableDebug(this, true);
        // Must be read before push registration, because an empty user name selects anonymous
        // registration. Both registration callbacks only log the result.
        mSession = DataSupport.findFirst(Session.class);
        initView(mainLayout.inflate());
        if (mSession == null || TextUtils.isEmpty(mSession.userName)) {
            XGPushManager.registerPush(this, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    LogUtils.d("TPush", " 注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    LogUtils.d("TPush", " 注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
        } else {
            XGPushManager.registerPush(this, mSession.userName, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    LogUtils.d("TPush", " 注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    LogUtils.d("TPush", " 注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
        }
        // Posted to the application handler, so it runs ten seconds later independently of this
        // activity's state. The SERVICE_RECEIVE flag set here is cleared again when the user exits
        // with a double back press.
        MyApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, MatrixGameAppService.class);
                startService(intent);
                SPUtils.putBoolean(UIUtils.getContext(), "SERVICE_RECEIVE", true);
            }
        }, 10*1000);
    }


    private void initView(View mainView) {
        // The splash fragment declared in the container layout, found by id and assumed to be a
        // SplashFragment.
        fmSplash = (SplashFragment) fragmentManager.findFragmentById(R.id.container);
        RadioGroup rg = (RadioGroup) mainView.findViewById(R.id.main_rg);
        mainHome = (RadioButton) mainView.findViewById(R.id.main_home);
        manage = (RadioButton) mainView.findViewById(R.id.main_manage);
        mainOpeanClothing = (RadioButton) mainView.findViewById(R.id.main_opean_clothing);
        mainPersonal = (RadioButton) mainView.findViewById(R.id.main_personal);
        deal = (RadioButton) mainView.findViewById(R.id.main_deal);
        newsSize = (TextView) mainView.findViewById(R.id.main_personal_size);
        rg.setOnCheckedChangeListener(this);
        // If this changes the checked state, onCheckedChanged calls setDefaultFragment(0) again,
        // which finds homeFragment already created and only shows it.
        mainHome.setChecked(true);
        showSplash();

    }

    /**
     * 显示启动界面
     */

    private void showSplash() {
        // Plain commit here; dismissSplash uses commitAllowingStateLoss instead, so it does not
        // throw IllegalStateException when called after the activity state has been saved.
        fragmentManager.beginTransaction().show(fmSplash).commit();
        mainLayout.setVisibility(View.GONE);

    }

    /**
     * 隐藏启动界面
     */
    public void dismissSplash(SplashBean mBean) {
        // Must be stored before line(), because LoadDataTask's UI runnable reads mBean for the
        // version check; a null bean skips that check.
        this.mBean = mBean;
        fragmentManager.beginTransaction().hide(fmSplash).commitAllowingStateLoss();
        mainLayout.setVisibility(View.VISIBLE);
        line();

    }


    /**
     * Builds the promo dialog for a single banner; tapping the image dismisses the dialog and
     * opens a screen chosen by the banner's get_place.
     */
    private void dialog(final HomeBean.GetAPPBannerResultBean bean) {
        final Dialog dialog = new Dialog(this, R.style.style_dialog);//创建Dialog并设置样式主题
        dialog.setContentView(R.layout.item_dialog_bind_phone);
        ImageView gb = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_gb);
        ImageView xyb = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_xyb);
        ImageView dIcon = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_dunp);

        dialog.setCanceledOnTouchOutside(true);
        // Only the show() call is gated by isShow; the window setup below runs either way.
        if (isShow) {
            dialog.show();
        }
        // ColorDrawable(0) is a fully transparent color, so only the custom layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        //去掉dialog默认的padding 
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed 350x450 dp converted to pixels, drawn at 90% opacity.
        lp.width = UIUtils.dp2Px(350);
        lp.height = UIUtils.dp2Px(450);
        lp.alpha = 0.9f; //设置本身透明度
        window.setAttributes(lp);

        gb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        xyb.setVisibility(View.GONE);
        // Loads the banner's small picture into the tappable image, passing R.drawable.hb as the
        // drawable argument.
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(),bean.get_smallpic(),dIcon,R.drawable.hb);
        dIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every target is started from the context returned by UIUtils.getContext(), which
                // is why each intent adds FLAG_ACTIVITY_NEW_TASK.
                dialog.dismiss();
                // Handles place values 0 to 6; any other value only dismisses the dialog. For
                // example, place 1 with gid 0 opens WealTaskActivity, while place 1 with gid 7 and
                // a stored session opens GameTaskDetailActivity with _uid set to sessionId and id
                // set to 7.
                switch (bean.get_place()) {
                    case 0: {
                        Intent intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("gid", bean.get_gid());
                        UIUtils.getContext().startActivity(intent);

                        break;
                    }
                    case 1:
                        if (bean.get_gid() == 0) {
                            Intent intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        } else {
                            // Uses the session read in onCreate, so a login made after onCreate is
                            // not seen here and this branch still opens LoginActivity.
                            if (mSession != null) {
                                Intent intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                                intent.putExtra("_uid", mSession.sessionId);
                                intent.putExtra("id", bean.get_gid());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + bean.get_gid());
                                UIUtils.getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                UIUtils.getContext().startActivity(intent);
                            }
                        }
                        break;
                    case 2:
                        Intent intent1 = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                        intent1.putExtra("ID", 0);
                        intent1.putExtra("title", bean.get_btitle());
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("url", bean.get_bhref());
                        UIUtils.getContext().startActivity(intent1);
                        break;
                    case 3:
                        if (bean.get_gid() == 0) {
                            Intent intent2 = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent2);
                        } else {
                            if (mSession != null) {
                                Intent intent2 = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                                intent2.putExtra("_uid", mSession.sessionId);
                                intent2.putExtra("id", bean.get_gid());
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                UIUtils.getContext().startActivity(intent2);
                            } else {
                                Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                UIUtils.getContext().startActivity(intent);
                            }
                        }
                        break;
                    case 4:
                        Intent intent2 = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent2);
                        break;
                    case 5:
                        if (mSession != null) {
                            Intent intent5 = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                            intent5.putExtra("ID", 1);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent5);
                        } else {
                            Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        }
                        break;
                    case 6:
                        Intent intent4 = new Intent(UIUtils.getContext(), EventActivity.class);
                        intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent4.putExtra("url", bean.get_bhref());
                        UIUtils.getContext().startActivity(intent4);
                        break;
                }

            }

        });

    }


    /**
     * Maps the same ids to the same tab indexes as onCheckedChanged.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_home:
                setDefaultFragment(0);
                break;
            case R.id.main_opean_clothing:
                setDefaultFragment(1);
                break;
            case R.id.main_manage:
                setDefaultFragment(2);
                break;
            case R.id.main_personal:
                setDefaultFragment(3);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // main_manage maps to index 2, which is SeekFragment. main_deal has no case, so checking
        // it leaves the current tab's fragment on screen.
        switch (checkedId) {
            case R.id.main_home:
                setDefaultFragment(0);
                break;
            case R.id.main_opean_clothing:
                setDefaultFragment(1);
                break;
            case R.id.main_manage:
                setDefaultFragment(2);
                break;
            case R.id.main_personal:
                setDefaultFragment(3);
                break;
        }
    }

    /**
     * One transaction hides every tab that already exists, then adds the target on its first use
     * or shows it otherwise. Fragments are never removed, so each tab keeps its state across
     * switches. Only HomeFragment is given this activity.
     */
    private void setDefaultFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance(getString(R.string.m_home_name), this);
                    transaction.add(R.id.main_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (opeanClothingFragment == null) {
                    opeanClothingFragment = OpeanClothingFragment.newInstance(getString(R.string.m_kf_name));
                    transaction.add(R.id.main_content, opeanClothingFragment);
                } else {
                    transaction.show(opeanClothingFragment);
                }
                break;
            case 2:
                if (seekFragment == null) {
                    seekFragment = SeekFragment.newInstance(getString(R.string.m_seek_name));
                    transaction.add(R.id.main_content, seekFragment);
                } else {
                    transaction.show(seekFragment);
                }
                break;
            case 3:
                if (personalFragment == null) {
                    personalFragment = PersonalFragment.newInstance(getString(R.string.m_personal_name));
                    transaction.add(R.id.main_content, personalFragment);
                } else {
                    transaction.show(personalFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (opeanClothingFragment != null) {
            transaction.hide(opeanClothingFragment);
        }
        if (seekFragment != null) {
            transaction.hide(seekFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    /**
     * deviceProperties must be set before the task is submitted, because LoadDataTask reads its
     * deviceParams.
     */
    private void line() {
        deviceProperties = new DeviceProperties(UIUtils.getContext());
        session = new Session();
        deviceProperties.douGameId = "10004";
        mLoadDataTask = new LoadDataTask();
        // mLoadDataTask is cleared again at the end of run().
        ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
    }


    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5版本以上
            View decorView = getWindow().getDecorView();
            // From Lollipop on, content is laid out behind a transparent status bar. Between Jelly
            // Bean and Lollipop only the translucent-status flag is set.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //4.1以上
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        // getIntent() keeps returning the launch intent, so with type 1 every resume selects the
        // personal tab again, through onCheckedChanged.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mainPersonal.setChecked(true);
        }
    }

    /**
     * Runs on a worker thread. Network loads and preference writes happen here, and UI work is
     * posted through runOnUiThread.
     */
    class LoadDataTask implements Runnable {
        @Override
        public void run() {
            InputStream in = null;
            final HashMap<String, String> paramsMap = new HashMap<>();

            paramsMap.put("SpreadID", Constants.SPREADID);
            paramsMap.put("DeviceType", "1");
            paramsMap.put("DeviceCode", deviceProperties.deviceParams);
            // The signature is the MD5 of SpreadID + "1" + deviceParams + a fixed suffix. These
            // same values also become path segments of the request URL.
            String md5 = Constants.SPREADID + "1" + deviceProperties.deviceParams + "YOUR_MD5_SALT";
            final String MD5 = HttpUtils.getMD5(md5);
            paramsMap.put("md5", MD5);


            homePictureProtocol = new HomePictureProtocol();

            try {
                // The first two keys use loadDataFromNet and the last two use loadData. Any
                // IOException skips the rest of the try block, including online().
                homeBean = homePictureProtocol.loadDataFromNet("28");
                final HomeBean homeDialog = homePictureProtocol.loadDataFromNet("26");
                //缓存图片
                HomeBean OfficialBean = homePictureProtocol.loadData("14");
                HomeBean gameBean = homePictureProtocol.loadData("16");
                // Both banner lists must be present before the first entry's small picture of each
                // is saved under OfficialShare and gameShare.
                if (OfficialBean != null && OfficialBean.getGetAPPBannerResult() != null
                        && gameBean != null && gameBean.getGetAPPBannerResult() != null) {
                    SPUtils.putString(UIUtils.getContext(), "OfficialShare", OfficialBean.getGetAPPBannerResult().get(0).get_smallpic());
                    SPUtils.putString(UIUtils.getContext(), "gameShare", gameBean.getGetAPPBannerResult().get(0).get_smallpic());
                }


                // Reads homeBean from the field but homeDialog from a final local, because the
                // runnable can only capture locals that are final.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestPostByAsynWithForm("http:/api.mogu.example:927/MGAppBaseService.svc/PutDeviceCode/" + Constants.SPREADID + "/1/" + deviceProperties.deviceParams + "/" + MD5, paramsMap);

                        // Needs a non-empty list whose first entry has a picture; otherwise
                        // UPDATE_PIC is reset to an empty string.
                        if (homeBean != null && homeBean.getGetAPPBannerResult() != null && homeBean.getGetAPPBannerResult().size() > 0 && !TextUtils.isEmpty(homeBean.getGetAPPBannerResult().get(0).get_smallpic())) {

                            String time = StringUtils.getTime();
                            String alert_dialog = SPUtils.getString(UIUtils.getContext(), "Alert_dialog");
                            SPUtils.putString(UIUtils.getContext(), "UPDATE_PIC", homeBean.getGetAPPBannerResult().get(0).get_smallpic());
                            // Alert_dialog stores the getTime() value from the last time the promo
                            // was shown. If the stored value equals the current one, neither the
                            // promo nor the update prompt appears, because the version check is
                            // nested inside this branch.
                            if (TextUtils.isEmpty(alert_dialog) || !alert_dialog.equals(time)) {

                                if (homeDialog != null && homeDialog.getGetAPPBannerResult() != null
                                        && homeDialog.getGetAPPBannerResult().size() > 0) {
                                    dialog(homeDialog.getGetAPPBannerResult().get(0));
                                }
                                SPUtils.putString(UIUtils.getContext(), "Alert_dialog", time);

                                // Example: server code 12 against installed code 11 sends the
                                // message, and MyHandler then calls alertUpdateDialog; equal codes
                                // send nothing.
                                if (mBean != null && mBean.getGetVersionResult().get_code() > PkgUtils.getVersionCode(UIUtils.getContext())) {
                                    mHandler.sendEmptyMessage(MSG_SHOW_UPDATE_DIALOG);
                                }
                            }
                        } else {
                            SPUtils.putString(UIUtils.getContext(), "UPDATE_PIC", "");
                        }
                    }
                });
                // Runs on the worker thread right after posting, so it does not wait for the UI
                // runnable.
                GetDataImpl.getInstance(MainActivity.this).online();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.close(in);
            }

            // Drops the reference so the finished task is not kept by the activity.
            mLoadDataTask = null;
        }
    }


    /**
     * Static and holding only a WeakReference, so pending messages do not keep the activity
     * strongly reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<MainActivity> mainRef;

        private MyHandler(MainActivity mainActicity) {
            mainRef = new WeakReference<MainActivity>(mainActicity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = mainRef.get();
            switch (msg.what) {

                case MSG_SHOW_UPDATE_DIALOG:
                    mainActivity.alertUpdateDialog();
                    break;
            }
        }
    }


    /**
     * Connectivity broadcasts reach NetChangeReceiver until onDestroy unregisters it.
     */
    private void registerDateTransReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        receiver = new NetChangeReceiver();
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManage.getInstance().finishActivity(this);
        // The null check plus resetting the field ensure the receiver is unregistered only once.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        Intent intent = new Intent(MainActivity.this, MatrixGameAppService.class);
        stopService(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 5000 and 6200 ms are 1200 ms apart, so the second press stops
            // the service, clears SERVICE_RECEIVE and finishes. Presses at 5000 and 7500 ms are
            // 2500 ms apart, so the second press only shows the toast again. Returning true skips
            // the default back handling.
            if (System.currentTimeMillis() - mkeyTime > 2000) {
                mkeyTime = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再按一次退出蘑菇游戏助手", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(MainActivity.this,MatrixGameAppService.class);
                stopService(intent);
                SPUtils.putBoolean(UIUtils.getContext(),"SERVICE_RECEIVE",false);
                MainActivity.this.finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void finalize() throws Throwable {
        // Logs when this instance is garbage-collected.
        LogUtils.d("被回收了");
        super.finalize();
    }

    /**
     * A new OkHttpClient is built on each call. The request is enqueued on OkHttp's dispatcher, so
     * both callbacks run off the main thread and only log. The returned Call is ignored by
     * LoadDataTask.
     */
    private <T> Call requestPostByAsynWithForm(String actionUrl, HashMap<String, String> paramsMap) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : paramsMap.keySet()) {
            builder.add(key, paramsMap.get(key));
        }
        LogUtils.e("请求路径:"+actionUrl);
        Request request = new Request.Builder()
                .url(actionUrl)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only for successful responses; failed responses are not logged.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    LogUtils.e("请求结果为:" + string);
                }
            }
        });
        return call;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this activity receive
        // them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 更新提示框
     */
    protected void alertUpdateDialog() {
        // All setup sits inside this null check, so the update dialog is built, and at most shown,
        // only once per activity instance.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            View view = View.inflate(UIUtils.getContext(), R.layout.item_splash_dialog, null);
            builder.setView(view);

            final TextView input_edt = (TextView) view.findViewById(R.id.dialog_edit);
            final TextView title = (TextView) view.findViewById(R.id.dialog_title);
            TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btn_comfirm = (TextView) view.findViewById(R.id.btn_comfirm);
            // Relies on mBean being non-null, which holds on the only shown path, because the
            // message is sent only after mBean was checked.
            title.setText("检测到新版本 V" + mBean.getGetVersionResult().get_version());
            input_edt.setText(mBean.getGetVersionResult().get_text());
            final Dialog dialog = builder.create();
            if (isShow) {
                dialog.show();
            }

            Window window = dialog.getWindow();

            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // Width comes from the d_width dimension; the height stays at the window default.
            int width = getResources().getDimensionPixelOffset(R.dimen.d_width);
            lp.width = width;
            window.setBackgroundDrawable(new ColorDrawable(0));

            window.setAttributes(lp);
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_comfirm.setOnClickListener(new View.OnClickListener() {
                private AsyncTaskUtil mDownloadAsyncTask;

                @Override
                public void onClick(View v) {
                    mDownloadAsyncTask = new AsyncTaskUtil(MainActivity.this, mHandler);
                    // Reads /assets/config.lua as a class resource and takes the trimmed text
                    // after the first "=". For example, content "key = 42" yields id "42" and the
                    // download URL verurl + "42.apk".
                    InputStream fileInputStream = UIUtils.getContext().getClass().getResourceAsStream("/assets/config.lua");
                    String readAeestsString = FileUtils.readAeestsString(fileInputStream);
                    String id = readAeestsString.split("=")[1].trim();

                    mDownloadAsyncTask.execute(mBean.getGetVersionResult().get_verurl() + id + ".apk", null);
                    dialog.dismiss();
                }
            });
            // After this, the dialog can only be closed with one of its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

}
