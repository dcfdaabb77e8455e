/*
 * Shows a swipeable set of banner images from banner set "9", with a row of dots marking the
 * current page. onInitData fills getAPPBannerResult. initSuccessView then binds the layout and
 * wires up the dots, the swipe check and the adapter, all of which read that same list. A leftward
 * swipe on the last page closes the activity.
 */
package com.mg175.mg.mogu.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;
import java.util.List;

public class DiscountExplainActivity extends BaseActivity {@Bind(R.id.act_discount_explain_vp)
    ViewPager actDiscountExplainVp;
    @Bind(R.id.act_discount_explain_indicator)
    LinearLayout actDiscountExplainIndicator;
    /**
     * Shared by the adapter, the dot row and the swipe check; when it is null, the adapter reports
     * zero pages and no dots are built.
     */
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        HomePictureProtocol protocol =new HomePictureProtocol();
        try {
            HomeBean homePictureBean = protocol.loadData("9");
            getAPPBannerResult = homePictureBean.getGetAPPBannerResult();

            // The result is decided by checkResData on the whole bean; an IOException maps to
            // ERROR below.
            return checkResData(homePictureBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return LoadingPager.LoadDataResult.ERROR;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.act_discount_explain, null);
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    /**
     * The dots and listeners are set up before the adapter is attached.
     */
    private void initView() {
        indicator();
        actDiscountExplainVp.setAdapter(new HomePagerAdater());
    }

    private void indicator() {
        // Raw screen coordinates are used, so the distances do not depend on the pager's scroll
        // position.
        actDiscountExplainVp.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getRawX();
                        startY = event.getRawY();
                        break;
                    // Closes only on the last page and only for a mostly horizontal, leftward
                    // swipe. For example, with 3 banners on item 2, a press at x 600 and release
                    // at x 200 with 30px vertical drift gives 400 > 30 and endX < startX, so the
                    // activity finishes.
                    case MotionEvent.ACTION_UP:
                        float endX = event.getRawX();
                        float endY = event.getRawY();
                        float distanceX = Math.abs(startX - endX);
                        float distanceY = Math.abs(startY - endY);
                        if (actDiscountExplainVp.getCurrentItem() == getAPPBannerResult.size() - 1 && distanceX > distanceY) {
                            if (endX <startX) {//终点在起点左侧
                                finish();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so normal paging still works.
                return false;
            }
        });

        // Cleared first so building again does not add a second row of dots.
        actDiscountExplainIndicator.removeAllViews();
        if (getAPPBannerResult != null) {
            for (int i = 0; i < getAPPBannerResult.size(); i++) {
                ImageView ivIndicator = new ImageView(UIUtils.getContext());
                ivIndicator.setImageResource(R.drawable.weix);
                // The first dot starts selected to match page 0.
                if (i == 0) {
                    ivIndicator.setImageResource(R.drawable.xuanz);
                }
                int width = UIUtils.dp2Px(10);
                int height = UIUtils.dp2Px(10);
                // Each dot is 10dp square with a 10dp left margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.leftMargin = UIUtils.dp2Px(10);
                actDiscountExplainIndicator.addView(ivIndicator, params);
            }
        }
        actDiscountExplainVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Expects one indicator child per banner, as built above. Every dot is reset, then
                // the one at position is marked.
                for (int i = 0; i < getAPPBannerResult.size(); i++) {
                    ImageView ivIndicator = (ImageView) actDiscountExplainIndicator.getChildAt(i);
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


    class HomePagerAdater extends PagerAdapter {
        @Override
        public int getCount() {
            return getAPPBannerResult != null ?getAPPBannerResult.size():0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = View.inflate(UIUtils.getContext(), R.layout.item_splash_vp, null);
            ImageView icon = (ImageView) inflate.findViewById(R.id.item_splash_iv);
            HomeBean.GetAPPBannerResultBean getAPPBannerResultBean = getAPPBannerResult.get(position);
            // Shows the banner's small picture, with banner2 passed to the loader as the default
            // image.
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), getAPPBannerResultBean.get_smallpic(), icon, R.drawable.banner2);

            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
