/*
 * Shows a title bar and a two-page pager of expense fragments that is kept in step with a
 * segmented tab bar, and reopens on whichever page was showing last time. onInitData runs first
 * and reads the stored page index, the first Session row and the window's decor view.
 * initSuccessView then inflates the layout, binds the fields, styles the title bar and builds the
 * pages in that order. The tab listener moves the pager, and the page listener moves the tab
 * highlight back. onDestroy saves the current page under the same "GAME_TYPE" key that onInitData
 * reads.
 */
package com.mg175.mg.mogu.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.BaseFragmentPagerAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.fragment.ActivityFragemet;
import com.mg175.mg.mogu.fragment.GameExpenseFragemet;
import com.mg175.mg.mogu.fragment.PlatformExpenseFragemet;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.ViewFindUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Desc: 消费记录
 */

public class ExpenseCalendarActivity extends BaseActivity {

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
    @Bind(R.id.act_expense_calendar_tabs)
    SegmentTabLayout actExpenseCalendarTabs;
    @Bind(R.id.act_expense_calendar_vp)
    ViewPager actExpenseCalendarVp;
    private Session mSession;
    /**
     * Page index to open on; it is only read once, in initView, after onInitData has loaded it.
     */
    private int gameType;
    private GameExpenseFragemet gameExpenseFragemet;
    private ActivityFragemet activityFragemet;
    private PlatformExpenseFragemet platformExpenseFragemet;
    private String[] mMoudleTiles;
    /**
     * Backs the pager adapter, so the order of adds here sets the order of pages and must match
     * the order of the titles array.
     */
    private List<Fragment> mFragment = new ArrayList<>();//ViewPager数据
    private View mDecorView;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        mSession = DataSupport.findFirst(Session.class);
        // The page onDestroy saved; 0 selects the first page when nothing is stored.
        gameType = SPUtils.getInt(UIUtils.getContext(), "GAME_TYPE", 0);
        // Kept so the listeners can look views up again by id if their bound fields have been
        // cleared.
        mDecorView = getWindow().getDecorView();
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        // The layout must be inflated and bound before initActionBar and initView run, because
        // both use the bound fields right away.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.act_expense_calendar, null);
        ButterKnife.bind(this, inflate);
        initActionBar();
        initView();
        return inflate;
    }

    private void initView() {

        // Both fragments are created together, so checking the first one is enough to know whether
        // the second exists.
        if (gameExpenseFragemet == null) {
            gameExpenseFragemet = new GameExpenseFragemet();
            activityFragemet = new ActivityFragemet();
        }
        mFragment.add(gameExpenseFragemet);
        mFragment.add(activityFragemet);

        //viewPager--fragments
        mMoudleTiles = UIUtils.getStrings(R.array.expense_calendar_titles);
        // The titles array serves both the adapter and the tab bar, so tab i and page i share one
        // label.
        MyFramgentStateFragmentPagerAdapter adapter = new MyFramgentStateFragmentPagerAdapter(getSupportFragmentManager(), mMoudleTiles, mFragment);
        actExpenseCalendarVp.setAdapter(adapter);
        actExpenseCalendarVp.setOffscreenPageLimit(0);
        //set TabLayout
        actExpenseCalendarTabs.setTabData(mMoudleTiles);
        // When a tab is tapped, the pager moves to the same position, which in turn calls
        // onPageSelected and sets the same tab again without harm.
        actExpenseCalendarTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // If the bound field has been nulled, the pager is looked up again in the decor
                // view by a different id.
                if (actExpenseCalendarVp == null) {
                    actExpenseCalendarVp = (ViewPager) ViewFindUtils.find(mDecorView, R.id.home_viewPager);
                }
                actExpenseCalendarVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        actExpenseCalendarVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 同步选中的标签
                if (actExpenseCalendarTabs == null) {
                    actExpenseCalendarTabs = (SegmentTabLayout) ViewFindUtils.find(mDecorView, R.id.home_tabs);
                }
                // For example, if GAME_TYPE stored 1, the setCurrentItem call at the end of
                // initView selects page 1, this callback fires with 1, and the second tab is
                // highlighted.
                actExpenseCalendarTabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //显示保存的页面
        actExpenseCalendarVp.setCurrentItem(gameType);

    }

    @Override
    public void initActionBar() {

        // The whole frame around the back icon is clickable, not only the image, and a click
        // simply finishes the activity.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置标题
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("消费记录");
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        // Resource 0 clears the search-box background, so the title text sits directly on the
        // coloured bar.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the title bar does not
        // shift.
        homeIvXz.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps the save from failing once the binding has been cleared, and in
        // that case the last saved index stays unchanged.
        if (actExpenseCalendarVp != null) {
            SPUtils.putInt(UIUtils.getContext(), "GAME_TYPE", actExpenseCalendarVp.getCurrentItem());
        }
    }


    /**
     * Adds no behaviour of its own; all paging logic comes from BaseFragmentPagerAdapter using the
     * given titles and fragment list.
     */
    class MyFramgentStateFragmentPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {
        public MyFramgentStateFragmentPagerAdapter(FragmentManager fm, String[] title, List<Fragment> views) {
            super(fm, title, views);
        }
    }
}
