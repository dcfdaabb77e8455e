/*
 * Lets the user pick a top-up amount from six presets or type one, validates it and passes it on
 * for payment. Every choice flows into the money string: a preset click copies its label, tapping
 * the entry field resets it to "0", and confirm lets non-blank typed text override it. Confirm
 * rejects amounts under 5 or with a leading zero, then opens the payment screen if a stored
 * Session exists and the login screen otherwise. A successful result from the payment screen
 * closes this one.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.uitls.UIUtils;

import org.litepal.crud.DataSupport;

/**
 * 购买平台币 界面
 */
public class PlatformMoneyActivity extends BaseActivity {

    /**
     * Request code for the payment screen. onActivityResult matches on it before closing this
     * screen.
     */
    private static final int REQ_CODE_UPDATE = 0;
    @Bind(R.id.act_platform_money_et_money)
    EditText actPlatformMoneyEtMoney;
    @Bind(R.id.act_platform_money_tv_watch)
    Button actPlatformMoneyTvWatch;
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
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_platform_money_tv)
    TextView actPlatformMoneyTv;
    @Bind(R.id.rd_10)
    RadioButton rd10;
    @Bind(R.id.rd_20)
    RadioButton rd20;
    @Bind(R.id.rd_30)
    RadioButton rd30;
    @Bind(R.id.rd_40)
    RadioButton rd40;
    @Bind(R.id.rd_50)
    RadioButton rd50;
    @Bind(R.id.rd_60)
    RadioButton rd60;
    @Bind(R.id.money_group)
    RadioGroup moneyGroup;
    /**
     * Amount as text, parsed only on confirm. It stays null until the first onClick, which is why
     * initSuccessView calls onClick itself.
     */
    private String money;

    @Override
    public LoadingPager.LoadDataResult onInitData() {


        // Nothing is fetched, and SUCCESS is returned unconditionally.
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_platform_money, null);
        ButterKnife.bind(this, view);
        // Checking rd_20 in code fires no click. The explicit onClick(rd20) is what loads its
        // label into money, so a confirm tap before any choice still has an amount to parse.
        moneyGroup.check(R.id.rd_20);
        onClick(rd20);
        // This must run after bind because it configures the bound title views and the entry
        // field.
        initActionBar();
        return view;
    }

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("平台币充值");
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setVisibility(View.INVISIBLE);
        actPlatformMoneyEtMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_NONE hides the keyboard and is consumed by returning true. Other
                // actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_NONE) {
                    InputMethodManager inputmanger = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (inputmanger.isActive()) {
                        inputmanger.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.rd_10, R.id.rd_20, R.id.rd_30, R.id.rd_40, R.id.rd_50, R.id.rd_60, R.id.act_platform_money_et_money, R.id.act_platform_money_tv_watch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rd_10:
                // The label text becomes the amount, so preset labels must be plain digits for the
                // confirm check. Clearing the field keeps an earlier typed amount from overriding
                // the preset.
                money = rd10.getText().toString().trim();
                actPlatformMoneyEtMoney.setText("");
                break;
            case R.id.rd_20:
                money = rd20.getText().toString().trim();
                actPlatformMoneyEtMoney.setText("");
                break;
            case R.id.rd_30:
                money = rd30.getText().toString().trim();
                actPlatformMoneyEtMoney.setText("");
                break;
            case R.id.rd_40:
                money = rd40.getText().toString().trim();
                actPlatformMoneyEtMoney.setText("");
                break;
            case R.id.rd_50:
                money = rd50.getText().toString().trim();
                actPlatformMoneyEtMoney.setText("");
                break;
            case R.id.rd_60:
                money = rd60.getText().toString().trim();
                actPlatformMoneyEtMoney.setText("");
                break;
            case R.id.act_platform_money_et_money:
                // If the user then confirms with the field left empty, "0" parses to 0 and the
                // under-5 message is shown.
                moneyGroup.clearCheck();
                money = "0";
                break;
            case R.id.act_platform_money_tv_watch:
                // Blank text keeps the preset or the "0" set above.
                if (!TextUtils.isEmpty(actPlatformMoneyEtMoney.getText().toString().trim())) {
                    money = actPlatformMoneyEtMoney.getText().toString().trim();
                }
                if (Integer.parseInt(money) < 5) {
                    Toast.makeText(UIUtils.getContext(), "亲,充值金额不能少于5元", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "05" parses to 5 and passes the minimum check, but it starts with "0" and is
                // refused here. "100" shows the chosen-amount message and continues.
                if ((!money.equals("0")) && (!money.startsWith("0"))) {
                    Toast.makeText(UIUtils.getContext(), "当前选择的金额为:" + money + "元", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UIUtils.getContext(), "金额非法，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }

                //未登录时先跳转登录

                Session session = DataSupport.findFirst(Session.class);
                // LitePal's findFirst returns the first stored Session row, or null if none
                // exists. A row's presence is taken as logged in.
                if (session != null) {
                    Intent intent = new Intent(UIUtils.getContext(), WebChangeActivity.class);
                    // The validated amount is passed as the string extra "amount".
                    intent.putExtra("amount", money);
                    startActivityForResult(intent, REQ_CODE_UPDATE);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                    // Login is started without a request code, so nothing here reacts to how it
                    // ends. The user has to press confirm again.
                    startActivity(intent);
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request closes the screen. Any other result leaves it open for
        // another attempt.
        if (requestCode == REQ_CODE_UPDATE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
