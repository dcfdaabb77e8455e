/*
 * Shows a single message screen. The title, time and body text arrive as Intent extras, and a
 * hot-games list loaded over the network is shown beneath them. onInitData reads the extras, loads
 * the list and returns a LoadingPager result. initSuccessView then inflates the layout, binds the
 * views, styles the title bar and fills in the content from the fields onInitData stored. The
 * action button uses actionType and the activity extra to launch another component, open a detail
 * page, or do nothing.
 */
package com.mg175.mg.mogu.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.SeekMoudleBean;
import com.mg175.mg.mogu.holder.ManageHotHolder;
import com.mg175.mg.mogu.protocol.SeekMoudleProtocol;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;

public class ShowMessageActivity extends BaseActivity {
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
    @Bind(R.id.act_show_message_tv_title)
    TextView actShowMessageTvTitle;
    @Bind(R.id.act_show_message_tv_time)
    TextView actShowMessageTvTime;
    @Bind(R.id.act_show_message_tv_des)
    TextView actShowMessageTvDes;
    @Bind(R.id.act_show_message_tv_btn)
    TextView actShowMessageTvBtn;
    @Bind(R.id.act_show_message_fl)
    FrameLayout actShowMessageFl;
    /**
     * These fields hold the launching Intent's extras, read once in onInitData. The title appears
     * twice: in the message body and as the title-bar text.
     */
    private String title;
    private String content;
    private String time;
    /**
     * Chooses what the action button does in onClick. It defaults to 0, which does nothing, when
     * the extra is absent.
     */
    private int actionType;
    /**
     * Holds the class name to start when actionType is 1, or the URL handed to the detail screen
     * when actionType is 2.
     */
    private String activity;
    private SeekMoudleBean seekMoudleBean;
    private ManageHotHolder manageHotHolder;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        time = intent.getStringExtra("time");
        actionType = intent.getIntExtra("actionType", 0);
        activity = intent.getStringExtra("activity");
        // 网络
        SeekMoudleProtocol protocol = new SeekMoudleProtocol();
        LoadingPager.LoadDataResult result = null;
        try {
            // The argument is a fixed string. An IOException is caught and turned into an ERROR
            // result instead of propagating.
            seekMoudleBean = protocol.loadData("11");
            result = checkResData(seekMoudleBean);
        } catch (IOException e) {
            e.printStackTrace();
            result = LoadingPager.LoadDataResult.ERROR;
        }

        return result;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_show_message, null);
        // Binding must come before initActionBar and initView, because both methods dereference
        // the bound view fields.
        ButterKnife.bind(this, view);
        initActionBar();
        initView();
        return view;
    }

    private void initView() {
        actShowMessageTvTime.setText(time);
        actShowMessageTvDes.setText(content);
        actShowMessageTvTitle.setText(title);
        // Clears the container first, so the holder's view ends up as its only child even if this
        // view is built again.
        actShowMessageFl.removeAllViews();
        manageHotHolder = new ManageHotHolder();
        ManageHotHolder hotHolder = new ManageHotHolder();
        View view = hotHolder.mHolderView;
        actShowMessageFl.addView(view);
        // Fills the list from the bean stored by onInitData.
        hotHolder.setDataAndRefreshHolderView(seekMoudleBean.getHotGameResult());
    }

    @Override
    public void initActionBar() {
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        back.setVisibility(View.VISIBLE);
        flBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText(title);
        // Passing resource 0 removes the text's background, so the title shows as centered white
        // text on the orange bar. setTextSize without a unit takes scaled pixels.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShareUtil.share(ShowMessageActivity.this, "", UIUtils.getString(R.string.share_title), UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=APP_ID", 0);
            }
        });
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        // Here the search icon itself takes the clicks, whereas for the share icon the enclosing
        // FrameLayout is the click target.
        homeIvSs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), SeekActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.act_show_message_tv_btn)
    public void onClick() {
        switch (actionType) {
            case 0:

                break;
            case 1:
                try {
                // Builds an explicit launcher Intent for the class named by the activity extra
                // inside a fixed package. Any RuntimeException while building or starting it, such
                // as ActivityNotFoundException when that component is not installed, is printed
                // instead of closing the screen.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                ComponentName cn = new ComponentName("com.fentadex.mg.mogu",
                        activity);
                intent.setComponent(cn);
                startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                Intent intent3 = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                // Passes ID 0, the activity extra as "url" and the message title to the detail
                // screen. Unlike case 1, this start is not wrapped in a try block.
                intent3.putExtra("ID", 0);
                intent3.putExtra("url", activity);
                intent3.putExtra("title", title);
                startActivity(intent3);
                break;
            default:
                break;
        }

    }
}
