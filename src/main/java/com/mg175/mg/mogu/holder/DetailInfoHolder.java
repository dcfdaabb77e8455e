/*
 * Shows a game's header on the detail screen: icon, name, discount badge, and either source text
 * or a progress panel. It also keeps a coin and the discount badge animating. newInstance records
 * the host activity and first banner both on the instance and in static fields. refreshHolderView
 * binds the first game entry, makes the badge open a discount dialog built from that activity and
 * banner, runs the animations once and starts a loop on the application's shared handler. The loop
 * reposts itself every three seconds until stop removes it.
 */
package com.mg175.mg.mogu.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.uitls.ThreeDRotateAnimation;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ProgressView;

import java.util.List;

public class DetailInfoHolder extends BaseHodler<List<DetailBean.GetGameInfoResultBean>> {
    @Bind(R.id.app_detail_info_iv_icon)
    ImageView appDetailInfoIvIcon;
    @Bind(R.id.app_detail_info_tv_name)
    TextView appDetailInfoTvName;
    @Bind(R.id.app_detail_info_tv_aword)
    TextView appDetailInfoTvAword;
    @Bind(R.id.item_detail_info_zhe)
    TextView itemDetailInfoZhe;
    @Bind(R.id.app_detail_info_pv)
    ProgressView mProgressView;
    @Bind(R.id.app_detail_info_tv_source)
    TextView appDetailInfoTvSource;
    @Bind(R.id.coin_iv)
    ImageView coinIv;
    @Bind(R.id.item_detail_info_fl)
    FrameLayout itemDetailInfoFl;
    @Bind(R.id.item_detail_info_iv_guang)
    ImageView itemDetailInfoIvGuang;
    /**
     * Static, so a holder built with the plain constructor sees the activity and banner set by the
     * most recent newInstance call; holders from newInstance keep their own.
     */
    private static DetailActivity activity;
    /**
     * Per-instance copies set only by newInstance; dialog prefers these and falls back to the
     * static pair when hostActivity is null.
     */
    private DetailActivity hostActivity;
    private HomeBean.GetAPPBannerResultBean hostBean;
    /**
     * Cached first game entry; once set, later refreshes keep showing it even if the list passed
     * in changes.
     */
    private DetailBean.GetGameInfoResultBean getGameInfoResultBean;
    private static HomeBean.GetAPPBannerResultBean bean;
    /**
     * Shared application handler; posts made through it stay queued until stop removes them.
     */
    Handler handler = MyApplication.getHandler();

