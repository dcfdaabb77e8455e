/*
 * Shows a shop screen with a notice block on top and a grid of products, each with a struck-out
 * original price and a current price. initData runs first and fills shopNoticeBean and
 * productListResult from two protocol calls. initSuccessView then inflates the layout, binds the
 * views and builds the adapters from those fields. The ListView holds a single row whose grid
 * flattens every product group into mData, which MyGvAdapter reads. Tapping a product opens its
 * link only when a stored session has a bound mobile number; otherwise it shows a bind-phone
 * dialog or the login screen.
 */
package com.mg175.mg.mogu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.BindPhoneActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ShopBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.holder.SnatchShopModuleHolder;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.ShopNoticeProtocol;
import com.mg175.mg.mogu.protocol.ShopProductProtocol;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 类名称：返利秒充 <br>
 */

public class ConvertFramgent extends BaseFragment {
    /**
     * Set by ButterKnife.bind in initSuccessView and cleared in onDestroyView, so it is usable
     * only between those two calls.
     */
    @Bind(R.id.fragment_convert_lv)
    ListView fragmentConvertLv;

    @Bind(R.id.act_free_snatch_fl_ts)
    FrameLayout actFreeSnatchFlTs;
    /**
     * ListView+GridView
     */
    private List<ShopBean.ProductListResultBean> productListResult;
    /**
     * Flat list of every product across all groups, rebuilt in MyListViewAdapter.getView and read
     * by position in MyGvAdapter.
     */
    private ArrayList<ShopBean.ProductListResultBean.ProductlistBean> mData;
    /**
     * Notice data loaded in initData and handed to the notice holder in initview.
     */
    private ShopBean shopNoticeBean;

    @Override
    public LoadingPager.LoadDataResult initData() {
        LoadingPager.LoadDataResult loadDataResult;
        // Both loads share one try block, so an IOException from either one gives ERROR. Otherwise
        // checkResData decides the result from the product groups alone.
        try {
            ShopNoticeProtocol snp = new ShopNoticeProtocol();
            shopNoticeBean = snp.loadData("1");
            ShopProductProtocol protocol = new ShopProductProtocol();
            ShopBean shopBean = protocol.loadData("2");
            productListResult = shopBean.getProductListResult();

            loadDataResult = checkResData(productListResult);
        } catch (IOException e) {
            e.printStackTrace();
            loadDataResult = LoadingPager.LoadDataResult.ERROR;
        }
        return loadDataResult;
    }


    @Override
    public View initSuccessView() {
        // Inflated without a parent. ButterKnife.bind must run before initview, because initview
        // uses the bound fields.
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_convert, null);
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

    private void initview() {
        // Adds the holder's view to the tip container, then fills it with the notice loaded in
        // initData.
        SnatchShopModuleHolder holder = new SnatchShopModuleHolder(0);
        actFreeSnatchFlTs.addView(holder.mHolderView);
        holder.setDataAndRefreshHolderView(shopNoticeBean);
        fragmentConvertLv.setAdapter(new MyListViewAdapter());
    }

    /**
     * ListView适配器
     */
    class MyListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Exactly one row, so the whole product grid lives inside this single list row.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(UIUtils.getContext(), R.layout.item_snatch_shop_list, null);
            MyGridView gv = (MyGridView) view.findViewById(R.id.gv);

