/*
 * Shows the full game list sorted by the pinyin of each name, with a letter index bar and a search
 * box. The chosen game name is handed back to the screen that opened this one. onInitData loads
 * the list into SourceDateList. initSuccessView then binds the views, styles the title bar and
 * builds the list, so it depends on that data having been loaded first. filledData gives each game
 * a sort letter. Typing in the search box re-filters SourceDateList and updates the adapter.
 * Tapping a row returns the name with RESULT_OK and closes the activity.
 */
package com.mg175.mg.mogu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.SortAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.GameBean;
import com.mg175.mg.mogu.protocol.AddGameProtocol;
import com.mg175.mg.mogu.uitls.CharacterParser;
import com.mg175.mg.mogu.uitls.PinyinComparator;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ClearEditText;
import com.mg175.mg.mogu.view.QuickIndexBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BaseActivity drives this screen through two hooks: onInitData, which fetches the data and
 * reports a load state, and initSuccessView, which builds the content view.
 */
public class AddGameActivity extends BaseActivity {

    /*
     * 搜索框
     */
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Holds the complete game list from the protocol. filterData always searches this list rather
     * than the last filtered result, so deleting search text widens the results again.
     */
    private List<GameBean.GetAllGameListResultBean> SourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    /*
     * 游戏列表
     */
    @Bind(R.id.country_lvcountry)
    ListView countryLvcountry;
    /*
     * 首字母提示框
     */
    @Bind(R.id.dialog)
    TextView dialog;

    /*
     * 游戏列表的适配器
     */
    private SortAdapter adapter;

    /*
     * 首字母索引栏
     */
    @Bind(R.id.sidrbar)
    QuickIndexBar sidrbar;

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


    @Override
    public LoadingPager.LoadDataResult onInitData() {

        // The list is loaded with an empty string argument. An IOException becomes the ERROR state
        // instead of propagating.
        AddGameProtocol addGameProtocol = new AddGameProtocol();
        LoadingPager.LoadDataResult loadDataResult;
        try {
            GameBean gameBean = addGameProtocol.loadData("");
            // SourceDateList is assigned before checkResData judges the response, so it is already
            // set whatever state that check returns.
            SourceDateList = gameBean.getGetAllGameListResult();
            loadDataResult = this.checkResData(gameBean);
        } catch (IOException e) {
            e.printStackTrace();
            loadDataResult = LoadingPager.LoadDataResult.ERROR;

        }
        return loadDataResult;
    }

    @Override
    public View initSuccessView() {
        // The layout is inflated with no parent. Binding has to happen next, because initActionBar
        // and initViews both read the bound fields.
        View view = View.inflate(UIUtils.getContext(), R.layout.act_add_game,null);
        ButterKnife.bind(this,view);
        initActionBar();
        initViews();
        return view;
    }

    private void initViews() {

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Gives the index bar the TextView it uses as its letter popup.
        sidrbar.setTextView(dialog);


        //设置右侧触摸监听
        sidrbar.setOnTouchingLetterChangedListener(new QuickIndexBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A position of -1 from the adapter is treated as no match, and the list is left
                // where it is.
                if (position != -1) {
                    countryLvcountry.setSelection(position);
                }

            }
        });

        countryLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回选中的游戏名
                Intent intent = getIntent();
                // The item is read through the adapter, so the position refers to the list the
                // adapter was last given, which may be filtered. The name is stored under the
                // "name" extra on the launching intent.
                intent.putExtra("name",((GameBean.GetAllGameListResultBean)adapter.getItem(position)).get_gname());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        // 根据a-z进行排序源数据
        List<GameBean.GetAllGameListResultBean> filledData = filledData(SourceDateList);
        // The beans that filledData returns are the same objects held in SourceDateList, so their
        // sort letters stay set when filterData sorts later subsets.
        Collections.sort(filledData, pinyinComparator);
        adapter = new SortAdapter(this, filledData);
        countryLvcountry.setAdapter(adapter);


        /**
         * 根据输入框输入值的改变来过滤搜索
         */

        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is re-filtered on every change, including when the text is cleared.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


    }


    /**
     * 为每条数据设置拼音首字母
     */
    private List<GameBean.GetAllGameListResultBean> filledData(List<GameBean.GetAllGameListResultBean> date) {
        // Each bean gets the uppercased first character of its name's pinyin. For example, pinyin
        // starting with "w" gives "W", while a first character such as "3" fails the [A-Z] test
        // and gives "#".
        List<GameBean.GetAllGameListResultBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            GameBean.GetAllGameListResultBean sortModel = date.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(sortModel.get_gname());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式 判断首字母是为英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    private void filterData(String filterStr) {
        List<GameBean.GetAllGameListResultBean> filterDateList = new ArrayList<>();

        // With empty text, the full list itself is used. The sort below then reorders
        // SourceDateList in place before the adapter receives it.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (GameBean.GetAllGameListResultBean sortModel : SourceDateList) {
                String name = sortModel.get_gname();
                // A game is kept if the raw name contains the text, so Chinese input works, or if
                // its pinyin starts with the text. For example, "wang" matches a name whose pinyin
                // starts with "wang". Both tests are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }


        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Paints the shared title bar orange, rgb(255, 84, 0), and turns the search text view into
        // a plain, centered, white 17-size title.
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("选择游戏");
        // Resource id 0 clears the text view's background.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
        homeIvXz.setVisibility(View.INVISIBLE);

    }


}