    /**
     * The banner comes from the first list element only; on a null or empty list the static bean
     * keeps its previous value, and the new holder copies that value.
     */
    public static DetailInfoHolder newInstance(DetailActivity activity, List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult) {
        DetailInfoHolder.activity = activity;
        if(getAPPBannerResult!=null&&!getAPPBannerResult.isEmpty()){
            bean = getAPPBannerResult.get(0);
        }
        DetailInfoHolder holder = new DetailInfoHolder();
        holder.hostActivity = activity;
        holder.hostBean = bean;
        return holder;
    }
    @Override
    protected void refreshHolderView(List<DetailBean.GetGameInfoResultBean> data) {
        //绑定数据
        if(getGameInfoResultBean==null){
            // On the first call data must be non-null and non-empty, since get(0) is read without
            // a check.
            getGameInfoResultBean = data.get(0);
        }
        appDetailInfoTvName.setText(getGameInfoResultBean._gname);
        itemDetailInfoZhe.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog();// 弹出折扣对话框
            }
        });
        // A non-zero _qid selects the sourced layout: the discount comes from _fagio, source and
        // aword text are shown, and the progress panel is hidden. Otherwise _agio drives the
        // discount and the progress panel shows size, type and tags.
        if(getGameInfoResultBean._qid!=0){
            // The stored value is divided by ten: 100 uses integer division and gives "10 折",
            // while other values use float division, so 85 gives "8.5折".
            if (getGameInfoResultBean._fagio==100){
                itemDetailInfoZhe.setText(getGameInfoResultBean._fagio/10+" 折");
            }else {
                itemDetailInfoZhe.setText(getGameInfoResultBean._fagio/10f+"折");
            }
            mProgressView.setVisibility(View.GONE);
            appDetailInfoTvSource.setVisibility(View.VISIBLE);
            appDetailInfoTvAword.setVisibility(View.VISIBLE);
            appDetailInfoTvSource.setText("游戏来源："+getGameInfoResultBean._qname);
            appDetailInfoTvAword.setText(getGameInfoResultBean._aword);
        }else {
            if (getGameInfoResultBean._agio==100){
                itemDetailInfoZhe.setText(getGameInfoResultBean._agio/10+" 折");
            }else {
                itemDetailInfoZhe.setText(getGameInfoResultBean._agio/10f+"折");
            }
            mProgressView.setVisibility(View.VISIBLE);
            appDetailInfoTvSource.setVisibility(View.GONE);
            appDetailInfoTvAword.setVisibility(View.GONE);
            mProgressView.setVisible(true);
            if(getGameInfoResultBean._gametypename!=null){
                // Only the first '|'-separated part of the type name is shown; size 120 with type
                // "A|B" gives "120MB  |  A". The brackets make split match the pipe literally
                // instead of as regex alternation.
                mProgressView.setmTvNote_Size(""+getGameInfoResultBean._gsize+"MB"+"  |  "+getGameInfoResultBean._gametypename.split("[|]")[0]);
            }
            mProgressView.setmTvNote_aword(getGameInfoResultBean._aword);
            if(getGameInfoResultBean._tag!=null){
                // Every tag part is passed on; the character class escapes the pipe as above.
                String[] split = getGameInfoResultBean._tag.split("[|]");
                mProgressView.setmTvNote_tag(split);
            }
        }
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), getGameInfoResultBean._gicon,appDetailInfoIvIcon,R.drawable.tubiao);
        // Runs the animations once now. start then posts the runnable, which runs them again at
        // once and afterwards every three seconds.
        setAnimation();
        start();

    }
    public void start(){
        // Removing pending posts first leaves at most one queued copy from this call, so repeated
        // refreshes don't stack loops.
        stop();
        handler.post(animationRunnable);
    }
    public void stop(){
        handler.removeCallbacks(animationRunnable);
    }

    /**
     * 三秒后重复执行
     */
    Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            setAnimation();
            // Reposting itself keeps the loop going until stop removes it.
            handler.postDelayed(animationRunnable,3000);
        }
    };


    @Override
    public View initHolderViewAndFindViews() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_detail_info,null);
        return view;
    }
    private void setAnimation() {
        // Neither call waits for the other, so the coin animation and the badge timer run side by
        // side.
        startCoin();
        setWallet();
    }

    /**
     * 弹出折扣对话框
     */
    private void dialog(){
        // Falls back to the statics when the holder was not made by newInstance; with no activity
        // at all a dialog cannot be built, so it returns.
        DetailActivity activity = hostActivity != null ? hostActivity : DetailInfoHolder.activity;
        HomeBean.GetAPPBannerResultBean bean = hostActivity != null ? hostBean : DetailInfoHolder.bean;
        if(activity==null){
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.style_dialog);
        // 设置它的ContentView
        dialog.setContentView(R.layout.item_dialog_zhe_kou);
        final ImageView dIcon = (ImageView) dialog.findViewById(R.id.item_dialog_mg_gb);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        // A failing show only logs, and the window setup below still runs on the dialog's window.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

       final Window window = dialog.getWindow();
        // 去掉默认的Padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Sized from the activity's display: a 1080×1920 screen gives a dialog 810 wide and 1440
        // high.
        p.height = (int) (d.getHeight() * 0.75);   //高度设置为屏幕的0.75
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        p.alpha = 0.9f;      //设置本身透明度
        window.setAttributes(p);     //设置生效

        // 在这里初始化dialog的内容
        if(bean!=null){
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), bean.get_smallpic(),dIcon,R.drawable.banner2);
        }

        // Tapping the image closes the dialog, as does touching outside it, per
        // setCanceledOnTouchOutside above.
        dIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    private void startCoin(){
        // The translate animation from resources is combined with the 3D rotation in one set with
        // an 800 ms duration.
        Animation animationTranslate = AnimationUtils.loadAnimation(UIUtils.getContext(), R.anim.anim_top_in);
        ThreeDRotateAnimation animation3D = new ThreeDRotateAnimation();
        animation3D.setRepeatCount(10);
        android.view.animation.AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(800);
        animationSet.addAnimation(animation3D);
        animationSet.addAnimation(animationTranslate);
        coinIv.startAnimation(animationSet);
    }

    /**
     * 进度到0.75时开始折扣动画
     */
    private void setWallet(){
        // Serves only as a timer: at 75% of its 1000 ms run (about 750 ms) it cancels itself, so
        // startWallet runs once per call.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,1);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cFra = animation.getAnimatedFraction();
                if(cFra>=0.75)
                {
                    valueAnimator.cancel();
                    startWallet();

                }
            }
        });
        valueAnimator.start();
    }
    /**
     * 折扣红包开始做动画
     */
    private void startWallet() {
        // Both 800 ms animations play together with linear timing: the badge widens to 1.05,
        // narrows to 0.95 and settles at 1, while the glow fades from full to 0 and back.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemDetailInfoZhe, "scaleX",
                1, 1.05f, 0.95f, 1);
        objectAnimator.setDuration(800);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(itemDetailInfoIvGuang, "alpha",
                1, 0.5f,0, 0.5f,1);
        objectAnimator2.setDuration(800);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(objectAnimator, objectAnimator2);
        animSet.start();
    }

}