            // Flattens the groups in order. For example, groups of 3 and 2 products give an mData
            // of 5, with positions 0-2 from the first group and 3-4 from the second.
            mData = new ArrayList<>();
            for (int i = 0; i < productListResult.size(); i++) {
                List<ShopBean.ProductListResultBean.ProductlistBean> productlist = productListResult.get(i).getProductlist();
                for (int i2 = 0; i2 < productlist.size(); i2++) {
                    mData.add(productlist.get(i2));
                }
            }
            // The grid adapter reads the shared mData field rather than its own list, so it shows
            // whatever mData holds when the grid asks for items.
            gv.setAdapter(new MyGvAdapter());
            return view;
        }
    }

    /**
     * GridVIew适配器
     */
    class MyGvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while mData is still null, before the list row has been built.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData != null ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer = null;
            // Reuses a recycled item view and the holder stored in its tag, so findViewById runs
            // only for newly inflated items.
            if (convertView == null) {
                holer = new ViewHoler();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_snatch_shop_gv, null);
                holer.mIcon = (ImageView) convertView.findViewById(R.id.item_snatch_shop_tv_gv_iv);
                holer.mName = (TextView) convertView.findViewById(R.id.item_snatch_shop_tv_gv_tv);
                holer.ll = (RelativeLayout) convertView.findViewById(R.id.item_snatch_shop_tv_gv_ll);
                holer.rl = (RelativeLayout) convertView.findViewById(R.id.item_snatch_shop_tv_gv_rl);
                holer.mMoney = (TextView) convertView.findViewById(R.id.item_snatch_shop_gv_tv_money);
                holer.mRawMoeny = (TextView) convertView.findViewById(R.id.item_snatch_shop_gv_raw__money);
                holer.mBtn = (TextView) convertView.findViewById(R.id.item_snatch_shop_tv_gv_btn);
                holer.mShopBtn = (TextView) convertView.findViewById(R.id.item_snatch_shop_tv_gv_shop_btn);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            final ShopBean.ProductListResultBean.ProductlistBean productlistBean = mData.get(position);
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), productlistBean.getPImgUrl(), holer.mIcon, R.drawable.shili);
            // Visibility is set on every bind, so a recycled view ends in the same state as a new
            // one.
            holer.rl.setVisibility(View.VISIBLE);
            holer.mBtn.setVisibility(View.GONE);
            // The original price is struck through over its full length. For example, a price of
            // 30 shows as "￥ 30" crossed out, while the current price next to it stays plain.
            SpannableString msp = new SpannableString("￥ " + productlistBean.getPrice());
            msp.setSpan(new StrikethroughSpan(), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holer.mRawMoeny.setText(msp);
            holer.mMoney.setText("￥ " + productlistBean.getPNowPrice());
            holer.mName.setText(productlistBean.getPName());
            // A new listener is set on each bind, replacing the one from the view's previous item,
            // so a click uses this position's product.
            holer.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the first stored Session from the LitePal database on each click, so a
                    // login or phone binding done elsewhere is seen without reloading the list.
                    Session mSession = DataSupport.findFirst(Session.class);
                    if (mSession != null) {
                        // There are three outcomes. A session with a bound mobile opens the
                        // product link in NewDeatialActivity with ID 1. A session without one
                        // shows the bind-phone dialog. No session opens LoginActivity.
                        if (!TextUtils.isEmpty(mSession.bindMobile)) {
                            Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                            intent.putExtra("ID", 1);
                            intent.putExtra("url", productlistBean.getPLink());
                            startActivity(intent);

                        } else {
                            dialog();

                        }
                    } else {
                        Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        startActivity(intent);

                    }
                }
            });

            return convertView;
        }

        /**
         * Holds the child views found once per inflated item and stored as that item's tag.
         */
        class ViewHoler {
            ImageView mIcon;
            TextView mName;
            TextView mRawMoeny;
            TextView mMoney;
            TextView mBtn;
            RelativeLayout rl;
            RelativeLayout ll;
            TextView mShopBtn;
            View view;
        }
    }

    /**
     * Builds the bind-phone dialog: one image only dismisses it, and the other dismisses it and
     * opens BindPhoneActivity. The builder takes getActivity() because an AlertDialog needs an
     * activity window, while the content view is inflated from the app context.
     */
    private void dialog() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_dialog_bind_phone, null);
        ImageView gb = (ImageView) view.findViewById(R.id.item_dialog_bind_phone_gb);
        ImageView xyb = (ImageView) view.findViewById(R.id.item_dialog_bind_phone_xyb);
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // ColorDrawable(0) is fully transparent, so only the inflated view's own drawing shows.
        // With the decor padding removed, the window is then sized to 300 by 400 dp and drawn at
        // 90% alpha.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = UIUtils.dp2Px(300);
        attributes.height = UIUtils.dp2Px(400);
        attributes.alpha = 0.9f;
        window.setAttributes(attributes);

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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view hierarchy is gone. They must not be used again
        // until initSuccessView binds a new view.
        ButterKnife.unbind(this);
    }
}
