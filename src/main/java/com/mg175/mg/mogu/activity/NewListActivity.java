/*
 * Shows a list of entries loaded through NoticeProtocol for one game id, and opens
 * NewDeatialActivity when an entry or the empty-state text is tapped. onInitData fetches the data
 * first, then initSuccessView inflates the layout, binds the views and sets up the list. That
 * order matters because the adapter and onItemClick both read the getNewsResult list that
 * onInitData stores. initActionBar restyles the shared title bar, and the inner adapter draws each
 * row with a rounded colour badge.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.MyBaseAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ZiXunBean;
import com.mg175.mg.mogu.protocol.NoticeProtocol;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;
import java.util.List;

public class NewListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.fragment_gl_lv)
    ListView fragmentZxLv;
    @Bind(R.id.fragment_gl_tv)
    TextView fragmentZxtv;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_down_size)
    TextView homeDownSize;
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;
    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    /**
     * Game id taken from the launching Intent's "gid" extra, or 0 when that extra is absent.
     */
    private int gid;
    /**
     * Rows shown by the list and read by position in onItemClick; only onInitData assigns it.
     */
    private List<ZiXunBean.GetNewsResultBean> getNewsResult;
    private ZiXunBean ziXunBean;
    private int type;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        gid = getIntent().getIntExtra("gid", 0);
        NoticeProtocol ziXunProtocol = new NoticeProtocol();
        LoadingPager.LoadDataResult result;
        try {
            // The request key is the id followed by "/0", so gid 12 gives "12/0".
            ziXunBean = ziXunProtocol.loadData(gid + "/" + "0");
            getNewsResult = ziXunBean.getGetNewsResult();
            result =  checkResData(ziXunBean);
        } catch (IOException e) {
            e.printStackTrace();
            result = LoadingPager.LoadDataResult.SUCCESS;

        }
        return result;

    }

    @Override
    public View initSuccessView() {

        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_gong_lue, null);
        // Binding has to come before the field uses below, because the generated binder fills
        // those fields from this inflated view.
        ButterKnife.bind(this,inflate);
        fragmentZxLv.setAdapter(new MyAdapter(getNewsResult));
        // While the list has no rows, fragmentZxtv is shown in its place, and that same view is
        // the click target for onClick.
        fragmentZxLv.setEmptyView(fragmentZxtv);
        initActionBar();
        fragmentZxLv.setOnItemClickListener(this);
        return inflate;
    }

    @Override
    public void initActionBar() {

                flBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                });
        // rgb(255, 84, 0) is #ff5400, the same orange the adapter uses as its fallback badge
        // colour.
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("公告资讯");
        // Resource id 0 removes whatever background the layout gave this text view.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setVisibility(View.INVISIBLE);
    }
    @OnClick(R.id.fragment_gl_tv)
    public void onClick() {
        Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, which is why the flag is added here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ID 2 sets this launch apart from item taps, which pass ID 0.
        intent.putExtra("ID",2);
        intent.putExtra("url","http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=YOUR_UIN");
        UIUtils.getContext().startActivity(intent);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position can index getNewsResult directly because the adapter was built on this same
        // list.
        Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
        intent.putExtra("title",getNewsResult.get(position).get_ntitle());
        intent.putExtra("ID",0);
        intent.putExtra("url",getNewsResult.get(position).get_linkurl());
        startActivity(intent);
    }


    class MyAdapter extends MyBaseAdapter<ZiXunBean.GetNewsResultBean> {




        public MyAdapter(List<ZiXunBean.GetNewsResultBean> datas) {
            super(datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // convertView is null the first time a row slot is used; the holder keeps both child
            // lookups on the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_detail_zixun, null);
                holder.title = (TextView) convertView.findViewById(R.id.item_zixun_title);
                holder.ntimes = (TextView) convertView.findViewById(R.id.item_zixun_ntimes);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row reads the activity's list, which is the same list passed to this adapter's
            // constructor.
            ZiXunBean.GetNewsResultBean getNewsResultBean = getNewsResult.get(position);
            GradientDrawable normalBg = new GradientDrawable();
            // dp2Px converts 3 dp into pixels for the badge's corner radius.
            normalBg.setCornerRadius(UIUtils.dp2Px(3));
            int color = 0;
//                                       判断颜色是否为空 不为空 就设置它自身  为空设置默认颜色
            if (getNewsResultBean.get_ncolor()!=null) {

                 try {
                     // Color.parseColor throws an IllegalArgumentException, which is a
                     // RuntimeException, for a malformed string such as "red1", and the catch then
                     // falls back to #ff5400.
                     color = Color.parseColor(getNewsResultBean.get_ncolor());
                 } catch (RuntimeException e) {
                     color = Color.parseColor("#ff5400");
                 }
                normalBg.setColor(color);
            } else {
                 color = Color.parseColor("#ff5400");
                normalBg.setColor(color);
            }
            holder.title.setText(getNewsResultBean.get_ntitle());
            // Only the badge's background is set here, using the rounded drawable built above.
            holder.ntimes.setBackground(normalBg);

            
            return convertView;
        }

        class ViewHolder {


            TextView title;
            TextView ntimes;
        }
    }
}
