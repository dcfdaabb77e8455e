/*
 * Shows one gift pack of a game and lets the user claim it or copy its code. onInitData reads the
 * launch extras, fetches the game's pack list, selects the pack at the given position and asks the
 * server whether this session already holds its code. initSuccessView binds the layout and fills
 * it through inits, which onResume repeats. The claim button either starts a LoadDataTask on a
 * worker pool, whose reply is posted back to the main thread, or copies the code already held. The
 * fields stuats and cdkresult are shared by all these paths, and intents reports stuats and
 * position back to the caller as the activity result.
 */
package com.mg175.mg.mogu.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.LiBaoBean;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.LiBaoCheckProtocol;
import com.mg175.mg.mogu.protocol.LiBaoGetProtocol;
import com.mg175.mg.mogu.protocol.LiBaoProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.XCroundRectImageView;

import java.io.IOException;
import java.util.List;

public class LiBaoDetailActivity extends BaseActivity {


    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_libao_detail_iv)
    XCroundRectImageView actLibaoDetailIv;
    @Bind(R.id.act_libao_detail_num_tv)
    TextView actLibaoDetailNumTv;
    @Bind(R.id.act_libao_detail_time_tv)
    TextView actLibaoDetailTimeTv;
    @Bind(R.id.act_libao_detail_content)
    TextView actLibaoDetailContent;
    @Bind(R.id.act_libao_detail_conten_method)
    TextView actLibaoDetailContenMethod;
    @Bind(R.id.act_libao_detail_ditch)
    TextView actLibaoDetailDitch;
    @Bind(R.id.act_libao_detail_linqu)
    Button actLibaoDetailLinqu;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.act_libao_detail_code)
    TextView actLibaoDetailCode;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.act_libao_detail_title)
    LinearLayout actLibaoDetailTitle;
    @Bind(R.id.textView)
    TextView textView;
    //数据
    private List<LiBaoBean.GetPackageResultBean> data;
    /**
     * The selected pack, taken as data.get(position). inits, initActionBar and the claim task all
     * read it, so they rely on onInitData having succeeded.
     */
    private LiBaoBean.GetPackageResultBean bean;
    /**
     * Extra keys of the result Intent built in intents. The caller reads the pack's new state and
     * its list index under these keys.
     */
    public static final String LIBAO_KEY_TYPE = "stuats";//状态
    public static final String LIBAO_KEY_POSITION = "position";//位置
    private int stuats;//状态
    private int position;//集合的位置
    private String name;//游戏名字
    private String icon;//游戏图片
    private int sessionId;//用户的sessionId
    private String cdkCode;
    /**
     * Code already held by this session. The check request fills it and a successful claim
     * replaces it. inits and the button click test it to choose between claiming and copying.
     */
    private String cdkresult;//用于判断是否领取过
    /**
     * Latest claim task. Each request call overwrites it, and the task clears it at the end of its
     * run.
     */
    private LoadDataTask mLoadDataTask;


    @Override
    public LoadingPager.LoadDataResult onInitData() {
        //礼包联网去请求
        int id = getIntent().getIntExtra("id", 0);
        LoadingPager.LoadDataResult result = null;
        name = getIntent().getStringExtra("name");
        icon = getIntent().getStringExtra("icon");
        // position indexes the fetched pack list, so it must be a valid index of data. An
        // out-of-range value throws at data.get, and the IOException handler does not catch that
        // exception.
        position = getIntent().getIntExtra(LIBAO_KEY_POSITION, 0);
        sessionId = getIntent().getIntExtra("sessionId", 0);
        // stuats starts from the extra named status. inits and the claim task change it later,
        // before intents returns it.
        stuats = getIntent().getIntExtra("status", 0);

        LogUtils.s("游戏的ID:" + id);

        LiBaoProtocol liBaoProtocol = new LiBaoProtocol();
        try {
            //获取地址的正文
            LiBaoBean liBaoBean = liBaoProtocol.loadDataFromNet(id + "");
            data = liBaoBean.getGetPackageResult();
            bean = data.get(position);//执行之后在activity中可以使用

            //验证是否领取,必传参数:游戏ID,礼包ID,用户sessionId
            LiBaoCheckProtocol liBaoCheckProtocol = new LiBaoCheckProtocol();
            // The check path joins game id, pack id and session id with slashes. For example, gid
            // 12, pmid 5 and sessionId 300 give 12/5/300.
            LiBaoBean checkLiBaoBean = liBaoCheckProtocol.loadDataFromNet(bean.get_gid() + "/" + bean.get_pmid() + "/" + "" + sessionId);
            // cdkCode keeps the check result's title and cdkresult keeps its code. A null or empty
            // code means this session has not yet claimed the pack.
            cdkCode = checkLiBaoBean.getCheckCDKResult().get_title();
            cdkresult = checkLiBaoBean.getCheckCDKResult().get_cdk();
            //判断状态是否跟状态改变
            result = checkResData(liBaoBean);


        } catch (IOException e) {
            e.printStackTrace();
            // Only IOExceptions map to ERROR here. Other exceptions leave onInitData uncaught.
            result = LoadingPager.LoadDataResult.ERROR;
        }

        return result;
    }

    @Override
    public View initSuccessView() {
        // Inflated with the application context and no parent. ButterKnife then fills the @Bind
        // fields from this view, which must happen before initActionBar and inits use them.
        View view = View.inflate(UIUtils.getContext(),R.layout.act_libao_detail,null);
        // intents runs after inits, so the first recorded result already carries any stuats value
        // that inits set from the check.
        ButterKnife.bind(this,view);

        //初始化ActionBar
        initActionBar();
        //页面数据设置
        inits();
        //关联意图
        intents();

        return view;
    }

    @Override
    protected void onResume() {//回到页面时刷新显示
        // Rebuilds the texts and the button, which also replaces its click listener. inits returns
        // early when data or bean is missing, and also while the views are still unbound and
        // actLibaoDetailNumTv is null.
        inits();
        super.onResume();
    }

    private void inits() {
        // Nothing is shown when the load produced no data. The views keep their layout defaults.
        if (data == null||bean==null) {
            //防止数据没有
        }else{

            if (actLibaoDetailNumTv==null)
                return;
            actLibaoDetailNumTv.setText(bean.get_amount() + "");
            // Keeps the first 11 characters of the time, so _atime must be at least that long. For
            // a yyyy-MM-dd HH:mm value this is the date plus the space after it.
            actLibaoDetailTimeTv.setText(bean.get_atime().substring(0,11));
            actLibaoDetailContent.setText(bean.get_ptext());
            actLibaoDetailContenMethod.setText(bean.get_make());

            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), icon, actLibaoDetailIv, R.drawable.tubiao, 0);

            // Button states are checked in this order. An amount of 0 shows sold out, sets stuats
            // to -1 and attaches no click listener. Otherwise a held code shows copy mode and sets
            // stuats to 1. Otherwise the button offers a claim and stuats keeps its earlier value.
            if (bean.get_amount()==0) {
                actLibaoDetailLinqu.setText("已领完");
                actLibaoDetailLinqu.setBackgroundResource(R.drawable.btn_libao_has_parcel);
                stuats=-1;
            }else{
                if (cdkresult!=null&&cdkresult.length()>0) {
                    actLibaoDetailLinqu.setText("复制礼包");
                    actLibaoDetailCode.setVisibility(View.VISIBLE);
                    actLibaoDetailCode.setText(  "礼包已领取"+"    "+cdkresult);
                    actLibaoDetailCode.setBackgroundColor(Color.parseColor("#0aaab2"));
                    stuats = 1;
                }else{
                    actLibaoDetailLinqu.setText("领取");
                    actLibaoDetailCode.setVisibility(View.GONE);
                }
                actLibaoDetailLinqu.setBackgroundResource(R.drawable.btn_back_selector);

                actLibaoDetailLinqu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click re-reads cdkresult each time. A pack already claimed before
                        // this screen opened copies its code. A pack claimed during this visit
                        // copies the code that the claim task stored in cdkresult.
                        if (cdkresult == null || cdkresult.equals("")) {
                            request(view);
                        }else{
                            LogUtils.e("福利卡号为:"+cdkresult);
                            // The code is placed on the system clipboard as plain text.
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(cdkresult);
                            Toast.makeText(UIUtils.getContext(), "礼包卡号已复制到剪切板", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
                //搞个领取,联网领取
            }

        }

    }
    /**
     * Runs the claim request on a pooled worker thread, so the network call stays off the main
     * thread.
     */
    private void request(View view){
        mLoadDataTask = new LoadDataTask(view);
        ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
    }

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);

        // With a name, the title reads the game name followed by the pack title; for example, name
        // A and pack title B give AB. Without a name, the layout's own text stays.
        if(name!=null)
            homeTvSousuo.setText(name+data.get(position).get_title());
        homeTvSousuo.setBackground(null);
        homeLlTitle.setBackground(null);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setVisibility(View.INVISIBLE);


    }
    public void intents(){
        // The local Intent shadows the data field. setResult only records the Intent, and the
        // caller gets the last recorded one when the activity finishes, so the later call from the
        // dialog's copy button replaces this one.
        Intent data = new Intent();
        data.putExtra(LIBAO_KEY_TYPE,stuats);
        data.putExtra(LIBAO_KEY_POSITION,position);
        LiBaoDetailActivity.this.setResult(RESULT_OK,data);
    }


    /**线程池异步请求*/
    class LoadDataTask implements Runnable {

        private final View view;

        public LoadDataTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            //联网请求网络
            LiBaoGetProtocol liBaoGetProtocol = new LiBaoGetProtocol();
            LiBaoBean getLiBaoBean = null;
            try {
                // The claim path uses the same game/pack/session form as the check request in
                // onInitData.
                getLiBaoBean = liBaoGetProtocol.loadDataFromNet(bean.get_gid()+"/"+bean.get_pmid()+"/"+sessionId);


                //判断返回状态
                LiBaoBean.GetCDKResultBean getCDKResult = getLiBaoBean.getGetCDKResult();
                // cdk and title are final copies so that the posted Runnable can read them on the
                // main thread.
                final String cdk = getCDKResult.get_cdk();
                final String title = getCDKResult.get_title();
                //在主线中修改数据
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        //004表示领取成功
                        if (!title.equals("004")) {
                            stuats=1;
                            Toast.makeText(LiBaoDetailActivity.this, "礼包失败,请重试", Toast.LENGTH_SHORT).show();
                        }else{
                            cdkresult = cdk;
                            final Dialog dialog = new Dialog(LiBaoDetailActivity.this, R.style.style_dialog);
                            dialog.setContentView(R.layout.item_dialog_libao_style);
                            dialog.show();
                            final TextView tv = (TextView)dialog.findViewById(R.id.tvname);
                            TextView btn = (TextView)dialog.findViewById(R.id.btn);
                            // The dialog shows the code in upper case, and its copy button copies
                            // this shown text rather than cdk as received.
                            tv.setText(cdk.toUpperCase());
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            // 一定要重新设置, 才能生效
                            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                            // The dialog width is fixed at 300 dp, converted to pixels.
                            layoutParams.width=UIUtils.dp2Px(300);
                            window.setAttributes(layoutParams);
                            //点击复制事件
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(tv.getText());
                                    Toast.makeText(UIUtils.getContext(),"复制到剪切板",Toast.LENGTH_SHORT).show();

                                    //复制进来之后保存用户数据，及时通知适配样式
                                    stuats=1;
                                    // Recording the result again reports stuats 1 and the position
                                    // to the caller.
                                    intents();
                                    actLibaoDetailLinqu.setText("复制卡号");
                                    actLibaoDetailCode.setVisibility(View.VISIBLE);
                                    actLibaoDetailCode.setText("礼包已领取"+"    "+tv.getText());
                                    actLibaoDetailCode.setBackgroundColor(Color.parseColor("#0aaab2"));
                                    // In the key, the int sum is computed first and then joined to
                                    // the suffix. For example, position 2 and sessionId 100 give
                                    // 16842960 + 102 = 16843062, so the key is
                                    // 16843062game_commit. The stored value is the upper-cased
                                    // check title cdkCode.
                                    SPUtils.putString(UIUtils.getContext(),16842960 +(position+sessionId)+"game_commit",cdkCode.toUpperCase());

                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
            } catch (IOException e) {
                // A failed request posts nothing, so the screen keeps its current state.
                e.printStackTrace();
            }

            // The task reference is cleared after both success and an IOException.
            mLoadDataTask = null;
        }
    }


}
