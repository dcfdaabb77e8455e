/*
 * Shows a help screen: an accordion-style expandable list of help topics with a custom title bar
 * and a floating button. initSuccessView binds the layout, styles the title bar, builds the topic
 * list from string-array resources, attaches the inner adapter and opens the group named by the
 * "type" intent extra. lastPosition is the single piece of state shared by initSuccessView and
 * onGroupClick, and it keeps at most one group open. The scroll listener hides the floating button
 * while the list moves and shows it again once the list stops.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.OnlineHelpGroup;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线帮助界面
 */
public class OnlineHelpActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, AbsListView.OnScrollListener {
    @Bind(R.id.act_online_help_elv)
    ExpandableListView actOnlineHelpElv;
    @Bind(R.id.home_iv_xz)
    //action_bar
            ImageView homeIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    //上一次点击的Position
    private int lastPosition = -1;
    /**
     * Filled once by initDatas and read directly by every adapter method; each entry is one group,
     * holding its child items.
     */
    private List<OnlineHelpGroup> datas;
    private CommonNumAdapter adapter;
    //列表项图标
    private int[] icons = new int[]{R.drawable.duow, R.drawable.youw, R.drawable.fuw, R.drawable.zaiw, R.drawable.hew};
    /**
     * Index of the group opened at start, taken from the "type" intent extra.
     */
    private int type;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.fhmoyx)
    ImageView fhmoyx;
    /**
     * Opens NewDeatialActivity with an "ID" of 2 and a "url" extra. The intent is started through
     * UIUtils.getContext() rather than this activity, and FLAG_ACTIVITY_NEW_TASK lets that start
     * work even if that context is not an Activity.
     */
    @OnClick(R.id.fhmoyx)
    public void onClick() {
        Intent intent=new Intent(UIUtils.getContext(),NewDeatialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ID",2);
        intent.putExtra("url","http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=YOUR_QQ_UIN");
        UIUtils.getContext().startActivity(intent);
    }

    /**
     * Nothing is fetched here, because the help content comes from local string resources in
     * initSuccessView, so SUCCESS is returned at once.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    /**
     * The order matters. ButterKnife.bind must run before initActionBar, because that method uses
     * the bound fields. initDatas must run before the adapter is used, because the adapter reads
     * datas. The last two lines open group "type" and record it in lastPosition, so that a later
     * click on another group closes this one.
     */
    @Override
    public View initSuccessView() {

        View view = View.inflate(UIUtils.getContext(), R.layout.act_online_heip, null);
        ButterKnife.bind(this, view);
        initActionBar();
        // With no extra, the value is 0, so the first group opens.
        type = getIntent().getIntExtra("type", 0);
        initDatas();
        adapter = new CommonNumAdapter();
        actOnlineHelpElv.setAdapter(adapter);
        actOnlineHelpElv.setOnGroupClickListener(this);
        // The default group indicator is removed because getGroupView draws its own up/down arrow.
        actOnlineHelpElv.setGroupIndicator(null);
        actOnlineHelpElv.setOnScrollListener(this);
        actOnlineHelpElv.expandGroup(type);
        lastPosition = type;
        return view;
    }

    /**
     * fhmoyx is hidden during a fling or a finger drag and shown again on idle. The null checks
     * matter because unbind in onDestroy sets the field to null.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (fhmoyx != null) {
                    fhmoyx.setVisibility(View.VISIBLE);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (fhmoyx != null) {
                    fhmoyx.setVisibility(View.GONE);

                }
                break;
            //手指触屏拉动
            case SCROLL_STATE_TOUCH_SCROLL:
                if (fhmoyx != null) {
                    fhmoyx.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Builds one group for each title in online_help_group_titles. Groups 0–4 each take their
     * children from a paired title array and description array, matched by the same index j, so
     * each description array needs at least as many entries as its title array. A group at index 5
     * or above falls through the switch and keeps an empty child list.
     */
    private void initDatas() {
        datas = new ArrayList<>();
        String[] groups = UIUtils.getStrings(R.array.online_help_group_titles);
        for (int i = 0; i < groups.length; i++) {
            OnlineHelpGroup groupBean = new OnlineHelpGroup();
            ArrayList<OnlineHelpGroup.OnlineHelpChild> childs = new ArrayList<>();
            OnlineHelpGroup.OnlineHelpChild onlineHelpChild;
            switch (i) {
                case 0:
                    String[] gameTitles = UIUtils.getStrings(R.array.online_help_child_game);
                    String[] gameDatas = UIUtils.getStrings(R.array.online_help_child_game_des);
                    for (int j = 0; j < gameTitles.length; j++) {
                        onlineHelpChild = new OnlineHelpGroup.OnlineHelpChild();
                        onlineHelpChild.setTitle(gameTitles[j]);
                        onlineHelpChild.setDes(gameDatas[j]);
                        childs.add(onlineHelpChild);
                    }
                    break;
                case 1:
                    String[] snatchTitles = UIUtils.getStrings(R.array.online_help_child_snatch);
                    String[] snatchDatas = UIUtils.getStrings(R.array.online_help_child_snatch_des);
                    for (int j = 0; j < snatchTitles.length; j++) {
                        onlineHelpChild = new OnlineHelpGroup.OnlineHelpChild();
                        onlineHelpChild.setTitle(snatchTitles[j]);
                        onlineHelpChild.setDes(snatchDatas[j]);
                        childs.add(onlineHelpChild);
                    }
                    break;
                case 2:
                    String[] taskTitles = UIUtils.getStrings(R.array.online_help_child_task);
                    String[] taskDatas = UIUtils.getStrings(R.array.online_help_child_task_des);
                    for (int j = 0; j < taskTitles.length; j++) {
                        onlineHelpChild = new OnlineHelpGroup.OnlineHelpChild();
                        onlineHelpChild.setDes(taskDatas[j]);
                        onlineHelpChild.setTitle(taskTitles[j]);
                        childs.add(onlineHelpChild);
                    }
                    break;
                case 3:
                    String[] serviceTitles = UIUtils.getStrings(R.array.online_help_child_service);
                    String[] serviceDatas = UIUtils.getStrings(R.array.online_help_child_service_des);
                    for (int j = 0; j < serviceTitles.length; j++) {
                        onlineHelpChild = new OnlineHelpGroup.OnlineHelpChild();
                        onlineHelpChild.setDes(serviceDatas[j]);
                        onlineHelpChild.setTitle(serviceTitles[j]);
                        childs.add(onlineHelpChild);
                    }
                    break;
                case 4:
                    String[] ditch = UIUtils.getStrings(R.array.online_help_child_ditch);
                    String[] ditchData = UIUtils.getStrings(R.array.online_help_child_ditch_des);
                    for (int j = 0; j < ditch.length; j++) {
                        onlineHelpChild = new OnlineHelpGroup.OnlineHelpChild();
                        onlineHelpChild.setDes(ditchData[j]);
                        onlineHelpChild.setTitle(ditch[j]);
                        childs.add(onlineHelpChild);
                    }
                    break;
            }
            // This runs after the switch, so every group gets its title even when it has no
            // children.
            groupBean.setTitle(groups[i]);
            groupBean.setChildren(childs);
            datas.add(groupBean);
        }

    }

    /**
     * Keeps at most one group open, with lastPosition == -1 meaning none is open. Example: group 2
     * is open and group 0 is clicked, so group 2 collapses, group 0 expands and lastPosition
     * becomes 0. Clicking group 0 again collapses it and resets lastPosition to -1.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (lastPosition == -1) {
            actOnlineHelpElv.expandGroup(groupPosition);
            lastPosition = groupPosition;
        } else if (lastPosition == groupPosition) {
            actOnlineHelpElv.collapseGroup(groupPosition);
            lastPosition = -1;
        } else {
            actOnlineHelpElv.collapseGroup(lastPosition);
            actOnlineHelpElv.expandGroup(groupPosition);
            lastPosition = groupPosition;
        }
        // Returning true consumes the click, so ExpandableListView does not run its own
        // expand/collapse toggle on top of the calls above.
        return true;
    }

    /**
     * Adapter over datas. Positions double as ids, and hasStableIds is false, so the list does not
     * rely on ids staying the same across changes.
     */
    class CommonNumAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            // When datas has not been built yet, the list shows no groups.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            OnlineHelpGroup groupBean = datas.get(groupPosition);
            return groupBean.children == null ? 0 : groupBean.children.size();
        }

        @Override
        public OnlineHelpGroup getGroup(int groupPosition) {
            // Returns null only when there are no groups at all.
            return getGroupCount() == 0 ? null : datas.get(groupPosition);
        }

        @Override
        public OnlineHelpGroup.OnlineHelpChild getChild(int groupPosition, int childPosition) {
            int childrenCount = getChildrenCount(groupPosition);
            // Returns null when the group has no children instead of indexing into an empty list.
            return childrenCount == 0 ? null : datas.get(groupPosition).children.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids restart at 0 in each group, so they are unique only within a group.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holder;
            // Inflates a row only when no recycled view is offered. It caches the row's child
            // views in a holder stored as the tag, so reused rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(OnlineHelpActivity.this, R.layout.item_online_help_group, null);
                holder = new ViewHolderGroup();
                holder.title = (TextView) convertView.findViewById(R.id.item_online_help_group_tv_tilte);
                holder.icon = (ImageView) convertView.findViewById(R.id.item_online_help_group_iv_icon);
                holder.arrow = (ImageView) convertView.findViewById(R.id.item_online_help_group_iv_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderGroup) convertView.getTag();
            }
            // Both branches set the arrow on every call, because a recycled row still shows the
            // arrow of the group it showed before.
            if (!isExpanded) {
                holder.arrow.setImageResource(R.drawable.arrow_down);
            }else {
                holder.arrow.setImageResource(R.drawable.arrow_up);
            }
            // The icon is chosen by group position, so icons needs at least as many entries as
            // there are groups (it has five).
            holder.icon.setImageResource(icons[groupPosition]);
            OnlineHelpGroup bean = datas.get(groupPosition);
            holder.title.setText(bean.getTitle());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild holder;
            if (convertView == null) {
                convertView = View.inflate(OnlineHelpActivity.this, R.layout.item_online_help_child, null);
                holder = new ViewHolderChild();
                holder.title = (TextView) convertView.findViewById(R.id.item_online_help_child_tv_title);
                holder.num = (TextView) convertView.findViewById(R.id.item_online_help_child_tv_des);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderChild) convertView.getTag();
            }
            // The text comes from the child's title and des; the holder field num holds the
            // description view.
            OnlineHelpGroup.OnlineHelpChild bean = getChild(groupPosition, childPosition);
            holder.title.setText(bean.getTitle());
            holder.num.setText(bean.getDes());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ViewHolderGroup {
            ImageView icon;
            TextView title;
            ImageView arrow;
        }

        class ViewHolderChild {
            TextView title;
            TextView num;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the activity is torn down; scroll callbacks after this
        // point see fhmoyx as null.
        ButterKnife.unbind(this);
    }

    /**
     * Restyles the shared title bar for this screen. It colors it orange (RGB 255, 84, 0), shows a
     * back icon whose container finishes the activity, turns the text view into a centered white
     * title, and sets up the two right-hand icons as share and search buttons. The click listeners
     * sit on the FrameLayout containers, not on the icons themselves.
     */
    @Override
    public void initActionBar() {
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        back.setVisibility(View.VISIBLE);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineHelpActivity.this.finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("在线帮助");
        // A resource id of 0 removes the text view's existing background, so the title shows
        // directly on the orange bar.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        // TextView.setTextSize with one argument uses scaled pixels (sp), so this size follows the
        // user's font setting.
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares through ShareUtil, using the share_title and share_des strings and a
                // fixed link.
                ShareUtil.share(OnlineHelpActivity.this, "", UIUtils.getString(R.string.share_title), UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);
            }
        });
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        homeFlIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts SeekActivity from this activity, so unlike onClick it needs no new-task
                // flag.
                Intent intent=new Intent(UIUtils.getContext(),SeekActivity.class);
                startActivity(intent);
            }
        });
    }
}
