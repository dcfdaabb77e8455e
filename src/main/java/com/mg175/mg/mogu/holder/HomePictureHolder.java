/*
 * Drives the home page's picture carousel and opens the screen that a tapped picture points to.
 * refreshHolderView turns the banner list of a HomeBean into image addresses for the carousel. It
 * installs this object as the page-click listener and BannerViewHolder as the page factory, and
 * lets autoplay run only when there is more than one picture. onPageClick maps the tapped entry's
 * place code to a target screen, sending users with no stored session to login where one is
 * needed. onStart and onStop let the host resume and pause autoplay along with its own lifecycle.
 */
package com.mg175.mg.mogu.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.AppTaskDetailActivity;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.EventActivity;
import com.mg175.mg.mogu.activity.GameTaskDetailActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.activity.SnatchShopActivity;
import com.mg175.mg.mogu.activity.WealTaskActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HomePictureHolder extends BaseHodler<HomeBean> implements MZBannerView.BannerPageClickListener {
    private static final String TAG = "HomePictureHolder";
    @Bind(R.id.banner)
    MZBannerView banner;
    /**
     * picList and titList are rebuilt in step with mDatas on every refresh, so index i of each
     * list matches banner i.
     */
    private List<String> picList = new ArrayList<>();
    private List<HomeBean.GetAPPBannerResultBean> mDatas;
    private List<String> titList = new ArrayList<>();
    private Intent intent;
    int id;

    @Override
    public View initHolderViewAndFindViews() {
        return View.inflate(UIUtils.getContext(), R.layout.item_home_picture, null);
    }


    /**
     * The null check covers calls that arrive before binding has set banner.
     */
    public void onStart(){
        if (banner !=null){
            banner.start();
        }
    }
    public  void onStop(){
        if (banner !=null){
            banner.pause();
        }
    }

    @Override
    protected void refreshHolderView(HomeBean data) {
        // Autoplay is paused first so the carousel does not keep scrolling while its pages are
        // replaced; it restarts below only when there are several pages.
        banner.pause();
        // With null data the previous mDatas is reused, so the carousel is rebuilt from the old
        // list.
        if (data != null) {
            mDatas = data.getGetAPPBannerResult();
        }
        picList.clear();
        titList.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                picList.add(mDatas.get(i).get_smallpic());
                titList.add(mDatas.get(i).get_btitle());
            }
        }
        if (mDatas != null) {
            banner.setBannerPageClickListener(this);
            banner.setPages(picList, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            banner.setIndicatorRes(R.drawable.fag, R.drawable.fang);
            banner.setDelayedTime(3000);
            banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
            // With one picture, autoplay stays paused and the indicator is hidden. With two or
            // more, pages rotate every 3000 ms; for example, three banners give three indicator
            // marks centred under the images, drawn with fag and fang.
            if (mDatas.size()>1){
                banner.start();
            }else {
                banner.setIndicatorVisible(false);
            }
        }
    }

    @Override
    public void onPageClick(View view, int position) {
        HomeBean.GetAPPBannerResultBean bean;
        // Clicks are handled whenever there is at least one banner, including a lone one.
        // The position check also guards against an index past the list.
        if (mDatas.size() > 0 && position < mDatas.size()) {
            // LitePal's findFirst returns the first stored Session row or null, and null is
            // treated as not logged in. It is read on every click, even for targets that ignore
            // it.
            Session mSession = DataSupport.findFirst(Session.class);
            bean = mDatas.get(position);
            // Place codes: 0 opens product detail by gid; 1 and 3 open GameTaskDetailActivity and
            // AppTaskDetailActivity unless gid is 0; 2 opens the html page with title and href; 4
            // opens the shop; 5 opens an html page that needs a session; 6 opens the event page.
            // Any other code does nothing.
            switch (bean.get_place()) {
                case 0://跳转商品信息界面
                    intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid", bean.get_gid());
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 1://跳任务详情界面
                    // A gid of 0 skips the session check and opens WealTaskActivity instead of a
                    // single task's detail.
                    if (bean.get_gid() ==0){
                        intent = new Intent(UIUtils.getContext(),WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                        break;
                    }
                    if (mSession != null) {
                        intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                        // The detail screen receives the session id as _uid and the banner gid as
                        // id; for example, gid 12 with a stored session passes id 12 along with
                        // that session's id.
                        intent.putExtra("_uid", mSession.sessionId);
                        intent.putExtra("id", bean.get_gid());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + bean.get_gid());
                        UIUtils.getContext().startActivity(intent);

                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 2: // 跳新首页的 html5 界面
                    intent = new Intent(UIUtils.getContext(),NewDeatialActivity.class);
                    intent.putExtra("ID",0);
                    intent.putExtra("title",bean.get_btitle());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url",bean.get_bhref());
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 3: //跳任务详情界面
                    if (bean.get_gid() ==0){
                        intent = new Intent(UIUtils.getContext(),WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                        break;
                    }
                    if (mSession !=null){
                        intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                        intent.putExtra("_uid",mSession.sessionId);
                        intent.putExtra("id", bean.get_gid());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }else{
                        Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 4: //跳转商店首页
                    intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 5: //跳充值界面
                    // Unlike case 2, this page opens only when a session exists, uses ID 1, and
                    // gets no title extra.
                    if (mSession !=null){
                        intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                        intent.putExtra("ID",1);
                        intent.putExtra("url",bean.get_bhref());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }else{
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 6: //跳转活动
                    intent = new Intent(UIUtils.getContext(), EventActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url",bean.get_bhref());
                    UIUtils.getContext().startActivity(intent);
                    break;

            }
        }
    }

    /**
     * 自定义的HolderView，用于显示轮播图片。
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Set by createView and read by onBind, so createView must run on an instance before its
         * onBind; the MZHolderCreator above supplies a fresh holder whenever the carousel asks for
         * one.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Each page's image is loaded through the app's image loader from the address string
            // that came from picList.
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), data, mImageView, 0);
        }
    }
}
