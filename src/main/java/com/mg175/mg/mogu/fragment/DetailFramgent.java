/*
 * Loads and shows the first detail page for a game: a picture strip, a description and the latest
 * news. initData reads the game id from the host activity's intent and makes three protocol calls,
 * each in its own try, so an IOException in one does not stop the others. Only the last call can
 * set the result to ERROR; the image and news calls just print their failures. initSuccessView
 * then adds a holder to each container from the loaded fields.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.AppManage;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.ZiXunBean;
import com.mg175.mg.mogu.holder.DetailDesHolder;
import com.mg175.mg.mogu.holder.DetailNoticeHolder;
import com.mg175.mg.mogu.holder.DetailPicHolder;
import com.mg175.mg.mogu.protocol.DetailPicProtocol;
import com.mg175.mg.mogu.protocol.DetailProtocol;
import com.mg175.mg.mogu.protocol.NoticeProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：页面1的布局<br>
 * 类描述： 游戏详情页面1的布局 <br>
 */

public class DetailFramgent extends BaseFragment {
    @Bind(R.id.fl_pic_container)
    FrameLayout flPicContainer;
    @Bind(R.id.fl_des_container)
    FrameLayout flDesContainer;
    @Bind(R.id.fl_notice_container)
    FrameLayout flNoticeContainer;
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;
    /**
     * News items from NoticeProtocol. They are shown only when the game info also has a non-empty
     * app_news_list.
     */
    private List<ZiXunBean.GetNewsResultBean> getNewsResult;
    /**
     * Set by checkResData in the image and info calls, then returned by initData when the info
     * call succeeds.
     */
    private LoadingPager.LoadDataResult loadDataResult;
    private List<DetailBean.GetGameInfoResultBean> datas;
    private List<DetailBean.GetGameImgResultBean> mDatas;

    @Override
    public LoadingPager.LoadDataResult initData() {
        Intent intent = getActivity().getIntent();
        // Falls back to 0 when the intent carries no "gid" extra.
        int id = intent.getIntExtra("gid", 0);
        LogUtils.d("游戏的ID:" + id);
        //游戏详情图片
        DetailPicProtocol protocol2 = new DetailPicProtocol();

        //查询最新资讯
        NoticeProtocol noticeProtocol = new NoticeProtocol();
        try {
            // The query is the id followed by "/0"; for example, id 42 requests "42/0".
            ZiXunBean ziXunBean = noticeProtocol.loadData(id + "/0");
            getNewsResult = ziXunBean.getGetNewsResult();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {

            DetailBean detailBean = protocol2.loadData("" + id);
            // Lists are filled only while still null, so a repeated initData keeps the first
            // lists. mDatas becomes an empty list when the bean has no images.
            if (mDatas == null) {
                mDatas = detailBean.GetGameImgResult;
                if (mDatas != null) {
                    loadDataResult = checkResData(detailBean);
                } else {
                    mDatas = new ArrayList<>();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        //游戏详情和游戏最新资讯
        DetailProtocol protocol1 = new DetailProtocol();
        LoadingPager.LoadDataResult result;
        try {
            DetailBean detailBean = protocol1.loadData("" + id);
            if (datas == null) {
                datas = detailBean.GetGameInfoResult;
                if (datas != null) {
                    LogUtils.s("集合的长度为----------------" + datas.size());
                }
                // Runs whenever datas was null, even if GetGameInfoResult is null, so it overrides
                // the result set by the image call.
                loadDataResult = checkResData(detailBean);
            }
            // If datas was already set, the result from an earlier call is returned unchanged.
            result = loadDataResult;
        } catch (IOException e) {
            e.printStackTrace();
            result = LoadingPager.LoadDataResult.ERROR;
        }
        return result;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_detail, null);
        ButterKnife.bind(this, view);
        // The news holder is added only when both the first game entry's app_news_list and the
        // news result are non-empty; otherwise the notice container stays empty.
        if (datas != null && datas.size() > 0) {
            List<DetailBean.GetGameInfoResultBean.AppNewsListBean> app_news_list1 = datas.get(0).app_news_list;
            if (app_news_list1 != null && app_news_list1.size() > 0) {
                if (getNewsResult != null && getNewsResult.size() > 0) {
                    DetailNoticeHolder detailNoticeHolder = new DetailNoticeHolder();
                    flNoticeContainer.addView(detailNoticeHolder.mHolderView);
                    detailNoticeHolder.setDataAndRefreshHolderView(getNewsResult);
                }
            }
        }
        Activity activity = AppManage.getInstance().currentActivity();
        // The picture holder needs the support fragment manager and the current activity from
        // AppManage. It is skipped when the fragment has no activity.
        if (getActivity() != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            DetailPicHolder detailPicHolder = new DetailPicHolder(manager, activity);
            flPicContainer.addView(detailPicHolder.mHolderView);
            detailPicHolder.setDataAndRefreshHolderView(mDatas);
        }
        // The description holder always receives datas, which is still null if the info call
        // failed.
        DetailDesHolder detailDesHolder = new DetailDesHolder();
        flDesContainer.addView(detailDesHolder.mHolderView);
        detailDesHolder.setDataAndRefreshHolderView(datas);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
