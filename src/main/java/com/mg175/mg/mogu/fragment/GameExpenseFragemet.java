/*
 * Lists the user's orders as an expandable list in which each order row opens to a single detail
 * line. initData reads the first stored Session, fetches the orders for its session id and hands
 * the bean to checkResData for the loading state, returning ERROR on IOException. initSuccessView
 * then inflates the layout, binds the views and attaches the adapter, which reads the shared
 * getOrderListResult list. onGroupClick keeps at most one group expanded and tracks it in
 * lastPosition.
 */
package com.mg175.mg.mogu.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.GameExpenseBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.protocol.GameExpenseProtocol;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * function:游戏币消费
 */
public class GameExpenseFragemet extends BaseFragment implements ExpandableListView.OnGroupClickListener {


    @Bind(R.id.fragment_game_expense_lvp)
    ExpandableListView fragmentGameExpenseLvp;
    @Bind(R.id.fragment_game_expense_tv)
    TextView fragmentGameExpenseTv;
    private Session mSession;
    private GameExpenseBean gameExpenseBean;
    /**
     * initData replaces this wholesale with the bean's list, which may be null; the adapter treats
     * null as zero groups.
     */
    private List<GameExpenseBean.GetOrderListResultBean> getOrderListResult = new ArrayList<>();
    private CommonNumAdapter adapter;
    /**
     * Position of the only expanded group, or -1 when all groups are collapsed.
     */
    private int lastPosition = -1;

    @Override
    public LoadingPager.LoadDataResult initData() {
        mSession = DataSupport.findFirst(Session.class);
        GameExpenseProtocol gameExpenseProtocol = new GameExpenseProtocol();
        try {
            // The session id is turned into a string by concatenation before the request.
            gameExpenseBean = gameExpenseProtocol.loadDataFromNet(mSession.sessionId + "");
            getOrderListResult = gameExpenseBean.GetOrderListResult;
            return checkResData(gameExpenseBean);
        } catch (IOException e) {
            e.printStackTrace();
            return LoadingPager.LoadDataResult.ERROR;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_game_expense, null);
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        adapter = new CommonNumAdapter();
        fragmentGameExpenseLvp.setAdapter(adapter);
        // The empty-view text appears in place of the list while the adapter reports no groups.
        fragmentGameExpenseLvp.setEmptyView(fragmentGameExpenseTv);
        fragmentGameExpenseLvp.setOnGroupClickListener(this);
        fragmentGameExpenseLvp.setGroupIndicator(null);
    }

    /**
     * Worked trace: with nothing open, tapping group 2 expands it and stores 2; tapping 5 then
     * collapses 2, expands 5 and stores 5; tapping 5 again collapses it and resets the value to
     * -1.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (lastPosition == -1) {
            //展开
            fragmentGameExpenseLvp.expandGroup(groupPosition);
            lastPosition = groupPosition;
        } else if (lastPosition == groupPosition) {
            //收起当前组
            fragmentGameExpenseLvp.collapseGroup(groupPosition);
            lastPosition = -1;
        } else {
            //收起上一组，展开当前组
            fragmentGameExpenseLvp.collapseGroup(lastPosition);
            fragmentGameExpenseLvp.expandGroup(groupPosition);
            lastPosition = groupPosition;

        }

        // Returning true stops the list's own expand/collapse toggle, which would otherwise act on
        // top of the calls above.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment holds no views after its view is destroyed.
        ButterKnife.unbind(this);
    }

    class CommonNumAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return getOrderListResult == null ? 0 : getOrderListResult.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every order has exactly one child, the detail line built in getChildView.
            return 1;
        }

        @Override
        public GameExpenseBean.GetOrderListResultBean getGroup(int groupPosition) {
            return getGroupCount() == 0 ? null : getOrderListResult.get(groupPosition);
        }

        @Override
        public GameExpenseBean.GetOrderListResultBean getChild(int groupPosition, int childPosition) {
            // The child is the same order bean as its group.
            return getChildrenCount(groupPosition) == 0 ? null : getOrderListResult.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // The ids are plain positions, so they are not stable across data changes.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup group = null;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_expense_calendar, null);
                group = new ViewHolderGroup();
                group.time = (TextView) convertView.findViewById(R.id.item_expense_calendar_tv_time);
                group.game = (TextView) convertView.findViewById(R.id.item_expense_calendar_tv_game);
                group.type = (TextView) convertView.findViewById(R.id.item_expense_calendar_tv_type);
                group.money = (TextView) convertView.findViewById(R.id.item_expense_calendar_tv_money);
                group.arrow = (ImageView) convertView.findViewById(R.id.item_expense_calendar_tv_game_arrow);
                group.view = convertView.findViewById(R.id.item_expense_calendar_tv_game_view);
                convertView.setTag(group);
            } else {
                group = (ViewHolderGroup) convertView.getTag();
            }
            // The arrow points down while the group is collapsed and up while it is expanded; the
            // separator view below does the opposite and is visible only while collapsed.
            if (!isExpanded) {
                group.arrow.setImageResource(R.drawable.arrow_down);
            } else {
                group.arrow.setImageResource(R.drawable.arrow_up);
            }


            GameExpenseBean.GetOrderListResultBean bean = getOrderListResult.get(groupPosition);
            // A space in Date becomes a line break, so a value holding a date and a time shows on
            // two lines.
            group.time.setText(bean.Date.replace(" ", "\n"));
            // Status "-1" gets the refund label in red, and any other status gets the success
            // label in grey.
            if (bean.Status.equals("-1")) {
                group.game.setText("已退款");
                group.game.setTextColor(Color.RED);
            } else {
                group.game.setText("已成功");
                group.game.setTextColor(Color.parseColor("#999999"));
            }
            group.type.setText(bean.Charge);

            // Money goes through its string form into a float and is printed with two decimals, so
            // 12.5 becomes 12.50 and 3 becomes 3.00.
            float f = Float.valueOf(bean.Money + "");
            String s = String.format("%.2f", (float) (1.0 * f));
            group.money.setText(s);
            if (isExpanded) {
                group.view.setVisibility(View.GONE);
            } else {
                group.view.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild child = null;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_game_expense_child, null);
                child = new ViewHolderChild();
                child.title = (TextView) convertView.findViewById(R.id.item_game_expense_child_tv_title);
                convertView.setTag(child);
            } else {
                child = (ViewHolderChild) convertView.getTag();
            }

            GameExpenseBean.GetOrderListResultBean bean = getChild(groupPosition, childPosition);
            // The group's Bz value fills the single child row.
            child.title.setText(bean.Bz);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


        class ViewHolderChild {
            TextView title;
        }

        class ViewHolderGroup {
            TextView time;
            TextView game;
            TextView type;
            TextView money;
            ImageView arrow;
            View view;
        }
    }
}
