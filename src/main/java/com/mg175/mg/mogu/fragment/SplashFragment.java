/*
 * Shows the start-up screen: a four-page guide when the stored is_finish flag is true, otherwise a
 * timed ad image with a skip control. Every path ends by calling MainActivity.dismissSplash.
 * onCreateView binds the views, reads the flag and starts TaskRunnable on a pool thread. That
 * thread fetches a SplashBean and posts one message to MyHandler, whose messages run on the looper
 * of the thread that created the fragment. The handler then either builds the guide or drives the
 * ad countdown by re-posting itself every 10 ms. Finishing the guide stores is_finish as false, so
 * later launches take the ad path.
 */
package com.mg175.mg.mogu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.mg175.mg.mogu.activity.AppTaskDetailActivity;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.EventActivity;
import com.mg175.mg.mogu.activity.GameTaskDetailActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.activity.SnatchShopActivity;
import com.mg175.mg.mogu.activity.WealTaskActivity;
import com.mg175.mg.mogu.bean.SplashBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.SplashProtocol;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ProgressJumpView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class SplashFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView. Every exit path calls its dismissSplash with mBean,
     * which is null when loading failed.
     */
    private MainActivity activity;

    /**
     * True when the guide pages should show. It is read from "is_finish" with a default of true,
     * so a fresh install sees the guide.
     */
    private boolean flag;
    public Context mContext;
    @Bind(R.id.act_splash_vp)
    ViewPager actSplashVp;

    /**
     * Four guide drawable ids, filled by indicator(). The adapter reports zero pages while this is
     * null.
     */
    private ArrayList<Integer> mDatas;
    @Bind(R.id.act_splash_indicator)
    LinearLayout actSplashIndicator;
    @Bind(R.id.iv_ad_img)
    ImageView ivAdImg;
    @Bind(R.id.pjv_btn)
    ProgressJumpView pjvBtn;
    @Bind(R.id.rl_show_ad)
    RelativeLayout rlShowAd;
    /**
     * Set by the skip control so the countdown stops posting new ticks.
     */
    private boolean adIsFinish=false;


    /**
     * Written on the pool thread by TaskRunnable and read by the handler and onClick. It stays
     * null when the request throws IOException or returns nothing.
     */
    private SplashBean mBean;
    private double serverVersionCode;


    private String downloadURL;
    /**
     * Countdown measured in 10 ms ticks. Starting at 200 gives 201 ticks, at least two seconds,
     * before the splash closes.
     */
    private int delayTime = 200;

    private static final int UPDATE_TEAY_TIME = 103;
    /**
     * Small ad image address from the response. While it is null the skip control stays hidden and
     * no image is loaded.
     */
    private static String smallpic;
    private static final int MSG_WHAT_NET_ERROR = 300;


    private final Handler handler = new MyHandler(this);
    private Intent intent;


    /**
     * Holds the fragment only through a WeakReference, so queued delayed ticks do not keep a
     * released fragment reachable. Once it is gone, messages are ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<SplashFragment> mWeakReference;

        MyHandler(SplashFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Only sent after loadDataFromNet throws IOException, so mBean is null here.
                    // After the toast, the same guide-or-ad choice as a normal load is made.
                    case MSG_WHAT_NET_ERROR:
                        Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                        // actSplashVp is null once onDestroyView has unbound the views, and a
                        // message arriving then just closes the splash.
                        if (fragment.actSplashVp != null) {
                            if (!fragment.flag) {
                                fragment.actSplashVp.setVisibility(View.GONE);
                                // Hands over to the countdown branch after 10 ms, even though no
                                // ad data was loaded.
                                fragment.handler.sendEmptyMessageDelayed(UPDATE_TEAY_TIME, 10);
                            }else {
                                fragment.actSplashVp.setVisibility(View.VISIBLE);
                                fragment.rlShowAd.setVisibility(View.GONE);
                                fragment.indicator();
                                fragment.actSplashVp.setAdapter(fragment.new SlpashPagerAdater());
                            }

                        }else {
                            fragment.activity.dismissSplash(fragment.mBean);
                        }
                        break;
                    // Each tick re-runs this whole branch, so the image load and visibility
                    // changes repeat every 10 ms until the countdown ends.
                    case UPDATE_TEAY_TIME:
                        if (!fragment.flag) {
                            if (fragment.actSplashVp!=null){
                                fragment.actSplashVp.setVisibility(View.GONE);
                            }
                            if (fragment.pjvBtn!=null){

                                // The skip control shows only when an ad image address exists. The
                                // countdown below runs either way.
                                if (smallpic!=null&&fragment.ivAdImg!=null){
                                    ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), smallpic, fragment.ivAdImg, R.drawable.shanp);
                                    fragment.pjvBtn.setVisibility(View.VISIBLE);
                                }else{
                                    fragment.pjvBtn.setVisibility(View.GONE);
                                }

                            }

                            if (fragment.rlShowAd!=null){
                                // counts delayTime down once every 10 ms while the ad is shown
                                if (fragment.delayTime >= 0) {
                                    fragment.rlShowAd.setVisibility(View.VISIBLE);
                                    // Progress receives the raw tick count, from 200 down to 0.
                                    fragment.pjvBtn.setProgress(fragment.delayTime);
                                    // The label changes only on whole hundreds: 200 shows "2", 150
                                    // leaves it alone, 100 shows "1" and 0 shows "0".
                                    if (fragment.delayTime % 100 == 0) {
                                        fragment.pjvBtn.setNote("" + fragment.delayTime / 100);
                                    }
                                    // After a skip no new tick is posted, though this one still
                                    // decrements.
                                    if (!fragment.adIsFinish) {
                                        fragment.handler.sendEmptyMessageDelayed(UPDATE_TEAY_TIME, 10);
                                    }
                                    fragment.delayTime--;
                                } else {
                                    // Reached when delayTime has fallen to -1, on the 202nd tick.
                                    fragment.activity.dismissSplash(fragment.mBean);
                                }
                            }else {
                                fragment.activity.dismissSplash(fragment.mBean);
                            }
                        }else {
                            // indicator() must run before setAdapter so that mDatas holds the four
                            // pages. Otherwise getCount returns 0.
                            if (fragment.actSplashVp!=null){
                                fragment.actSplashVp.setVisibility(View.VISIBLE);
                                fragment.rlShowAd.setVisibility(View.GONE);
                                fragment.indicator();
                                fragment.actSplashVp.setAdapter(fragment.new SlpashPagerAdater());
                            }else {
                                fragment.activity.dismissSplash(fragment.mBean);
                            }

                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment attaches the returned view itself.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.act_splash, null);
        // Binding must come before the view fields are used on the next line.
        ButterKnife.bind(this, inflate);
        actSplashVp.setVisibility(View.VISIBLE);
        MyApplication.verifyStoragePermissions(getActivity());
        activity = (MainActivity) getActivity();
        flag = SPUtils.getBoolean(UIUtils.getContext(), "is_finish", true);
        // The network request runs off this thread, and its result returns only through handler
        // messages.
        ThreadPoolProxyFactory.createNormalThreadProxy().execute(new TaskRunnable());
        return inflate;
    }

    /**
     * Builds the page list, the indicator dots and both pager listeners. It is called only from
     * the handler's guide branches.
     */
    private void indicator() {
        mDatas = new ArrayList<>();
        mDatas.add(Integer.valueOf(R.drawable.yingd_1));
        mDatas.add(Integer.valueOf(R.drawable.yingd_2));
        mDatas.add(Integer.valueOf(R.drawable.yingd_3));
        mDatas.add(Integer.valueOf(R.drawable.yingd_4));


        // Records the press point on ACTION_DOWN and compares it with the release point on
        // ACTION_UP.
        actSplashVp.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getRawX();
                        startY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getRawX();
                        float endY = event.getRawY();

                        float distanceX = Math.abs(startX - endX);
                        float distanceY = Math.abs(startY - endY);


                        // a horizontal swipe to the left on the last page closes the guide
                        if (actSplashVp.getCurrentItem() == mDatas.size() - 1) {
                            // Example: down at x=600 and up at x=200 with a 30 px vertical change
                            // gives distanceX 400 > 30 and endX < startX, so the splash closes.
                            if (distanceX > distanceY) {
                                if (endX < startX) {
                                    activity.dismissSplash(mBean);
                                    // Storing false makes later launches skip the guide and show
                                    // the ad countdown.
                                    SPUtils.putBoolean(UIUtils.getContext(), "is_finish", false);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event to the ViewPager, so paging still works.
                return false;
            }
        });

        // Clearing first keeps exactly one dot per page if this runs again.
        actSplashIndicator.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView ivIndicator = new ImageView(UIUtils.getContext());
            ivIndicator.setImageResource(R.drawable.weix);
            if (i == 0) {
                ivIndicator.setImageResource(R.drawable.xuanz);
            }
            // Each dot is a 10 dp square with a 10 dp left gap.
            int width = UIUtils.dp2Px(10);
            int height = UIUtils.dp2Px(10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = UIUtils.dp2Px(10);
            actSplashIndicator.addView(ivIndicator, params);
        }

        actSplashVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then highlights the selected one. This relies on dot index i
                // matching page index i as built above.
                for (int i = 0; i < mDatas.size(); i++) {
                    ImageView ivIndicator = (ImageView) actSplashIndicator.getChildAt(i);
                    ivIndicator.setImageResource(R.drawable.weix);
                    if (i == position) {
                        ivIndicator.setImageResource(R.drawable.xuanz);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which the handler checks before touching views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_ad_img, R.id.pjv_btn})
    public void onClick(View view) {
        // LitePal returns the first stored session, or null when none exists. A null session sends
        // protected destinations to LoginActivity.
        Session mSession = DataSupport.findFirst(Session.class);
        switch (view.getId()) {
            case R.id.iv_ad_img:
                if (mBean==null){
                    break;
                }else {
                    // Set here but not read anywhere in this class.
                    isApp = true;
                    SplashBean.GetVersionResultBean banners = mBean.getGetVersionResult();
                    SplashBean.GetVersionResultBean.BannersBean bannersBean = banners.get_banners();
                    // The tap does nothing unless the banner has an image and a non-empty link.
                    // The splash is not dismissed here, so the countdown keeps running.
                    if (bannersBean.get_smallpic()==null||bannersBean.get_bhref()==null||TextUtils.isEmpty(bannersBean.get_bhref())){
                    return;
                }
                // place picks the destination: 6 EventActivity, 5 and 2 NewDeatialActivity with ID
                // 1 or 0, 4 SnatchShopActivity, 3 and 1 a task screen, 0 DetailActivity. Any other
                // value does nothing.
                switch (bannersBean.get_place()) {
                    case 6:
                        intent = new Intent(UIUtils.getContext(), EventActivity.class);
                        // The intents start from UIUtils.getContext(); this flag lets the start
                        // work even when that context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", bannersBean.get_bhref());
                        startActivity(intent);
                        break;
                    case 5:
                        // Place 5 opens only for a stored session; otherwise the login screen
                        // opens.
                        if (mSession != null) {
                            intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                            intent.putExtra("ID", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", bannersBean.get_bhref());
                            UIUtils.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        }
                        break;
                    case 4:
                        intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                        break;
                    case 3:
                        // gid 0 opens the task list. Any other gid opens that task's detail, which
                        // needs a session to supply _uid.
                        if (bannersBean.get_gid()==0){
                            intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        }else {
                            if (mSession != null) {
                                intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                                intent.putExtra("_uid",mSession.sessionId);
                                intent.putExtra("id", bannersBean.get_gid());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                UIUtils.getContext().startActivity(intent);
                            } else {
                                intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                UIUtils.getContext().startActivity(intent);
                            }
                        }
                        break;
                    case 2:
                        intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                        intent.putExtra("ID", 0);
                        intent.putExtra("title", bannersBean.get_btitle());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", bannersBean.get_bhref());
                        UIUtils.getContext().startActivity(intent);
                        break;
                    case 1:
                        // Same rule as place 3, but opens the game task detail screen.
                        if (bannersBean.get_gid()==0){
                            intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        }else {

                            if (mSession != null) {
                                intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                                intent.putExtra("_uid",mSession.sessionId);
                                intent.putExtra("id", bannersBean.get_gid());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                UIUtils.getContext().startActivity(intent);
                            } else {
                                intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                UIUtils.getContext().startActivity(intent);
                            }

                        }
                        break;
                    case 0:
                        intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("gid", bannersBean.get_gid());
                        UIUtils.getContext().startActivity(intent);
                        break;
                    default:
                        break;
                }}
                break;
            case R.id.pjv_btn:
                activity.dismissSplash(mBean);
                // Stops further ticks after closing. A tick already queued still runs once.
                adIsFinish=true;
                break;
        }
    }

    private boolean isApp = false;

    class SlpashPagerAdater extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero pages until indicator() has filled mDatas.
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = View.inflate(UIUtils.getContext(), R.layout.item_splash_vp, null);
            ImageView icon = (ImageView) inflate.findViewById(R.id.item_splash_iv);
            Button btn = (Button) inflate.findViewById(R.id.item_splash_btn);

            Integer id = mDatas.get(position);
            icon.setImageResource(id);
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // The close button is made visible only on the last page.
            if (position == mDatas.size() - 1) {
                btn.setVisibility(View.VISIBLE);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.dismissSplash(mBean);
                    // Same exit as the leftward swipe on the last page: close and mark the guide
                    // as finished.
                    SPUtils.putBoolean(UIUtils.getContext(), "is_finish", false);
                }
            });
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, matching the key it returned.
            container.removeView((View) object);
        }
    }


    class TaskRunnable implements Runnable {

        @Override
        public void run() {
            // Runs on a pool thread. It only sets fields and posts messages, leaving all view work
            // to the handler.
            SplashProtocol protocol = new SplashProtocol();
            try {
                mBean = protocol.loadDataFromNet("1");
                if (mBean != null) {
                    // A version string that is not a number throws NumberFormatException. That is
                    // caught below, and the ad path still runs.
                    serverVersionCode = Double.parseDouble(mBean.getGetVersionResult().get_version());
                    downloadURL = mBean.getGetVersionResult().get_verurl();
                    smallpic = mBean.getGetVersionResult().get_banners().get_smallpic();

                }
                // Sent even when mBean is null; the ad path then runs without an image.
                handler.sendEmptyMessage(UPDATE_TEAY_TIME);
            } catch (IOException e) {
                // IOException comes only from the network load, so the handler can treat it as
                // having no network.
                handler.sendEmptyMessage(MSG_WHAT_NET_ERROR);
                e.printStackTrace();
            } catch (RuntimeException e) {
                // Any other runtime failure, for example while reading the response fields, still
                // goes on to the guide-or-ad step.
                handler.sendEmptyMessage(UPDATE_TEAY_TIME);
                e.printStackTrace();
            }

        }
    }





}
