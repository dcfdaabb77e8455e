/*
 * Lets the user fill in an account listing: pick a game, enter account, server, price, title and
 * description, and attach up to nine pictures. The images list is shared by the grid adapter and
 * the activity-result handler. After a picker result, the list ends with one placeholder URI that
 * renders as the add-picture tile. Tapping a thumbnail opens a full-screen viewer, while tapping
 * the tile launches a picker with request code 10010; onActivityResult rebuilds the list and
 * refreshes the grid. A text watcher on the price field keeps a fee preview up to date.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.AddGameActivity;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.core.ImageMainActivity;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PurchaseAccountFragment extends BaseFragment {
    /**
     * Holds the picked image URIs followed by the placeholder tile URI. The same list object is
     * handed to MyAdapter, so edits here reach the grid once notifyDataSetChanged is called.
     */
    private ArrayList<Uri> images = new ArrayList<>();
    /**
     * The placeholder image kept as the last entry of images; it is built in initSuccessView.
     */
    private Uri uri;
    @Bind(R.id.fragment_purchase_account_rl_game)
    RelativeLayout fragmentPurchaseAccountRlGame;
    @Bind(R.id.fragment_purchase_account_et_account)
    EditText fragmentPurchaseAccountEtAccount;
    @Bind(R.id.fragment_purchase_account_et_area_clothing)
    EditText fragmentPurchaseAccountEtAreaClothing;
    @Bind(R.id.fragment_purchase_account_et_money)
    EditText fragmentPurchaseAccountEtMoney;
    @Bind(R.id.fragment_purchase_account_et_title)
    EditText fragmentPurchaseAccountEtTitle;
    @Bind(R.id.fragment_purchase_account_et_des)
    EditText fragmentPurchaseAccountEtDes;
    @Bind(R.id.fragment_purchase_account_gv)
    GridView fragmentPurchaseAccountGv;
    @Bind(R.id.fragment_purchase_account_btn)
    Button fragmentPurchaseAccountBtn;
    @Bind(R.id.fragment_purchase_account_tv_name)
    TextView fragmentPurchaseAccountTvName;
    @Bind(R.id.fragment_purchase_account_tv_money)
    TextView fragmentPurchaseAccountTvMoney;
    private LinearLayout.LayoutParams linearParams;
    /**
     * Request code for the game-selection screen; the image picker uses the literal 10010 instead.
     */
    private static final int REQ_CODE_UPDATE = 1;
    private MyAdapter adapter;

    @Override
    public LoadingPager.LoadDataResult initData() {
        // There is no data to fetch, so the loading pager goes straight to the success view.
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_purchase_account, null);
        // Binding must come before the adapter and watcher setup below, since that setup uses the
        // bound fields.
        ButterKnife.bind(this, view);

        Resources r = getResources();
        uri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        r.getResourcePackageName(R.drawable.scwttp) + "/" +
                        r.getResourceTypeName(R.drawable.scwttp) + "/" +
                        r.getResourceEntryName(R.drawable.scwttp));

        // The list is still empty here; getCount reports one cell anyway, so the add tile is
        // visible before any picture is picked.
        adapter = new MyAdapter(images);
        fragmentPurchaseAccountGv.setAdapter(adapter);

        //实时监听平台手续费的变化
        fragmentPurchaseAccountEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s.toString().trim())) {
                    fragmentPurchaseAccountTvMoney.setVisibility(View.GONE);
                } else {
                    fragmentPurchaseAccountTvMoney.setVisibility(View.VISIBLE);
                    // Amounts of 5 or less show 0.0. Above 5, the fee is 5% or 5, whichever is
                    // larger, and the remainder is shown. For 200, 5% is 10, so 190.0 is shown;
                    // for 60, 5% is 3, the floor of 5 applies, and 55.0 is shown.
                    if (Double.parseDouble(s.toString()) > 5) {
                        if (Double.parseDouble(s.toString()) * 0.05 > 5) {
                            fragmentPurchaseAccountTvMoney.setText("手续费5%(最低5.0元),售出可得"+(Double.parseDouble(s.toString()) - Double.parseDouble(s.toString())*0.05 )+"平台币");
                        } else {
                            fragmentPurchaseAccountTvMoney.setText("手续费5%(最低5.0元),售出可得"+ (Double.parseDouble(s.toString()) - 5 )+"平台币");
                        }

                    } else {
                        fragmentPurchaseAccountTvMoney.setText("手续费5%(最低5.0元),售出可得0.0平台币");
                    }
                }

            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment does not hold on to the destroyed layout.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fragment_purchase_account_rl_game, R.id.fragment_purchase_account_btn})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fragment_purchase_account_rl_game:
                Intent intent = new Intent(UIUtils.getContext(), AddGameActivity.class);
                // The chosen game name comes back in onActivityResult under REQ_CODE_UPDATE.
                startActivityForResult(intent, REQ_CODE_UPDATE);
                break;
            case R.id.fragment_purchase_account_btn:

                String account = fragmentPurchaseAccountEtAccount.getText().toString().trim();
                String gameName = fragmentPurchaseAccountTvName.getText().toString().trim();
                String gameArea = fragmentPurchaseAccountEtAreaClothing.getText().toString().trim();
                String mogubi = fragmentPurchaseAccountEtMoney.getText().toString().trim();
                String title = fragmentPurchaseAccountEtTitle.getText().toString().trim();
                String des = fragmentPurchaseAccountEtDes.getText().toString().trim();

                // images.size()<=1 counts as no pictures, because a list with content carries the
                // trailing placeholder. A game name still equal to the prompt text means no game
                // was chosen. When any field is missing, a toast is shown.
                if (TextUtils.isEmpty(account)
                        || TextUtils.isEmpty(gameArea)
                        || TextUtils.isEmpty(mogubi)
                        || TextUtils.isEmpty(title)
                        || TextUtils.isEmpty(des)
                        || images.size()<=1
                        ||gameName.equals("请选择游戏")) {

                    Toast.makeText(UIUtils.getContext(),"亲,所有卖号条目信息不能为空哦",Toast.LENGTH_SHORT).show();

                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_UPDATE:
                    String name = data.getStringExtra("name");
                    // The view may already be unbound if the result arrives after onDestroyView,
                    // hence the null check.
                    if (fragmentPurchaseAccountTvName != null && !TextUtils.isEmpty(name)) {
                        fragmentPurchaseAccountTvName.setText(name);
                    }
                    break;
                case 10010:
                    ArrayList<Uri> imgUrls = data.getParcelableArrayListExtra("result");
                    // Drops the old placeholder before appending the new picks and re-adding it,
                    // so the placeholder stays last. With [a, tile] and picks [b, c], the list
                    // becomes [a, b, c, tile]. On the first result the list is empty, so nothing
                    // is removed.
                    if(images.size()!=0){
                        images.remove(images.size() - 1);
                    }

                    images.addAll(imgUrls);
                    images.add(uri);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }


    /**
     * Grid adapter over the shared images list. The last entry acts as the add tile, and every
     * earlier entry is a removable thumbnail.
     */
    private class MyAdapter extends BaseAdapter {


        ArrayList<Uri> mDatas;

        public MyAdapter(ArrayList<Uri> images) {
            mDatas = images;
        }

        @Override
        public int getCount() {
            // Returns 1 for an empty list so that the grid still shows a cell for adding pictures.
            return mDatas.size() != 0 ? mDatas.size() : 1;
        }

        @Override
        public Object getItem(int position) {
            if (mDatas != null) {
                mDatas.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            //1.先判断有没有缓存
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_game_deal_pic_commit, null);
                //2.找控件，优化findViewById
                //以后再findViewById,用holder.xxx
                holder = new ViewHolder(convertView);
                //3.使用tag，将控件关联起来缓存起来
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Copies every entry except the trailing placeholder, so the full-screen viewer gets
            // only the real pictures, indexed by the tapped position.
            final String[] finalUrl = new String[mDatas.size()];
            for (int x=0;x<mDatas.size()-1;x++) {
                finalUrl[x] = mDatas.get(x).toString();
            }

            // Only real pictures get a remove button; the last cell is the add tile. On an empty
            // list, size()-1 is -1, so the single cell is treated as the tile.
            if(position < mDatas.size()-1){
                holder.clear.setVisibility(View.VISIBLE);
            }else{
                holder.clear.setVisibility(View.GONE);
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(position < mDatas.size()-1){
                        FragmentManager fm =getActivity().getSupportFragmentManager();
                        FullScreenDlgFragment dlg = FullScreenDlgFragment.newInstance(getActivity(),finalUrl,position);

                        dlg.show(fm, "");
                    }else{
                        Intent intent =new Intent(UIUtils.getContext(), ImageMainActivity.class);
                        intent.putExtra("action-original", true);
                        // The picker is capped at nine pictures and is told how many are already
                        // attached. size()-1 skips the placeholder, and an empty list passes 0.
                        intent.putExtra("max", 9);
                        if(images.size() == 0){
                            intent.putExtra("postition", images.size());
                        }else{
                            intent.putExtra("postition", images.size()-1);
                        }

                        startActivityForResult(intent, 10010);
                    }

                }
            });
            // With nine pictures attached, the tile sits at index 9, so hiding it stops more
            // pictures from being added.
            if(position == 9){
                holder.imageView.setVisibility(View.GONE);
            }

            //点击关闭按钮图片清空
            holder.clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position captured when this cell was bound.
                    // notifyDataSetChanged then rebinds every cell, so the captured positions
                    // match the shortened list.
                    mDatas.remove(position);
                    notifyDataSetChanged(); //通知数据发生变化了
                }
            });


            //使用picasso框架加载图片数据
            if (mDatas != null && mDatas.size() > position) {
                Picasso.with(UIUtils.getContext()).load(mDatas.get(position)).noFade().into(holder.imageView);
            }


            return convertView;
        }
    }

    /**
     * Caches each cell's two image views so that recycled cells skip findViewById.
     */
    private class ViewHolder {
        private ImageView imageView;
        private ImageView clear;

        public ViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.imageView);
            clear = (ImageView) convertView.findViewById(R.id.clear);
        }
    }
}
