/*
 * Fills a horizontal gallery with screenshot tiles, each of which opens a full-screen viewer at
 * its position. refreshHolderView builds two arrays, one of fixed placeholder resource strings and
 * one of image URLs, and adds one ratio-sized tile per placeholder entry. It uses the URLs when
 * the first one is non-empty and the placeholders otherwise. The FragmentManager and Context from
 * the constructor are used only when a tile is clicked.
 */
package com.mg175.mg.mogu.holder;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.fragment.FullScreenDlgFragment;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.RatioFrameLayout;

import java.util.List;

public class DetailPicHolder extends BaseHodler<List<DetailBean.GetGameImgResultBean>> {
    @Bind(R.id.item_detail_pic_gallery)
    LinearLayout idGallery;
    private final Context mContext;
    private final FragmentManager activity;

    public DetailPicHolder(FragmentManager supportFragmentManager, Context mContext) {
        activity = supportFragmentManager;
        this.mContext = mContext;
    }

    @Override
    protected void refreshHolderView(List<DetailBean.GetGameImgResultBean> data) {
        //绑定数据
        String[] datas_normal;
        final String[] datas_big;
        if(data!=null){
            // An empty list still gives six placeholder tiles, while datas_big stays empty, so the
            // placeholder branch is taken below.
            if(data.size()==0){
                datas_normal = new String[6];
            }else{
                datas_normal = new String[data.size()];
            }
            datas_big = new String[data.size()];
            for (int i = 0; i < datas_normal.length; i++) {
                datas_normal[i] = "2130837596";
            }
            if(datas_big.length!=0){
                for (int i = 0; i < data.size(); i++) {
                    datas_big[i] = data.get(i)._app_img;
                }
            }
        }else {
            //给默认值
            datas_big = new String[6];
            datas_normal = new String[6];
            for (int i = 0; i < datas_normal.length; i++) {
                datas_normal[i] = "2130837596";
            }
        }

        for (int i = 0; i < datas_normal.length; i++) {
            RatioFrameLayout ratioFrameLayout = new RatioFrameLayout(UIUtils.getContext());
            ratioFrameLayout.setPicRatio(0.6f);
            ratioFrameLayout.setCurRelative(0);
            ImageView ivPic = new ImageView(UIUtils.getContext());
            ratioFrameLayout.addView(ivPic);
            final String[] imgUrls;
            // The choice rests on the first URL alone: if it is present, every tile uses URLs, and
            // a tile whose own URL is empty gets no image set.
            if(datas_big.length!=0&&!TextUtils.isEmpty(datas_big[0])){
                imgUrls = datas_big;

                if(i<datas_big.length&&!TextUtils.isEmpty(datas_big[i]))
                {
                    ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), datas_big[i],ivPic,R.drawable.banner1);
                }
            }else {
                // The placeholder string is parsed to an int and used directly as a drawable
                // resource id.
                ivPic.setImageResource(Integer.parseInt(datas_normal[i]));
                imgUrls = datas_normal;
            }

            //计算出图集的宽度
            WindowManager manager = (WindowManager) UIUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            int screenWidth = display.getWidth();
            // Two tiles fit in the screen width minus 80dp; a 1080px screen where 80dp is 240px
            // gives 420px per tile, with a 4dp gap before each tile after the first.
            int showWidth = (screenWidth-UIUtils.dp2Px(80))/2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(showWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
            if(i!=0){
                layoutParams.leftMargin = UIUtils.dp2Px(4);
            }
            final int index = i;
            // The viewer receives the whole array chosen for this tile plus its index, so it can
            // page through every image.
            final String[] starts_big = imgUrls;
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   FullScreenDlgFragment.newInstance(mContext,starts_big,index).show(activity,"");
                }
            });

            idGallery.addView(ratioFrameLayout, layoutParams);
        }
    }

    @Override
    public View initHolderViewAndFindViews() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_detail_pic,null);
        return view;
    }
}
