/*
 * Shows a product screen with a banner, a notice area and a tab-paged grid of products, choosing
 * its content and title from the integer extra "id", which defaults to 1. onInitData fetches the
 * data sets through protocol objects and keeps them in fields. initSuccessView then inflates the
 * layout, binds the views and calls initActionBar and initView, which read those fields, so
 * loading has to finish first. Tabs and pager keep each other in step through two listeners. A tap
 * on a grid cell leads to login, phone binding, an installed external app or an in-app detail
 * page, depending on the stored session and the product type.
 */
package com.mg175.mg.mogu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.MyBaseAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.ShopBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.holder.HomePictureHolder;
import com.mg175.mg.mogu.holder.SnatchShopModuleHolder;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.protocol.ShopNoticeProtocol;
import com.mg175.mg.mogu.protocol.ShopProductProtocol;
import com.mg175.mg.mogu.protocol.SnactchShopProtocol;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.ViewFindUtils;

import java.io.IOException;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FreeSnatchActivity extends BaseActivity {

    @Bind(R.id.act_free_snatch_fl_pic)
    FrameLayout actFreeSnatchFlPic;
    @Bind(R.id.act_free_snatch_fl_shop)
    FrameLayout actFreeSnatchFlShop;
    @Bind(R.id.act_free_snatch_tabs)
    SlidingTabLayout actFreeSnatchTabs;
    @Bind(R.id.act_free_snatch_vp)
    ViewPager actFreeSnatchVp;
    private ShopBean shopNoticeBean;
    private HomeBean homePictureBean;
    private ShopNoticeProtocol shopNoticeProtocol;
    private HomePictureProtocol homePictureProtocol;
    /**
     * Holds a ShopProductProtocol, the loader of the per-page product groups, not a bean.
     */
    private ShopProductProtocol shopProductBean;
    private SnatchShopModuleHolder snatchShopModuleHolder;
    private HomePictureHolder homePictureHolder;
    private View mDecorView;
    /**
     * Tab titles. onInitData first fills four fixed entries, then swaps in the type names from the
     * server when that list is non-null. Its length sets the page count.
     */
    String[] mMoudleTiles;
    /**
     * Product groups matched to pages by index: MyPagerAdapter shows group i on page i.
     */
    private List<ShopBean.ProductListResultBean> productListResult;
    /**
     * Read from the launch intent. A value of 1 selects one set of request keys and one title; any
     * other value selects the other set. Its decimal string is the key for the product and type
     * requests.
     */
    private int id;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.fl_back)
    FrameLayout flBack;

    /**
     * Fetches everything before any view exists. An IOException from any request returns ERROR at
     * once and leaves the later fields unset. Otherwise the result comes from checkResData, which
     * is passed only the banner data.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        id = getIntent().getIntExtra("id", 1);

        mMoudleTiles = new String[4];
        mMoudleTiles[0] = "非卖";
        mMoudleTiles[1] = "电脑";
        mMoudleTiles[2] = "皮肤";
        mMoudleTiles[3] = "神器";
        try {
            shopNoticeProtocol = new ShopNoticeProtocol();
            homePictureProtocol = new HomePictureProtocol();
            shopProductBean = new ShopProductProtocol();
            // An id of 1 requests banner key "11" and notice key "1"; any other id, for example 2,
            // uses "7" and "2".
            if (id == 1) {
                homePictureBean = homePictureProtocol.loadData("11");
                shopNoticeBean = shopNoticeProtocol.loadData("1");
            } else {
                homePictureBean = homePictureProtocol.loadData("7");
                shopNoticeBean = shopNoticeProtocol.loadData("2");
            }

            //商品列表
            ShopBean shopBean = shopProductBean.loadData(id + "");
            productListResult = shopBean.getProductListResult();
            //商品类型列表，用作分页标题
            SnactchShopProtocol snatchShopBean = new SnactchShopProtocol();
            ShopBean shopBean1 = snatchShopBean.loadData(id + "");
            List<ShopBean.ProductTypeInfoResultBean> list = shopBean1
                    .getProductTypeInfoResult();
            // A null type list keeps the four default titles. A present list replaces them even
            // when it is empty, and an empty list gives zero pages.
            if (list != null) {
                mMoudleTiles = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    mMoudleTiles[i] = list.get(i).getPName();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return LoadingPager.LoadDataResult.ERROR;
        }

        return checkResData(homePictureBean);
    }

    /**
     * bind has to run on the inflated view before initActionBar and initView, because both
     * dereference bound fields that would still be null otherwise.
     */
    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.act_free_snatch, null);
        ButterKnife.bind(this, inflate);
        initActionBar();
        initView();
        return inflate;
    }

    /**
     * 初始化数据
     */
    private void initView() {

        //设置头条
        if (homePictureHolder == null) {
            // The holder is created and attached only once. Later calls just refresh its data, so
            // the frame never gets a second copy of the holder view. The notice holder below
            // follows the same pattern.
            homePictureHolder = new HomePictureHolder();
            actFreeSnatchFlPic.addView(homePictureHolder.mHolderView);
        }
        homePictureHolder.setDataAndRefreshHolderView(homePictureBean);

        //设置公告
        if (snatchShopModuleHolder == null) {
            snatchShopModuleHolder = new SnatchShopModuleHolder(0);
            actFreeSnatchFlShop.addView(snatchShopModuleHolder.mHolderView);
        }
        snatchShopModuleHolder.setDataAndRefreshHolderView(shopNoticeBean);

        //设置商品
        MyPagerAdapter adapter = new MyPagerAdapter(mMoudleTiles,productListResult);
        // setViewPager builds the tabs from the pager's adapter and its page titles, so the
        // adapter has to be set first.
        actFreeSnatchVp.setAdapter(adapter);
        actFreeSnatchTabs.setViewPager(actFreeSnatchVp);

        mDecorView = getWindow().getDecorView();
        // Selecting a tab moves the pager. If the bound pager field has been cleared, it is first
        // found again in the window's decor view.
        actFreeSnatchTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (actFreeSnatchVp == null) {
                    actFreeSnatchVp = (ViewPager) ViewFindUtils.find(mDecorView, R.id.act_free_snatch_vp);
                }
                actFreeSnatchVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This is the reverse direction: a swipe selects the matching tab, with the same lookup
        // when the tab field is null.
        actFreeSnatchVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (actFreeSnatchTabs == null) {
                    actFreeSnatchTabs = (SlidingTabLayout) ViewFindUtils.find(mDecorView, R.id.act_free_snatch_tabs);
                }
                actFreeSnatchTabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the first page. With zero titles the pager has no items.
        actFreeSnatchVp.setCurrentItem(0);
    }


    /**
     * Builds one page per title, each showing one product group as a two-column grid. The title
     * array alone sets the count, so titles and product groups are paired only by position.
     */
    class MyPagerAdapter extends PagerAdapter {
        String[] mPagerTiles;
        List<ShopBean.ProductListResultBean> mDatas;
        public MyPagerAdapter(String[] mMoudleTiles, List<ShopBean.ProductListResultBean> productListResult) {
            this.mPagerTiles = mMoudleTiles;
            this.mDatas = productListResult;
        }

        @Override
        public int getCount() {
            return mPagerTiles!=null?mPagerTiles.length:0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // A grid is built and added only for positions that have a product group in mDatas.
            if (mDatas != null && position < mDatas.size()) {
                ShopBean.ProductListResultBean productListResultBean = mDatas.get(position);
                List<ShopBean.ProductListResultBean.ProductlistBean> productlist;
                productlist = productListResultBean.getProductlist();
                GridView gv = new GridView(UIUtils.getContext());
                // Two equal-width columns.
                gv.setNumColumns(2);
                gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                gv.setAdapter(null);
                MyGvAdapter adapter = new MyGvAdapter(productlist);
                gv.setAdapter(adapter);
                view = gv;
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the grid that instantiateItem added; the object passed in is that same view.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPagerTiles[position];
        }
    }
    /**
     * Fills one grid cell per product of a single group. It reads mDataSource, which the
     * MyBaseAdapter constructor receives from here.
     */
    class MyGvAdapter extends MyBaseAdapter<ShopBean.ProductListResultBean.ProductlistBean> {

        public MyGvAdapter(List<ShopBean.ProductListResultBean.ProductlistBean> productlist) {
            super(productlist);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHoler hoder=null;
            // The cell views are inflated and looked up once, then cached in a ViewHoler stored as
            // the tag. Recycled cells reuse that holder, so only the data below is rewritten.
            if (convertView == null) {
                hoder = new ViewHoler();
                convertView = View.inflate(FreeSnatchActivity.this, R.layout.item_snatch_shop_gv, null);
                hoder.mIcon = (ImageView) convertView.findViewById(R.id.item_snatch_shop_tv_gv_iv);
                hoder.mName = (TextView) convertView.findViewById(R.id.item_snatch_shop_tv_gv_tv);
                hoder.ll = (RelativeLayout) convertView.findViewById(R.id.item_snatch_shop_tv_gv_ll);
                hoder.rl = (RelativeLayout) convertView.findViewById(R.id.item_snatch_shop_tv_gv_rl);
                hoder.mMoney = (TextView) convertView.findViewById(R.id.item_snatch_shop_gv_tv_money);
                hoder.mRawMoeny = (TextView) convertView.findViewById(R.id.item_snatch_shop_gv_raw__money);
                hoder.mBtn = (TextView) convertView.findViewById(R.id.item_snatch_shop_tv_gv_btn);
                hoder.mShopBtn = (TextView) convertView.findViewById(R.id.item_snatch_shop_tv_gv_shop_btn);
                convertView.setTag(hoder);
            } else{
                hoder = (ViewHoler) convertView.getTag();
            }
            final ShopBean.ProductListResultBean.ProductlistBean productlistBean = mDataSource.get(position);
            //设置数据

            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), productlistBean.getPImgUrl(), hoder.mIcon, R.drawable.shili);
            // Visibility is set on every bind because a recycled cell keeps whatever state the
            // previous product left.
            hoder.rl.setVisibility(View.VISIBLE);
            hoder.mBtn.setVisibility(View.GONE);
            // The strikethrough covers the whole text, currency sign included. For example, a
            // price of 99 gives "￥ 99" with a span from 0 to 4.
            SpannableString msp = new SpannableString("￥ " + productlistBean.getPrice());
            msp.setSpan(new StrikethroughSpan(), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //原价加删除线
            hoder.mRawMoeny.setText(msp);
            hoder.mMoney.setText("￥ " + productlistBean.getPNowPrice());//现价
            hoder.mName.setText(productlistBean.getPName());

            //设置商品点击
            hoder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The session is read from the LitePal store at tap time, so a login made
                    // after the grid was drawn still counts. With no stored session, the tap opens
                    // LoginActivity.
                    Session mSession = DataSupport.findFirst(Session.class);
                    if (mSession==null) {
                        //跳转到登陆界面
                        Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // A non-zero MType opens the in-app page with ID 1, but only when the
                        // session has a bound mobile; otherwise it shows the bind-phone dialog. An
                        // MType of 0 opens the external app when its package is installed, and
                        // otherwise the in-app page with ID 0.
                        if (productlistBean.getMType() != 0) {
                            //判断手机号是否为空
                            if(!TextUtils.isEmpty(mSession.bindMobile)){
                                // 跳转到新的详情页
                                Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                                intent.putExtra("url", productlistBean.getPLink());
                                intent.putExtra("ID", 1);
                                FreeSnatchActivity.this.startActivity(intent);
                            }else{
                                dialog();
                            }
                        } else {
                            if (PkgUtils.checkPackage(FreeSnatchActivity.this, "com.taobao.taobao")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // The product link becomes the intent data, and setClassName pins
                                // the exact activity inside the checked package.
                                Uri uri = Uri.parse(productlistBean.getPLink());
                                intent.setData(uri);
                                intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                                FreeSnatchActivity.this.startActivity(intent);
                            } else {
                                Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                                intent.putExtra("ID", 0);
                                intent.putExtra("url", productlistBean.getPLink());
                                FreeSnatchActivity.this.startActivity(intent);
                            }

                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHoler {
            ImageView mIcon; //图标
            TextView mName; //名称
            RelativeLayout ll;
            RelativeLayout rl;
            TextView mMoney; //金额
            TextView mRawMoeny; //原价
            TextView mBtn; //按钮
            TextView mShopBtn;
        }
    }

    /**
     * Passes stop on to the banner holder only after initView has created it. Before that, only
     * the base call runs, and onStart below works the same way.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (homePictureHolder != null) {
            homePictureHolder.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (homePictureHolder != null) {
            homePictureHolder.onStart();
        }
    }

    /**
     * Builds the bind-phone prompt. The close icon only dismisses it, while both other icons
     * dismiss it and open BindPhoneActivity. Tapping outside the dialog also cancels it.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(this, R.style.style_dialog);
        dialog.setContentView(R.layout.item_dialog_bind_phone);

        ImageView gb = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_gb);
        ImageView xyb = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_xyb);
        final ImageView dIcon = (ImageView) dialog.findViewById(R.id.item_dialog_bind_phone_dunp);


        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The window is adjusted after show. It gets a fully transparent background and zero decor
        // padding, then a 300 by 400 dp size converted to pixels with dp2Px, drawn at 0.9 alpha.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        Window window = dialog.getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIUtils.dp2Px(300);
        lp.height = UIUtils.dp2Px(400);
        lp.alpha = 0.9f;
        window.setAttributes(lp);

        //关闭按钮
        gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                startActivity(intent);
            }
        });
        dIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Restyles the shared title bar for this screen. The back area finishes the activity, the
     * title depends on id, one icon becomes share and the search icon is hidden. It reads id, so
     * onInitData must have set it first.
     */
    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               FreeSnatchActivity.this.finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        if (id == 1) {
            homeTvSousuo.setText("特卖场");
        } else {
            homeTvSousuo.setText("商城");
        }
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setBackground(null);
        // Color.rgb(255, 84, 0) packs to the opaque value 0xFFFF5400 for the bar background.
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.GONE);
        homeIvSs.setImageResource(R.drawable.sousy);
        // Tapping the share area calls ShareUtil.share with an empty second argument, the share
        // title and description string resources, a fixed address and 0.
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(FreeSnatchActivity.this, "", UIUtils.getString(R.string.share_title), UIUtils.getString(R.string.share_des),"http://app.qq.com/#id=detail&appid=YOUR_APP_ID",0);

            }
        });
    }
}
