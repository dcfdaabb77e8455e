/*
 * Change-password screen for the stored account. onInitData loads the first Session through
 * LitePal and reports ERROR when there is none. onClick validates the three inputs on the main
 * thread, runs modify() on a pool thread, and posts the outcome back through MyApplication's
 * main-thread handler. modify() sends the session id, user name and md5 of both passwords to the
 * SDK modify-password endpoint. Only when the reply has resultCode 0 does it write the new
 * password to the local database, shared preferences, the account file and TSession.
 */
package com.mg175.mg.mogu.activity;

import android.content.ContentValues;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.bean.sdk.TSession;
import com.mg175.mg.mogu.conf.Constants;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.StringUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;

import org.litepal.crud.DataSupport;

import java.io.IOException;
import java.io.InputStream;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 修改登录密码: sends the old and new password (md5) through the SDK's modify-password request.
 */
public class AlterPwdActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_alter_pwd_old)
    EditText actAlterPwdOld;
    @Bind(R.id.act_alter_pwd_new)
    EditText actAlterPwdNew;
    @Bind(R.id.act_alter_pwd_confirm)
    EditText actAlterPwdConfirm;
    @Bind(R.id.act_alter_pwd_pb)
    ProgressBar actAlterPwdPb;

    /**
     * Set by onInitData. modify() reads sessionId and userName from it and updates its password
     * after a successful change.
     */
    private Session session;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        session = DataSupport.findFirst(Session.class);
        return session == null ? LoadingPager.LoadDataResult.ERROR : LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_alter_pwd, null);
        // Fills the @Bind fields from the inflated view and attaches onClick to the submit button.
        // initActionBar must come after this because it uses those fields.
        ButterKnife.bind(this, view);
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
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("修改登录密码");
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.act_alter_pwd_btn)
    public void onClick(View v) {
        // Returns early when CommonUtils.isFastDoubleClick() is true, so a double tap does not
        // submit two requests.
        if (CommonUtils.isFastDoubleClick()) return;
        // All three inputs are trimmed. An input of only spaces therefore counts as empty, and
        // surrounding spaces are never sent.
        final String oldPwd = actAlterPwdOld.getText().toString().trim();
        final String newPwd = actAlterPwdNew.getText().toString().trim();
        String confirm = actAlterPwdConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirm)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.matchPwd(newPwd)) {
            Toast.makeText(this, "密码不规范,请重新输入", Toast.LENGTH_SHORT).show();
        } else if (!newPwd.equals(confirm)) {
            Toast.makeText(this, "两次密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            // The progress bar stays visible until the posted runnable hides it, on success and
            // failure alike.
            actAlterPwdPb.setVisibility(View.VISIBLE);
            ThreadPoolProxyFactory.createNormalThreadProxy().submit(new Runnable() {
                @Override
                public void run() {
                    final Result result = modify(oldPwd, newPwd);
                    // Toasts, view changes and finish() run here on the main thread, not on the
                    // pool thread.
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            actAlterPwdPb.setVisibility(View.GONE);
                            // A null result means modify() caught an IOException or got no JSON,
                            // and it is shown as the network message. Any non-zero resultCode is
                            // shown as the wrong-old-password message.
                            if (result != null && result.resultCode == 0) {
                                Toast.makeText(UIUtils.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(UIUtils.getContext(), result == null ? "无网络,请检查网络连接设置" : "原密码错误,修改失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs on a pool thread and blocks on the network. It returns null on IOException or when
     * readJsonData yields null; otherwise it returns the parsed Result whatever its code.
     */
    private Result modify(String oldPwd, String newPwd) {
        Session request = new Session();
        request.sessionId = session.sessionId;
        request.userName = session.userName;
        // Both passwords leave the device as Utils.md5Encode digests.
        request.password = Utils.md5Encode(oldPwd);
        request.newPassword = Utils.md5Encode(newPwd);
        // getInterfaceKey returns null because only postSDK is called on this anonymous protocol.
        BaseProtocol protocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        InputStream in = null;
        try {
            in = protocol.postSDK(Constants.URLS.SDK_MODIFY_PASSWORD,
                    JsonUtil.getSessionAndDevicesPropertiesJson(request, new DeviceProperties(UIUtils.getContext())).toString());
            // The response stream is passed through Utils.unzip before readJsonData turns it into
            // a string.
            String json = Utils.readJsonData(Utils.unzip(in));
            Result result = json == null ? null : JsonUtil.parseJSonObject(Result.class, json);
            // Local copies change only after the server accepts with code 0. With any other code
            // nothing stored is touched, so the previous password stays in every local store.
            if (result != null && result.resultCode == 0) {
                ContentValues values = new ContentValues();
                values.put("password", newPwd);
                // Updates every Session row whose userName matches, then the in-memory session, so
                // later database reads and this screen agree.
                DataSupport.updateAll(Session.class, values, "userName = ?", session.userName);
                session.password = newPwd;
                // Stored as name, "&&", then the new password. For example, user "abc" with new
                // password "x1y2" is saved as "abc&&x1y2".
                SPUtils.putString(this, "account", session.userName + "&&" + newPwd);
                Utils.writeAccount2SDcard(session.userName, newPwd);
                TSession.getInstance(this).update(session);
            }
            return result;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including when postSDK threw before in was assigned and in is
            // still null.
            CommonUtils.closeStream(in);
        }
    }
}
