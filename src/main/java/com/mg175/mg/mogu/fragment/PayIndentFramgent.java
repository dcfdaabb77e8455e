/*
 * Shows a top-up form for one game with a discounted price and sends valid orders to
 * WrChargeActivity. initData fetches banner data. initSuccessView inflates and binds the layout
 * and fills the rate labels from the static mData, which setData must store first. Typing an
 * amount reprices it through setAgio. Leaving the account field, picking a listed account, or
 * clicking runs a LoadDataTask on a pool thread, which either lists past accounts in a drop-down
 * or asks whether the account has a first-charge record and switches the rate. Results come back
 * to the UI thread through the application handler and update isftirdPayResult, mDatas and
 * popupWindow.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.WrChargeActivity;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.GetAnnalsBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.IsftirdPayResultBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.GetAnnalsProtocol;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.protocol.IsftirdPayProtocol;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ClearEditText;
import com.mg175.mg.mogu.view.popup.CommonPopupWindow;
import com.mg175.mg.mogu.view.popup.PopupAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A simple {@link Fragment} subclass.
 */
public class PayIndentFramgent extends BaseFragment implements CommonPopupWindow.ViewInterface, AdapterView.OnItemClickListener {
    @Bind(R.id.fragment_pay_indent_tv)
    TextView fragmentPayIndentTv;
    @Bind(R.id.fragment_pay_indent_tv_record)
    TextView fragmentPayIndentTvRecord;
    @Bind(R.id.fragment_pay_indent_tv_num)
    TextView fragmentPayIndentTvNum;
    @Bind(R.id.fragment_pay_indent_tv_chit)
    TextView fragmentPayIndentTvChit;
    @Bind(R.id.fragment_pay_indent_tv_lose)
    TextView fragmentPayIndentTvLose;
    @Bind(R.id.fragment_pay_indent_tv_new_money)
    TextView fragmentPayIndentTvNewMoney;
    @Bind(R.id.fragment_pay_indent_tv_raw_money)
    TextView fragmentPayIndentTvRawMoney;
    @Bind(R.id.fragment_pay_indent_tv_submit)
    TextView fragmentPayIndentTvSubmit;
    @Bind(R.id.fragment_pay_indent_tv_des)
    TextView fragmentPayIndentTvDes;
    @Bind(R.id.fragment_pay_indent_cet_account)
    ClearEditText fragmentPayIndentCetAccount;
    @Bind(R.id.fragment_pay_indent_cet_money)
    ClearEditText fragmentPayIndentCetMoney;
    @Bind(R.id.fragment_pay_indent_tv_original_lose)
    TextView fragmentPayIndentTvOriginalLose;
    /**
     * Game record shared by every instance because it is static; setAgio, the submit path and
     * LoadDataTask all read its _gameid, _agio and _fagio.
     */
    private static DetailBean.GetGameInfoResultBean mData;
    /**
     * Latest background task; it is overwritten by each new submit and set back to null by the
     * task itself when its run ends.
     */
    private LoadDataTask mLoadDataTask;
    /**
     * Account names for the drop-down; replaced as a whole by LoadDataTask on the UI thread, and
     * read by getChildView and onItemClick.
     */
    private List<String> mDatas=new ArrayList<>();
    /**
     * Drop-down of past accounts, built by LoadDataTask when results arrive and dismissed when an
     * item is picked.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Stored login, reloaded on every onViewClicked; null means no login, and LoadDataTask
     * compares its sessionId with its account to choose a request.
     */
    private Session mSession;

    public PayIndentFramgent() {
        // Required empty public constructor
    }

    /**
     * Banner response kept from initData; the chit click shows the first banner's small picture
     * from it.
     */
    private HomeBean homePictureBean;

