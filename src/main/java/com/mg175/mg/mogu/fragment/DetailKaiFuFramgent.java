/*
 * Lists a game's server openings in a grid and marks the entries dated today. initData loads the
 * list for the game id from the host intent. initSuccessView binds the views, sets the empty view
 * and the adapter, and records today's month and day, which getView compares against each entry's
 * date. Tapping the empty-state text opens NewDeatialActivity with a fixed link.
 */
package com.mg175.mg.mogu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.protocol.DetailKaiFuProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;
import java.util.List;

/**
 * 类名称：游戏详情开服的界面<br>
 * 类描述： 游戏详情开服的界面 <br>
 */

public class DetailKaiFuFramgent extends BaseFragment {


    @Bind(R.id.item_detail_kaifu_gv)
    GridView itemDetailKaifuGv;
    @Bind(R.id.item_detail_kaifu_tv)
    TextView itemDetailKaifuTv;
    /**
     * Server entries. The field stays null when loading fails, and the adapter then treats it as
     * an empty list.
     */
    private List<DetailBean.GameOpenServerInfoResultBean> mdatas;
    /**
     * Today's month (1-12), set in initview and compared with the first part of each entry's date.
     */
    private int month;
    private int date;

    public static final String TAG = "DetailKaiFuFramgent";
    @Override
    public LoadingPager.LoadDataResult initData() {
        Intent intent = getActivity().getIntent();
        int id = intent.getIntExtra("gid", 0);

        DetailKaiFuProtocol protocol1 = new DetailKaiFuProtocol();
        try {
            DetailBean detailBean = protocol1.loadData(""+id);
            mdatas = detailBean.getGameOpenServerInfoResult();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always reports SUCCESS, even after an IOException, so the page shows the grid's empty
        // view rather than ERROR.
        return LoadingPager.LoadDataResult.SUCCESS ;
    }


    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_detail_kaifu, null);
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

    private void initview() {

        // With no entries, the grid is hidden and itemDetailKaifuTv is shown instead; that text is
        // also the click target for onClick.
        itemDetailKaifuGv.setEmptyView(itemDetailKaifuTv);
        itemDetailKaifuGv.setAdapter(new MyAdapter());

        // The time is taken in the "GMT+8" zone. Its month is 0-based, so adding 1 turns March's 2
        // into 3.
        Time t = new Time("GMT+8");
        t.setToNow();
        int year = t.year;
        month = t.month + 1;
        date = t.monthDay;
        LogUtils.e(TAG, "当前日期为:" + year + "年-" + month + "月-" + date + "日");
    }

    /**
     * Starts the activity from the app context, which is why FLAG_ACTIVITY_NEW_TASK is added. The
     * extras pass ID 2 and a fixed url.
     */
    @OnClick(R.id.item_detail_kaifu_tv)
    public void onClick() {
        Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ID", 2);
        intent.putExtra("url","http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=800000000");
        UIUtils.getContext().startActivity(intent);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mdatas != null ? mdatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mdatas != null ? mdatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer = null;
            if (convertView == null) {
                holer = new ViewHoler();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_detail_kaifu_gv, null);
                holer.mTitle = (TextView) convertView.findViewById(R.id.item_detail_kaifu_tv_title);
                holer.mLl = (LinearLayout) convertView.findViewById(R.id.item_detail_kaifu_tv_ll);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            final DetailBean.GameOpenServerInfoResultBean gameOpenServerInfoResultBean = mdatas.get(position);
            int padd = UIUtils.dp2Px(12);
            int padd2 = UIUtils.dp2Px(6);
            // Even and odd positions mirror their horizontal padding: 12 dp left and 6 dp right,
            // versus 6 dp left and 12 dp right, with 12 dp on top in both cases.
            if (position % 2 == 0) {
                holer.mLl.setPadding(padd,padd,padd2,0);

            }else {
                holer.mLl.setPadding(padd2,padd,padd,0);

            }
            // serverdate is split on "/" and read as month then day, so "3/15" matches when today
            // is 15 March. A non-numeric part makes parseInt throw, and a date without "/" fails
            // on split[1].
            String serverdate = gameOpenServerInfoResultBean.getServerdate();
            String[] split = serverdate.split("/");
            if (month == (Integer.parseInt(split[0])) && date == (Integer.parseInt(split[1]))) {
                // Today's entries show "今天" in place of the date, in orange (255, 84, 0) over
                // item_kaifu_bg.
                holer.mTitle.setText(gameOpenServerInfoResultBean.getTitle()+"  "+"今天"+"  "+gameOpenServerInfoResultBean.getServertime());
                holer.mTitle.setTextColor(Color.rgb(255,84,0));
                holer.mTitle.setBackgroundResource(R.drawable.item_kaifu_bg);
            }else {
                // Other entries show the date as received, between the title and the time.
                holer.mTitle.setText(gameOpenServerInfoResultBean.getTitle()+"  "+gameOpenServerInfoResultBean.getServerdate()+"  "+gameOpenServerInfoResultBean.getServertime());

            }
            return convertView;
        }

        /**
         * Holds the title text and its padded container, found once per inflated item.
         */
        class ViewHoler {
            TextView mTitle;
            LinearLayout mLl;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
