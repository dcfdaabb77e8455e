/*
 * Shows the launch screen, which is either a swipeable guide of local images or a timed ad that
 * leads to MainActivity. onCreate reads the stored "is_finish" flag to pick the mode and starts a
 * worker thread that loads a SplashBean. The worker's result reaches the main-thread handler as a
 * message: in guide mode the handler builds the pager and its dots, and in ad mode it runs a
 * countdown of 10 ms ticks over the ad image. Leaving the guide stores false, so every later
 * launch takes the ad path. mBean, adIsFinish and delayTime are shared by the handler, the click
 * handler and the lifecycle methods: onStop halts the countdown and onStart resumes it.
 */
package com.mg175.mg.mogu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.SplashBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.SplashProtocol;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ProgressJumpView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SplashActivity extends Activity {
    @Bind(R.id.act_splash_vp)
    ViewPager actSplashVp;
    @Bind(R.id.iv_ad_img)
    ImageView ivAdImg;
    @Bind(R.id.pjv_btn)
    ProgressJumpView llAd;
    @Bind(R.id.rl_show_ad)
    RelativeLayout rlShowAd;
    @Bind(R.id.act_splash_indicator)
    LinearLayout actSplashIndicator;
    private static final int MSG_SHOW_UPDATE_DIALOG = 100;
    private static final int MSG_WHAT_NET_ERROR = 300;
    /**
     * Handles both the first message after loading and every later countdown tick, since the
     * handler reposts it to itself.
     */
    private static final int UPDATE_TEAY_TIME = 103;
    /**
     * Drawable ids of the guide pages, in page order. The pager count and the number of indicator
     * dots both follow its size.
     */
    private List<Integer> mDatas;
    /**
     * Written on the worker thread. The handler reads it only after a message that is sent once
     * the field has been set.
     */
    private SplashBean mBean;
    /**
     * While true, the countdown stops reposting ticks, and the final tick does not start
     * MainActivity.
     */
    private boolean adIsFinish = false;
    private Intent intent;
    /**
     * Copy of the stored "is_finish" value. It is true when nothing was ever stored, so the first
     * launch shows the guide.
     */
    private boolean flag;


    private void initStatusBar() {

        //5.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //将布局向上移动可以取消白色状态栏
            View decorView = getWindow().getDecorView();
            // These layout flags let the content draw under the status bar, and the transparent
            // colour below lets the image show through it.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            //用完全透明的颜色值填充状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //4.1-5.0
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On these versions the translucent flag is merged into the window attributes and also
            // added with addFlags.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound inside initSuccessView, so this must run before any bound field is
        // touched below.
        setContentView(initSuccessView());
        initStatusBar();//初始化状态栏
        // Filled before the worker starts, because the handler's pager setup reads it.
        mDatas = new ArrayList<>();
        mDatas.add(R.drawable.yingd_1);
        mDatas.add(R.drawable.yingd_2);
        mDatas.add(R.drawable.yingd_3);
        mDatas.add(R.drawable.yingd_4);

        flag = SPUtils.getBoolean(SplashActivity.this, "is_finish", true);
        // Ad mode shows the ad image. Guide mode shows the pager and hides the whole ad area.
        if (!flag) {
            ivAdImg.setVisibility(View.VISIBLE);
        } else {
            ivAdImg.setVisibility(View.GONE);
            actSplashVp.setVisibility(View.VISIBLE);
            rlShowAd.setVisibility(View.GONE);
        }
        // The skip control stays hidden until the handler sees an ad picture in the loaded data.
        llAd.setVisibility(View.GONE);

        // Network work runs off the main thread. Its only output is a handler message, so all view
        // changes stay on the main thread.
        new Thread(new CheckUpdateRunnable()).start();
        /*进入页面直接获取权限*/
        MyApplication.verifyStoragePermissions(this);
    }

    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_splash, null);
        // Binds every @Bind field and the @OnClick method against the inflated view rather than
        // against the activity window.
        ButterKnife.bind(this, view);
        actSplashVp.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Fetches version and banner data. A null result, an IOException or a malformed answer, such
     * as version text that parseDouble refuses, all become MSG_WHAT_NET_ERROR.
     */
    private class CheckUpdateRunnable implements Runnable {
        /**
         * Fills mBean and the three version fields below, then sends exactly one message:
         * UPDATE_TEAY_TIME on success and MSG_WHAT_NET_ERROR otherwise.
         */
        @Override
        public void run() {
            SplashProtocol splashProtocol = new SplashProtocol();
            try {
                mBean = splashProtocol.loadDataFromNet("1");
                if (mBean!=null){
                    serverVersionCode = Double.parseDouble(mBean.getGetVersionResult().get_version());
                    downloadURL = mBean.getGetVersionResult().get_verurl();
                    updateDesc = mBean.getGetVersionResult().get_text();
                    handler.sendEmptyMessage(UPDATE_TEAY_TIME);
                }else {
                    handler.sendEmptyMessage(MSG_WHAT_NET_ERROR);
                }
            } catch (IOException | RuntimeException e) {
                handler.sendEmptyMessage(MSG_WHAT_NET_ERROR);
                e.printStackTrace();
            }
        }
    }

    /**
     * Parsed from the version result by CheckUpdateRunnable just before the success message is
     * sent.
     */
    private double serverVersionCode;
    private String downloadURL;
    private String updateDesc;


    /*第二步，指示器初始化*/
    private void indicator() {
        // The listener returns false, so the ViewPager still receives every event and pages
        // normally while this code watches for the exit swipe.
        actSplashVp.setOnTouchListener(new View.OnTouchListener() {
            //定义成员变量，按下和抬起的坐标
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下的坐标
                        //获取x坐标
                        startX = event.getRawX();
                        //获取y坐标
                        startY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //抬起的坐标
                        float endX = event.getRawX();
                        float endY = event.getRawY();
                        float distanceX = Math.abs(startX - endX);
                        float distanceY = Math.abs(startY - endY);
                        // An exit swipe counts only on the last page. For example, a touch from
                        // (500,300) to (200,320) has a horizontal distance of 300 against a
                        // vertical 20 and moves left, so it opens MainActivity.
                        if (actSplashVp.getCurrentItem() == mDatas.size() - 1) {
                            //判断是否是左滑动或者右滑动
                            if (distanceX > distanceY && endX < startX) {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Storing false makes every later launch take the ad path.
                                SPUtils.putBoolean(UIUtils.getContext(), "is_finish", false);
                                finish();
                            }
                        }
                        break;
                }

                return false;
            }
        });
        // Clearing first matters because a restarted activity can send UPDATE_TEAY_TIME again and
        // call this method twice. Without it the dots would double.
        actSplashIndicator.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView ivIndicator = new ImageView(UIUtils.getContext());
            ivIndicator.setImageResource(R.drawable.weix);
            // Page 0 is the one shown first, so its dot starts in the selected state.
            if (i == 0) {
                ivIndicator.setImageResource(R.drawable.xuanz);
            }
            int width = UIUtils.dp2Px(10);
            int height = UIUtils.dp2Px(10);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = UIUtils.dp2Px(10);
            actSplashIndicator.addView(ivIndicator, params);
        }
        actSplashVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset, then only the one at position is marked. For example,
                // selecting page 2 leaves dots 0, 1 and 3 unselected.
                for (int i = 0; i < mDatas.size(); i++) {
                    ImageView ivIndicator = (ImageView) actSplashIndicator.getChildAt(i);
                    ivIndicator.setImageResource(R.drawable.weix);//默认都是灰色点

                    if (i == position) {
                        ivIndicator.setImageResource(R.drawable.xuanz);//选中设置红点
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /*第四步加载内容ViewPager适配器*/
    class HomePagerAdater extends PagerAdapter {

        @Override
        public int getCount() {

            // Reports zero pages when the list was never built.
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = View.inflate(UIUtils.getContext(), R.layout.item_splash_vp, null);
            //加载数据
            ImageView mIvContent = (ImageView) view.findViewById(R.id.item_splash_iv);
            Button btn = (Button) view.findViewById(R.id.item_splash_btn);
            Integer drawable = mDatas.get(position);
            mIvContent.setImageResource(drawable);
            mIvContent.setScaleType(ImageView.ScaleType.FIT_XY);
            // The enter button is made visible only on the last page, and it ends the guide the
            // same way the swipe does.
            if (position == mDatas.size() - 1) {
                btn.setVisibility(View.VISIBLE);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SPUtils.putBoolean(UIUtils.getContext(), "is_finish", false);
                    finish();
                }
            });
            // The pager needs the view added to the container here, and destroyItem removes it
            // again with the same object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /*为跳过广告事件选择反馈*/
    @OnClick({R.id.iv_ad_img, R.id.pjv_btn})
    public void onClick(View view) {
        // Reads the first stored Session row through LitePal. It is null when none is stored,
        // which sends the session-only destinations to LoginActivity.
        Session mSession = DataSupport.findFirst(Session.class);
        switch (view.getId()) {
            case R.id.pjv_btn: {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                // Setting this stops the handler from reposting ticks, so the countdown cannot
                // launch MainActivity a second time.
                adIsFinish = true;
                break;
            }
            case R.id.iv_ad_img:
                // The ad image reacts only after loading succeeded and the banner actually carries
                // a picture.
                if (mBean != null) {/*从沾有广告跳转点击*/
                    SplashBean.GetVersionResultBean.BannersBean banners = mBean.getGetVersionResult().get_banners();
                    if (banners.get_smallpic() != null) {
                    /*点击调转页面*/
                        adIsFinish = true;
                        // The banner place code picks the destination. Codes 1, 3 and 5 need a
                        // session, and in codes 1 and 3 a gid of 0 opens WealTaskActivity instead
                        // of a detail page.
                        switch (banners.get_place()) {
                            case 0:
                                intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                                // The activity is started through UIUtils.getContext(), and
                                // Android requires this flag when that context is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("gid", banners.get_gid());
                                UIUtils.getContext().startActivity(intent);
                                break;
                            case 1:
                                //福利赚取详情_HomeFragment
                                if (banners.get_gid() == 0) {
                                    intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.getContext().startActivity(intent);
                                } else if (mSession != null) {
                                    intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                                    intent.putExtra("_uid", mSession.sessionId);
                                    intent.putExtra("id", banners.get_gid());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.getContext().startActivity(intent);
                                } else {
                                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.getContext().startActivity(intent);
                                }
                                break;
                            case 2:
                                /*打开web页面*/
                                intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                                intent.putExtra("ID", 0);
                                intent.putExtra("title", banners.get_btitle());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", banners.get_bhref());
                                UIUtils.getContext().startActivity(intent);
                                break;
                            case 3:
                                    /*是否点击进入任务详情*/
                                if (banners.get_gid() == 0) {
                                    intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.getContext().startActivity(intent);
                                } else if (mSession != null) {
                                    intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                                    intent.putExtra("_uid", mSession.sessionId);
                                    intent.putExtra("id", banners.get_gid());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.getContext().startActivity(intent);
                                } else {
                                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.getContext().startActivity(intent);
                                }
                                break;
                            case 4:
                                //加载商城页_HomeFragment
                                intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                UIUtils.getContext().startActivity(intent);
                                break;
                            case 5:
                               /*加载签到页*/
                                if (mSession != null) {
                                    intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                                    intent.putExtra("ID", 1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", banners.get_bhref());
                                    UIUtils.getContext().startActivity(intent);
                                } else {
                                    intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.getContext().startActivity(intent);
                                }
                                break;
                            case 6:
                                /*点击进入活动页*/
                                intent = new Intent(UIUtils.getContext(), EventActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", banners.get_bhref());
                                startActivity(intent);
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        actSplashVp.setVisibility(View.VISIBLE);
        if (mBean != null) {
            // Removing the pending tick first keeps a single tick chain running, so the countdown
            // does not run at twice its speed.
            handler.removeMessages(UPDATE_TEAY_TIME);
            handler.sendEmptyMessage(UPDATE_TEAY_TIME);
        }
        // Cleared after sending because the message runs later on the main thread, and by then
        // ticks may repost again.
        adIsFinish = false;
    }

    /**
     * Countdown length in 10 ms ticks. It counts from 200 down to 0, that is 201 ticks or about
     * two seconds, before the closing branch runs.
     */
    private int delayTime = 200;

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown from reposting while the screen is not visible.
        adIsFinish = true;
        System.gc();
    }

    /*第三步：Handler发信息，初始化
    viewpager，加载数据，对数据更新，一旦广告加载完成飞速进入主页*/
    private Handler handler = new Handler() {
        // Runs on the main thread for both worker results and for its own countdown ticks.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEAY_TIME:
                    // Reached only when mBean is set, because both senders check it first.
                    String smallpic = mBean.getGetVersionResult().get_banners().get_smallpic();
                    if (smallpic == null) {
                        llAd.setVisibility(View.GONE);
                    } else {
                        llAd.setVisibility(View.VISIBLE);
                    }
                    // In ad mode each tick redraws the progress and schedules the next tick. In
                    // guide mode the pager is set up once.
                    if (!flag) {
                        if (delayTime >= 0) {
                            //显示广告
                            rlShowAd.setVisibility(View.VISIBLE);
                            llAd.setProgress(delayTime);
                            // The label changes only on whole seconds: 200 shows "2", 100 shows
                            // "1" and 0 shows "0".
                            if (delayTime % 100 == 0) {
                                llAd.setNote( delayTime / 100 + "");
                            }
                            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), smallpic, ivAdImg, R.drawable.shanp);
                            /*数据更新，进度条走动，进入主页*/
                            if (!adIsFinish) {
                                // Posts every 10 ms, so 100 ticks make one second of the shown
                                // countdown.
                                handler.sendEmptyMessageDelayed(UPDATE_TEAY_TIME, 10);
                            }
                            // After the tick at 0 this becomes -1, so the next message takes the
                            // closing branch.
                            delayTime--;
                        } else {
                            // A skip click has already started MainActivity and set the flag, so
                            // here only finish runs.
                            if (!adIsFinish) {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                adIsFinish = true;
                                // Reset so the full countdown would run again if this instance
                                // were reused.
                                delayTime = 200;
                            }
                            /*进入主页*/
                            finish();
                        }
                    } else {
                        indicator();
                        actSplashVp.setAdapter(new HomePagerAdater());
                    }
                    break;
                case MSG_WHAT_NET_ERROR:
                    Toast.makeText(SplashActivity.this, "网络连接失败,请检查网络情况", Toast.LENGTH_SHORT).show();
                    // Ad mode cannot show an ad without data, so it moves on to the main screen.
                    // The guide uses only local drawables and still works offline.
                    if (!flag) {
                        gotoMainActivity();
                    } else {
                        indicator();
                        actSplashVp.setAdapter(new HomePagerAdater());
                    }
                    break;
            }
        }

    };

    private void gotoMainActivity() {
        // Posted through the handler so the launch runs on the main thread 500 ms after the toast
        // appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 500);
    }
}