    @Override
    public LoadingPager.LoadDataResult initData() {
        HomePictureProtocol protocol = new HomePictureProtocol();
        LoadingPager.LoadDataResult result;
        try {
            homePictureBean = protocol.loadData("25");
            result = checkResData(homePictureBean);
        } catch (IOException e) {
            e.printStackTrace();
            result = LoadingPager.LoadDataResult.ERROR;
        }
        return result;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_pay_indent, null);
        ButterKnife.bind(this,inflate);
        if (mData!=null){
            if (mData._unit!=null){
                // Appends a question mark to the unit name only when a unit is present, otherwise
                // the layout's own text stays.
                fragmentPayIndentTvChit.setText(mData._unit+"?");
            }
            fragmentPayIndentTvDes.setText(mData._atext);
            // The rate is divided by ten for the label: a _fagio of 85 gives "8.5 折", five
            // characters, so 0 to 3 is drawn at 16dp and the space and final character, 3 to 5, at
            // 14dp.
            String string=(mData._fagio/(float)10)+" 折";
            SpannableString spannableString=new SpannableString(string);
            spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2Px(16)),0,string.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2Px(14)),string.length()-2,string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragmentPayIndentTvLose.setText(spannableString);
            // Shows both rates, _fagio labelled as the first charge and _agio as the later
            // charges; for example, 85 and 90 appear as 8.5 and 9.0.
            fragmentPayIndentTvOriginalLose.setText("(首冲"+(mData._fagio/(float)10)+"折/续充"+(mData._agio/(float)10)+"折)");
        }
        initview();
        return inflate;
    }

    /**
     * Latest first-charge answer from LoadDataTask. It is false until a reply arrives, and true
     * makes setAgio use _agio instead of _fagio.
     */
    private boolean isftirdPayResult=false;

    /**
     * Attaches the input listeners; it runs once for each view inflated by initSuccessView.
     */
    private void initview() {
        fragmentPayIndentCetMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String charSequence = editable.toString().trim();
                setAgio(charSequence);
            }
        });
        fragmentPayIndentCetAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Queries only when focus leaves a non-empty account field, so the check runs once
                // per account edit rather than on every keystroke.
                if (b==false){
                    String trim = fragmentPayIndentCetAccount.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)){
                        mLoadDataTask = new LoadDataTask(trim);
                        // 再次之前应该确认上一次的任务是否已经移除
                        ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
                    }
                }
            }
        });
        fragmentPayIndentCetMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyCode) {
                boolean handle = false;
                // Only the Go action is handled: the keyboard is hidden and the submit path runs
                // as if the submit view had been clicked. Other actions return false so their
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_GO){
                    InputMethodManager imm = (InputMethodManager)view.getContext()
                            .getSystemService(view.getContext().INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    onViewClicked(fragmentPayIndentTvSubmit);
                    handle = true;
                }
                return handle;
            }
        });
    }

    /**
     * Writes the discounted price and the crossed-out original price for the amount text; an empty
     * amount shows zero for both.
     */
    private void setAgio(String charSequence) {
        if (!TextUtils.isEmpty(charSequence)){
            String string;
            if (isftirdPayResult){
                // The rate is a percentage: an amount of 100 at a rate of 90 gives 100*90/100 =
                // 90.0, shown as "90.0元".
                string = Double.parseDouble(charSequence) * mData._agio / 100 + "元";
            }else{
                string = Double.parseDouble(charSequence) * mData._fagio / 100 + "元";
            }
            SpannableString spannableString = new SpannableString(string);
            // Everything but the last character, the currency sign, is drawn at 16dp and the sign
            // at 14dp; for "90.0元" that is 0 to 4 and 4 to 5.
            spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2Px(16)), 0, (string.length() - 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2Px(14)), (string.length() - 1), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragmentPayIndentTvNewMoney.setText(spannableString);
            string = charSequence + "元";
            SpannableString spannableString2 = new SpannableString(string);
            spannableString2.setSpan(new AbsoluteSizeSpan(UIUtils.dp2Px(16)), 0, (string.length()-1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new AbsoluteSizeSpan(UIUtils.dp2Px(14)), (string.length()-1), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragmentPayIndentTvRawMoney.setText(spannableString2);
            // setFlags replaces all paint flags with the strike-through flag, which crosses out
            // the original price.
            fragmentPayIndentTvRawMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            fragmentPayIndentTvNewMoney.setText("0"+"元");
            fragmentPayIndentTvRawMoney.setText("0"+"元");
            fragmentPayIndentTvRawMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @OnClick({R.id.fragment_pay_indent_tv_record, R.id.fragment_pay_indent_tv_chit, R.id.fragment_pay_indent_tv_submit})
    public void onViewClicked(View view) {
        // LitePal returns the first saved Session row, or null when none is stored.
        mSession = DataSupport.findFirst(Session.class);
        switch (view.getId()) {
            case R.id.fragment_pay_indent_tv_record:
                // With a login, the task gets the session id as its account, which makes it list
                // past accounts instead of checking a rate. Without one, the login screen opens;
                // NEW_TASK is needed because it starts from the application context.
                if (mSession!=null){
                    mLoadDataTask = new LoadDataTask(""+mSession.sessionId);
                    // 再次之前应该确认上一次的任务是否已经移除
                    ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
                }else{
                    Intent intent=new Intent(UIUtils.getContext(), LoginActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                }
                break;
            case R.id.fragment_pay_indent_tv_chit:
                // Opens the dialog only when the banner list is non-empty; with no banners the tap
                // does nothing.
                if (homePictureBean.getGetAPPBannerResult()!=null && !homePictureBean.getGetAPPBannerResult().isEmpty()){
                    dialog(homePictureBean.getGetAPPBannerResult().get(0).get_smallpic());
                }
                break;
            case R.id.fragment_pay_indent_tv_submit:
                // Checks run in order: the account must be non-empty, then the amount must be
                // non-empty, then the amount must be at least 10 (9.5 fails, 10 passes). The first
                // failure shows a toast and returns.
                String account = fragmentPayIndentCetAccount.getText().toString().trim();
                String newMoney = fragmentPayIndentCetMoney.getText().toString().trim();
                if (TextUtils.isEmpty(account)){
                    Toast.makeText(UIUtils.getContext(),"游戏账号不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(newMoney)){
                    Toast.makeText(UIUtils.getContext(),"购买数量不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(newMoney)<10){
                    Toast.makeText(UIUtils.getContext(),"购买数量不能少于10个",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rechecks the account's first-charge state in the background; the charge screen
                // below starts at once and does not wait for that reply.
                String trim = fragmentPayIndentCetAccount.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)){
                    mLoadDataTask = new LoadDataTask(trim);
                    // 再次之前应该确认上一次的任务是否已经移除
                    ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
                }
                // The charge screen gets the session id, game id, account and amount; without a
                // login the user is sent to log in instead.
                if (mSession!=null){
                    if (isftirdPayResult) {
                        WrChargeActivity.start("" +mSession.sessionId , "" + mData._gameid, account, Double.parseDouble(newMoney), UIUtils.getContext());
                    }else{
                        WrChargeActivity.start("" +mSession.sessionId , "" + mData._gameid, account, Double.parseDouble(newMoney), UIUtils.getContext());
                    }
                }else{
                    Intent intent=new Intent(UIUtils.getContext(), LoginActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                }
                break;
        }
    }
    /**
     * Shows an image URL in a dialog sized to three quarters of the display; tapping the image or
     * outside it closes the dialog.
     */
    private void dialog(String bhref) {
        final Dialog dialog = new Dialog(getActivity(),R.style.style_dialog);
        dialog.setContentView(R.layout.item_dialog_zhe_kou);
        ImageView dIcon = (ImageView) dialog.findViewById(R.id.item_dialog_mg_gb);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //设置背景透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //实现透明背景用setBackgroundDrawable来带透明背景的参数
        Window window = dialog.getWindow();
        //修改背景的padding值，大于0的话能看到两层背景
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取窗口管理器
        WindowManager m = getActivity().getWindowManager();
        //获取屏幕对象
        Display d = m.getDefaultDisplay();
        //获取对话框的属性
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.75); //让对话框占手机屏幕大小的75%
        // For a display 1080 pixels wide, the dialog gets 810 pixels.
        p.width = (int) (d.getWidth() * 0.75);
        p.alpha = 0.9f; //设置对话框的透明度
        window.setAttributes(p);

        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(),bhref,dIcon,R.drawable.banner1);
        // A tap on the image dismisses the dialog; taps outside it are handled by
        // setCanceledOnTouchOutside.
        dIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId){
            case R.layout.popup_down:
                ListView lv = (ListView) view.findViewById(R.id.item_popup_down_lv);
                PopupAdapter popupAdapter=new PopupAdapter(mDatas);
                lv.setAdapter(popupAdapter);
                lv.setOnItemClickListener(this);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        fragmentPayIndentCetAccount.setText(mDatas.get(i));
        String trim = fragmentPayIndentCetAccount.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)){
            mLoadDataTask = new LoadDataTask(trim);
            // 再次之前应该确认上一次的任务是否已经移除
            ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
        }
    }

    /**
     * Must run before the view is built; since the field is static, the last call wins for every
     * instance.
     */
    public static void setData(DetailBean.GetGameInfoResultBean data) {
        mData=data;
    }
    /**
     * Background job for one account string. run picks its request by comparing that string with
     * the stored session id, and posts every UI change to the main thread.
     */
    class LoadDataTask implements Runnable {
        String account;

        public LoadDataTask(String trim) {
            account=trim;
        }

        @Override
        public void run() {
            // mSession is assigned only in onViewClicked, so tasks from the focus or item
            // listeners take this branch only when an earlier click loaded a session whose id
            // equals the typed text.
            if (mSession!=null&&account.equals(""+mSession.sessionId)){
                final GetAnnalsProtocol getAnnalsProtocol = new GetAnnalsProtocol();
                try {
                    // The request blocks the pool thread; the bean is final so the posted Runnable
                    // can read it.
                    final GetAnnalsBean getAnnalsBean = getAnnalsProtocol.loadDataFromNet(account);
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // 设置数据
                            if (getAnnalsBean.GetAnnalsResult!=null&&getAnnalsBean.GetAnnalsResult.size()!=0){
                                mDatas=getAnnalsBean.GetAnnalsResult;
                                // A new popup is built only when none is showing, so a reply
                                // arriving while one is open does not rebuild it.
                                if (popupWindow==null||!popupWindow.isShowing()){
                                    // The popup matches the account field's width; a width of 0,
                                    // as before layout, falls back to WRAP_CONTENT.
                                    int pwidth=fragmentPayIndentCetAccount.getWidth();
                                    popupWindow = new CommonPopupWindow.Builder(getActivity())
                                            .setView(R.layout.popup_down)
                                            .setWidthAndHeight( pwidth==0?WindowManager.LayoutParams.WRAP_CONTENT:pwidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            .setAnimationStyle(R.style.AnimDown)
                                            .setViewOnclickListener(PayIndentFramgent.this)
                                            .setOutsideTouchable(true)
                                            .create();
                                    // Drops the list 10 pixels below the account field.
                                    popupWindow.showAsDropDown( fragmentPayIndentCetAccount, 0,10 );
                                }
                            }else{
                                Toast.makeText(UIUtils.getContext(),"亲，暂无历史账号",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } catch (IOException e) {
                    // The toast is posted through the application handler, so it does not need
                    // the fragment to still be attached when the request fails.
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                        }
                    });
                    e.printStackTrace();
                }
            }else{
                // Any other account is checked at game id, slash, account; game 12 and account abc
                // give "12/abc".
                final IsftirdPayProtocol isftirdPayProtocol=new IsftirdPayProtocol();
                try {
                    final IsftirdPayResultBean isftirdPayResultBean = isftirdPayProtocol.loadDataFromNet(mData._gameid+"/"+account);
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A null bean counts as no first charge.
                            isftirdPayResult = isftirdPayResultBean != null && isftirdPayResultBean.IsftirdPayResult;
                            // A missing reply or false selects _fagio, and true selects _agio; the
                            // rate label is rewritten from that choice.
                            if (isftirdPayResultBean == null|| !isftirdPayResult){
                                String string=(mData._fagio/(float)10)+" 折";
                                SpannableString spannableString=new SpannableString(string);
                                spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2Px(16)),0,string.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                fragmentPayIndentTvLose.setText(spannableString);
                            }else{
                                String string=(mData._agio/(float)10)+" 折";
                                SpannableString spannableString=new SpannableString(string);
                                spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.dp2Px(16)),0,string.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                fragmentPayIndentTvLose.setText(spannableString);
                            }
                            // Repricing is needed because setAgio read the old isftirdPayResult
                            // when the amount was typed.
                            String charSequence = fragmentPayIndentCetMoney.getText().toString().trim();
                            setAgio(charSequence);
                        }
                    });

                } catch (IOException e) {
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                        }
                    });
                    e.printStackTrace();
                }
            }
            // Cleared on the pool thread right after the result is posted, so the posted UI update
            // may not have run yet.
            mLoadDataTask = null;
        }
    }
}
