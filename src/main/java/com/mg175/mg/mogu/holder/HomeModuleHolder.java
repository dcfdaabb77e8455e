/*
 * Shows the home screen's row of five shortcut entries and decides where each one leads.
 * refreshHolderView keeps the banner list from the latest HomeBean, and onClick reads that list's
 * first entry for the activity shortcut while starting the other screens directly. showGuideView
 * runs a two-step overlay tour: it highlights the first shortcut, then the activity shortcut once
 * the first step is dismissed. The MainActivity given through setActivity is needed both to switch
 * its tab and to host the guides.
 */
package com.mg175.mg.mogu.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.EventActivity;
import com.mg175.mg.mogu.activity.H5Activity;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.activity.WealTaskActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.component.MutiComponent;
import com.mg175.mg.mogu.component.SimpleComponent;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.List;

public class HomeModuleHolder extends BaseHodler<HomeBean>{
    @Bind(R.id.home_me_duobao)
    TextView homeMeBao;
    @Bind(R.id.home_me_fenxiang)
    TextView homeMeFenxiang;
    @Bind(R.id.home_me_huodong)
    TextView homeMeHuodong;
    @Bind(R.id.home_me_kaifu)
    TextView homeMeKaifu;
    @Bind(R.id.home_me_xiaomi)
    TextView homeMeXiaoMi;
    /**
     * Banner entries from the last non-null data; only the first element matters here, and it
     * picks the target of the activity shortcut.
     */
    private List<HomeBean.GetAPPBannerResultBean> mDatas;
    /**
     * Stays null until setActivity is called; the mainOpeanClothing shortcut and both guides
     * dereference it, so setActivity must run before those.
     */
    private MainActivity activity;
    @Override
    protected void refreshHolderView(HomeBean data) {
        // A null refresh keeps the previous list rather than clearing it.
        if (data!=null){
            mDatas =  data.getGetAPPBannerResult();
        }
    }

    @Override
    public View initHolderViewAndFindViews() {
        return View.inflate(UIUtils.getContext(), R.layout.item_home_moudle,null);
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.home_me_huodong,R.id.home_me_xiaomi,R.id.home_me_fenxiang,R.id.home_me_duobao,R.id.home_me_kaifu})
    public  void  onClick(View view){
        Intent intent;
        // Every branch that starts a screen adds FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when an activity is started from a context that is not itself an Activity.
        switch (view.getId()){
            case R.id.home_me_huodong:
                // 跳转活动界面
                if (mDatas != null && !mDatas.isEmpty() && mDatas.get(0).get_place() ==6){ // 跳转活动详情
                    intent = new Intent(UIUtils.getContext(), EventActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url",mDatas.get(0).get_bhref());
                    UIUtils.getContext().startActivity(intent);
                }else if (mDatas != null && !mDatas.isEmpty() && mDatas.get(0).get_place() ==0){ // 跳商品界面
                    intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid",mDatas.get(0).get_gid());
                    UIUtils.getContext().startActivity(intent);
                }else{ //跳新首页的 html5 界面
                    intent = new Intent(UIUtils.getContext(),NewDeatialActivity.class);
                    intent.putExtra("ID",0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (mDatas != null && !mDatas.isEmpty() && mDatas.get(0).get_bhref()!=null){
                        intent.putExtra("url",mDatas.get(0).get_bhref());
                    }else {
                        intent.putExtra("url","http://www.game-portal.example/");
                    }
                    UIUtils.getContext().startActivity(intent);
                }
                break;
            // Both H5Activity entries open the same screen and differ only in the type extra, 0
            // here and 1 in the next case.
            case R.id.home_me_xiaomi://跳转到小秘书界面
                intent = new Intent(UIUtils.getContext(),H5Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type",0);
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.home_me_fenxiang://跳转佣金界面
                intent = new Intent(UIUtils.getContext(),H5Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type",1);
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.home_me_duobao://跳转蘑菇口袋界面
                intent = new Intent(UIUtils.getContext(),WealTaskActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
                break;
            case  R.id.home_me_kaifu://切换到开服页面
                // Instead of starting a screen, this switches MainActivity to its
                // mainOpeanClothing tab by replaying that tab's click and marking its button
                // checked.
                activity.onViewClicked(activity.mainOpeanClothing);
                activity.mainOpeanClothing.setChecked(true);
                break;
        }
    }
    /**
     * The overlay highlights homeMeBao with corner radius 18 and padding 10 and blocks touches
     * outside it; its onDismiss starts showGuideView2, so the second step follows the first.
     */
    public  void showGuideView(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(homeMeBao)
                .setAlpha(150)
                .setHighTargetCorner(18)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuideView2();
            }
        });
        builder.addComponent(new SimpleComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * Second and last step: it highlights homeMeHuodong with graph style 1 and padding 5, fades
     * out on exit, and chains to nothing further.
     */
    public  void  showGuideView2(){
        GuideBuilder builder1 = new GuideBuilder();
        builder1.setTargetView(homeMeHuodong)
                .setAlpha(150)
                .setHighTargetGraphStyle(1)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setExitAnimationId(android.R.anim.fade_out)
                .setOutsideTouchable(false);
        builder1.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        builder1.addComponent(new MutiComponent());
        Guide guide1 = builder1.createGuide();
        guide1.setShouldCheckLocInWindow(false);
        guide1.show(activity);
    }

    public void setActivity(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
