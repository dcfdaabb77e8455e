package com.mg175.mg.mogu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.MyBaseAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.po.NotificationService;
import com.mg175.mg.mogu.po.XGNotification;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MessageListActivity extends BaseActivity {
    @Bind(R.id.act_message_list)
    ListView actMessageList;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_down_size)
    TextView homeDownSize;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;
    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_message_tv)
    TextView actMessageTv;
    private List<XGNotification> scrollData = new ArrayList<>();//日志数据
    private List<String> notificationData = new ArrayList<>();//信鸽数据
    private MyAdapter adapter;
    private List<Long> mDatas = new ArrayList<>();

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        //清理老数据脏数据
        mDatas.clear();
        List<XGNotification> allXgs = DataSupport.findAll(XGNotification.class);
        for (int i = 0; i < allXgs.size(); i++) {
            mDatas.add(allXgs.get(i).getMsg_id());
        }
        //日志
        int count = NotificationService.getInstance(MessageListActivity.this).getCount();
        if (count != 0) {
            scrollData = NotificationService.getInstance(MessageListActivity.this).getScrollData(1, count, "");
            for (int i = 0; i < scrollData.size(); i++) {
                notificationData.add(scrollData.get(i).toString());
            }
        }
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_message_list, null);
        ButterKnife.bind(this, view);
        adapter = new MyAdapter(scrollData);
        actMessageList.setAdapter(adapter);
        actMessageList.setEmptyView(actMessageTv);
        initActionBar();
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDatas.clear();
        List<XGNotification> all = DataSupport.findAll(XGNotification.class);
        for (int i = 0; i < all.size(); i++) {
            mDatas.add(all.get(i).getMsg_id());
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    private void dialog(View v) {
//        创建对话框.自定义设置布局
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.item_dialog_person_style, (ViewGroup) v.findViewById(R.id.item_detail_root));
        TextView tv_des = (TextView) view.findViewById(R.id.item_detail_tv_des);
        TextView cancel = (TextView) view.findViewById(R.id.item_detail_cancel);
        TextView ensure = (TextView) view.findViewById(R.id.item_detail_ensure);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = getResources().getDimensionPixelOffset(R.dimen.d_width);
        int height = getResources().getDimensionPixelOffset(R.dimen.d_height);
        params.width = width;
        params.height = height;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        tv_des.setText("是否清理所有消息?");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationService.getInstance(MessageListActivity.this).deleteAll();
                //同时清除信鸽存储的数据
                DataSupport.deleteAll(XGNotification.class);
                scrollData.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //修改actionbar
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("我的消息");
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(0xffffffff);
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvXz.setImageResource(R.drawable.message_clean_selector);
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog(view);
            }
        });
    }


    class MyAdapter extends MyBaseAdapter<XGNotification> {
        List<XGNotification> datas;

        public MyAdapter(List<XGNotification> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_message_lv, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.item_message_list_iv);
                holder.show = (ImageView) convertView.findViewById(R.id.item_message_list_iv_show);
                holder.sv = (SwipeMenuLayout) convertView.findViewById(R.id.item_manage_list_swipeview);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.item_message_list_rl);
                holder.title = (TextView) convertView.findViewById(R.id.item_message_list_tv_title);
                holder.content = (TextView) convertView.findViewById(R.id.item_message_list_tv_content);
                holder.time = (TextView) convertView.findViewById(R.id.item_message_list_tv_time);
                holder.delete = (TextView) convertView.findViewById(R.id.tv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ViewHolder finalHolder = holder;
            final XGNotification xgNotification = datas.get(position);
            holder.title.setText(xgNotification.getTitle());
            holder.content.setText(xgNotification.getContent());
            holder.time.setText(xgNotification.getUpdate_time().split(" ")[0]);
            //处理小红点的显示问题
            if (!mDatas.contains(xgNotification.getMsg_id())) {
                holder.show.setVisibility(View.GONE);
            } else {
                holder.show.setVisibility(View.VISIBLE);
            }
            //删除点击事件
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationService.getInstance(MessageListActivity.this).delete(xgNotification.getId());
                    DataSupport.deleteAll(XGNotification.class, "msg_id = ?", xgNotification.getMsg_id() + "");
                    datas.remove(position);
                    finalHolder.sv.quickClose();
                    notifyDataSetChanged();
                }
            });
            //item 监听事件
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XGNotification mXgNotification = scrollData.get(position);
                    DataSupport.deleteAll(XGNotification.class, "msg_id = ?", mXgNotification.getMsg_id() + "");
                    Intent intent = new Intent(UIUtils.getContext(), ShowMessageActivity.class);
                    intent.putExtra("title", mXgNotification.getTitle());
                    intent.putExtra("content", mXgNotification.getContent());
                    intent.putExtra("time", mXgNotification.getUpdate_time());
                    intent.putExtra("actionType", mXgNotification.getNotificationActionType());
                    intent.putExtra("activity", mXgNotification.getActivity());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            ImageView show;
            SwipeMenuLayout sv;
            RelativeLayout rl;
            TextView title;
            TextView content;
            TextView time;
            TextView delete;
        }
    }
}
