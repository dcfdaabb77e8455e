/*
 * Shows a password-recovery help screen that offers four contact routes: an SMS to one of two
 * numbers, a phone number to dial, or a QQ chat. onInitData reports SUCCESS immediately because
 * nothing is loaded, and initSuccessView inflates the layout, binds views, styles the title bar
 * and formats the contact texts. Taps on the four contact views reach onClick through the binder,
 * and each one builds and starts an Intent. Before the SMS intents are started, they are checked
 * with isIntentAvailable.
 */
package com.mg175.mg.mogu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.List;

public class RetrievePwdActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView homeIvMe;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_retrieve_content)
    TextView actRetrieveContent;
    @Bind(R.id.act_retrieve_send1)
    TextView actRetrieveSend1;
    @Bind(R.id.act_retrieve_send2)
    TextView actRetrieveSend2;
    @Bind(R.id.act_retrieve_phone)
    TextView actRetrievePhone;
    @Bind(R.id.act_retrieve_qq)
    TextView actRetrieveQq;
    @Bind(R.id.act_retrieve_yd_phone)
    TextView actRetrieveYdPhone;
    @Bind(R.id.act_retrieve_lt_phone)
    TextView actRetrieveLtPhone;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    /**
     * Both fields are only used inside onClick, and each case overwrites them before use, so they
     * carry no state between taps.
     */
    private Uri smsToUri;
    private Intent intent;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        // ButterKnife.bind must run before initActionBar and inits because both read bound fields,
        // which are null until then.
        View view = View.inflate(UIUtils.getContext(), R.layout.activity_retrieve_pwd, null);
        ButterKnife.bind(this, view);
        initActionBar();
        inits();
        return view;
    }

    private void inits() {
        // 设置红色文字
        SpannableString spannableString = new SpannableString(actRetrieveContent.getText());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF70404"));

        // Colors characters 14 through 21 (end index 22 is exclusive) of the layout's text, so
        // that text must be at least 22 characters long or setSpan throws
        // IndexOutOfBoundsException. With EXCLUSIVE_INCLUSIVE, text inserted at index 22 would
        // also turn red, but text inserted at index 14 would not.
        spannableString.setSpan(foregroundColorSpan, 14, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        actRetrieveContent.setText(spannableString);

        // Html.fromHtml renders a grey label followed by a red number, and this number matches the
        // smsto target used by the send1 case in onClick.
        actRetrieveYdPhone.setText(Html.fromHtml("<font color='#525252'>移动用户发送至     </font><font color='#ff0000'>10690000000001</font>"));

        // Same layout for the second carrier, matching the send2 case's smsto target.
        actRetrieveLtPhone.setText(Html.fromHtml("<font color='#525252'>联通用户发送至     </font><font color='#ff0000'>10690000000002</font>"));

        SpannableString string=new SpannableString("0000-00000000");
        // The underline spans the whole string, from 0 to its length of 13, and the number shown
        // matches the tel: URI used in onClick.
        string.setSpan(new UnderlineSpan(),0,"0000-00000000".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actRetrievePhone.setText(string);

        SpannableString string2=new SpannableString("00000000");
        // The underlined account number matches the uin in the QQ chat URL built in onClick.
        string2.setSpan(new UnderlineSpan(),0,"00000000".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actRetrieveQq.setText(string2);
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities that declare the DEFAULT category, which
     * startActivity needs for implicit intents. A non-empty list therefore means startActivity can
     * resolve the intent instead of throwing ActivityNotFoundException.
     */
    public boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.isEmpty() == false;
    }

    @Override
    public void initActionBar() {
        // The whole fl_back frame acts as the back target, not just the arrow image.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeIvMe.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("找回密码");
        // Removing the background turns the search field into a plain centered title.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        // INVISIBLE still reserves the icon's space, so the title's position in the bar does not
        // shift.
        homeIvXz.setVisibility(View.INVISIBLE);
    }

    /**
     * The listed IDs are the same four that the binder wires to this method.
     */
    @OnClick({R.id.act_retrieve_send1, R.id.act_retrieve_send2, R.id.act_retrieve_phone, R.id.act_retrieve_qq})
    public void onClick(View view) {
        // A tap is ignored while CommonUtils.isFastDoubleClick reports true.
        if (!CommonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.act_retrieve_send1:
                    // The smsto URI plus the sms_body extra opens a messaging app with the
                    // recipient and message prefilled. When no app matches, the tap does nothing.
                    smsToUri = Uri.parse("smsto:10690000000001");
                    intent = new Intent(
                            Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", "175mgpwd");
                    if (isIntentAvailable(this, intent)) {
                        startActivity(intent);
                    }
                    break;
                case R.id.act_retrieve_send2:
                    smsToUri = Uri.parse("smsto:10690000000002");
                    intent = new Intent(
                            Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", "175mgpwd");
                    if (isIntentAvailable(this, intent)) {
                        startActivity(intent);
                    }
                    break;
                case R.id.act_retrieve_phone:
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // must still place the call.
                    intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:0000-00000000"));
                    startActivity(intent);
                    break;
                case R.id.act_retrieve_qq:
                    // If PkgUtils reports that QQ is missing, a short toast is shown instead of
                    // launching the chat.
                    if (!PkgUtils.isQQClientAvailable(UIUtils.getContext())) {
                        Toast.makeText(UIUtils.getContext(), "暂未检测到 QQ", Toast.LENGTH_SHORT).show();
                    } else {
                        // The mqqwpa scheme URL is handled by the QQ client and opens a chat with
                        // the uin given in the query.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=00000000&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    break;
            }
        }
    }
}
