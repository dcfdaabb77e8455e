/*
 * Lets a user create an account from a username and a twice-typed password. initSuccessView
 * inflates and binds the layout, and onClick routes the submit button to registCommit, which
 * validates the input on the main thread and hands a LoadDataTask to a thread pool. That task
 * calls register, which resets the stored login state and posts session and device data as JSON.
 * It then parses a Result and a Session from the unzipped reply and, on success, stores the
 * session in LeygameAppService's static fields and syncs it. Results return to the UI through the
 * application handler or runOnUiThread. The username, pwd and confirmPwd fields carry the input
 * from registCommit to the worker.
 */
package com.mg175.mg.mogu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.sdk.ChannelMessage;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.bean.sdk.TSession;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.service.MatrixGameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.StringUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

public class RegisterAccountActivity extends BaseActivity {
	@Bind(R.id.back)
	ImageView homeIvMe;
	@Bind(R.id.home_tv_sousuo)
	TextView homeTvSousuo;
	@Bind(R.id.home_iv_xz)
	ImageView homeIvXz;
	@Bind(R.id.home_ll_title)
	RelativeLayout homeLlTitle;
	@Bind(R.id.act_register_account_user)
	EditText actRegisterAccountUser;
	@Bind(R.id.act_register_account_pb)
	ProgressBar actRegisterAccountpb;
	@Bind(R.id.act_register_account_pwd)
	EditText actRegisterAccountPwd;
	@Bind(R.id.act_register_account_confirm_pwd)
	EditText actRegisterAccountConfirmPwd;
	@Bind(R.id.act_register_account_btn)
	TextView actRegisterAccountBtn;
	@Bind(R.id.act_register_phone_register)
	TextView actRegisterPhoneRegister;
	@Bind(R.id.act_register_ll_1)
	LinearLayout actRegisterLl1;
	@Bind(R.id.act_register_xieyi)
	TextView actRegisterXieyi;
	@Bind(R.id.fl_back)
	FrameLayout flBack;
	@Bind(R.id.act_register_account_clear2)
	ImageView actRegisterAccountClear2;

	private DeviceProperties mDeviceProperties;
	private String username;
	private String pwd;
	private String confirmPwd;
	/**
	 * Set when registCommit submits a task and cleared when that task finishes.
	 */
	private LoadDataTask mLoadDataTask;
	@Override
	public LoadingPager.LoadDataResult onInitData() {
		// The screen has nothing to load first, so the loading pager goes straight to the success
		// view.
		return LoadingPager.LoadDataResult.SUCCESS;
	}

	@Override
	public View initSuccessView() {
		View inflate = View.inflate(UIUtils.getContext(), R.layout.activity_register_account, null);
		//初始化
		ButterKnife.bind(this,inflate);
		// Must follow the bind call, since initActionBar dereferences the bound fields.
		initActionBar();
		String xy = "《蘑菇游戏用户协议》";
		actRegisterXieyi.setText(xy);
		return inflate;
	}

	@Override
	public void initActionBar() {
		flBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Reuses a shared title-bar layout: it recolours the bar, turns the search text into a
		// centred white title with its background removed, and hides the right-hand icon.
		homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
		homeIvMe.setImageResource(R.drawable.ht_a);
		homeTvSousuo.setText("账号注册");
		homeTvSousuo.setBackgroundResource(0);
		homeTvSousuo.setGravity(Gravity.CENTER);
		homeTvSousuo.setTextSize(17);
		homeTvSousuo.setTextColor(Color.WHITE);
		homeIvXz.setVisibility(View.INVISIBLE);
	}

	@OnClick({R.id.act_register_account_btn, R.id.act_register_xieyi, R.id.act_register_phone_register})
	public void onClick(View view) {
		// Drops the click entirely when CommonUtils judges it a fast double click, so one tap
		// cannot submit the registration twice.
		if (CommonUtils.isFastDoubleClick())
			return;
		switch (view.getId()) {
			case R.id.act_register_account_btn:
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// Toggles the soft keyboard, usually closing it after typing, before validation
				// shows any toast.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				registCommit();

				break;
			case R.id.act_register_xieyi:
				dialog();
				break;
			case R.id.act_register_phone_register:
				Intent intent = new Intent(RegisterAccountActivity.this, RegisterPhoneActivity.class);
                startActivity(intent);
                // Finishing this screen means back navigation from the phone-registration screen
                // does not return here.
                finish();
				break;
		}
	}

	/**
     * 用戶协议
     */
	private void dialog() {
		final Dialog dialog = new Dialog(this, R.style.style_dialog);
		dialog.setContentView(R.layout.item_dialog_style);
		dialog.show();
        TextView btn = (TextView) dialog.findViewById(R.id.btn);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A transparent window background leaves only the dialog layout's own shape visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog's own button is the only shown way to close it.
				dialog.dismiss();
			}
		});
	}

	/**
     * 账号注册
     */
	private void registCommit() {
		// Input is trimmed, so surrounding spaces never count. The values are kept in fields for
		// LoadDataTask to read on the worker thread.
		username = actRegisterAccountUser.getText().toString().trim();
		pwd = actRegisterAccountPwd.getText().toString().trim();
		confirmPwd = actRegisterAccountConfirmPwd.getText().toString().trim();
		// Checks run in order: username format, then all three fields non-empty, then both
		// password formats, then equality. Example: valid username, pwd "abc123" and confirm
		// "abc124", both well-formed, reach the mismatch toast.
		if (!StringUtils.matchUsername(username)) {
			Toast.makeText(RegisterAccountActivity.this, "用户名不规范,请重新输入", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd)) {
			if (StringUtils.matchPwd(pwd) && StringUtils.matchPwd(confirmPwd)) {
				if (pwd.equals(confirmPwd)){
					// The progress bar shown here is hidden by register, both after a server reply
					// and after an IOException.
					actRegisterAccountpb.setVisibility(View.VISIBLE);
					mLoadDataTask = new LoadDataTask();
					// Network work runs off the main thread, and register itself posts its UI
					// changes back.
					ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
				} else {
					Toast.makeText(RegisterAccountActivity.this, "两次密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
				}
				// Returning here means the "password invalid" toast below runs only when a
				// matchPwd check failed.
				return;
			}
			Toast.makeText(RegisterAccountActivity.this, "密码不规范,请重新输入", Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(RegisterAccountActivity.this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
	}

	/**
     * 注册
     * @param userName
     * @param password
     */
    public Result register(String userName, String password) {
        this.mDeviceProperties = new DeviceProperties(this);
        this.mDeviceProperties.douGameId = "10004";
        // Login state is cleared before the request: isLogin becomes false, a fresh Session is
        // created and every stored Session row is deleted.
        LeygameAppService.isLogin = false;
        LeygameAppService.mSession = new Session();
        DataSupport.deleteAll(Session.class, new String[0]);
        LeygameAppService.mSession.userName = userName;
        LeygameAppService.mSession.bindMobile = "";
        // The password is sent MD5-encoded. After success the session's password field holds the
        // plain value passed in.
        LeygameAppService.mSession.password = Utils.md5Encode(password);
         Result result;
        // isfastPay is 0 when ChannelMessage's pay types contain 6, otherwise 1.
        if (ChannelMessage.getPayType().contains(Integer.valueOf(6)))
            this.mDeviceProperties.isfastPay = 0;
        else
            this.mDeviceProperties.isfastPay = 1;
        // An anonymous BaseProtocol exists only to reach postSDK, and its interface key is null.
        BaseProtocol mBaseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String URL) {
                return null;
            }
        };
        InputStream inputStream = null;
        try {
            // The request body combines the session and device properties as JSON. The reply
            // arrives compressed and is unzipped before it is read as text.
            inputStream = mBaseProtocol.postSDK("http://sdk.example/gamesdk.action?a=1&b=1&requestId=0", JsonUtil.getSessionAndDevicesPropertiesJson(LeygameAppService.mSession, this.mDeviceProperties).toString());
            String json = Utils.readJsonData(Utils.unzip(inputStream));
            if (json == null) {
                return null;
            }
            // The same JSON body is parsed twice: Result supplies resultCode and Session supplies
            // the account fields.
            result = JsonUtil.parseJSonObject(Result.class, json);
            final Session session = JsonUtil.parseJSonObject(Session.class, json);
            if (result == null) {
                return null;
            }
	        LogUtils.s("register session -> " + session);
            // Success requires resultCode 0 and a parsed session. Only then do the static session
            // and login flag change.
            if (session != null && result.resultCode == 0) {
                LeygameAppService.mSession = session;
                LeygameAppService.mSession.autoLogin = 1;
                LeygameAppService.mSession.password = password;
                LeygameAppService.isLogin = true;
                // syncSession and countLog run here on the worker thread, before the UI runnable
                // is posted, so their blocking I/O stays off the main thread.
                syncSession();
	            //调用count
	            countLog();
            }
            final Result finalResult = result;
	        MyApplication.getHandler().post(new Runnable() {
		        @Override
		        public void run() {
			        actRegisterAccountpb.setVisibility(View.GONE);
			        int resultCode = finalResult.resultCode;
			        // resultCode 0 saves the session, starts MatrixGameAppService and closes the
			        // screen. -2 reports an existing or invalid account, and any other code
			        // reports a generic failure.
			        if (resultCode == 0) {
				        boolean flag = session.save();
				        if (flag) {
					        LogUtils.s( session.userName+":存储成功----------------------");
				        } else {
						    //保存失败
					        LogUtils.s("存储失败-----------------------");
						}
                        Intent startIntent = new Intent(RegisterAccountActivity.this,MatrixGameAppService.class);
                        startService(startIntent);
				        finish();
			        } else if (resultCode == -2) {
				        Toast.makeText(RegisterAccountActivity.this, "账号已存在或不合法,请重新注册", Toast.LENGTH_SHORT).show();
			        } else {
				        Toast.makeText(RegisterAccountActivity.this, "注册失败,请重新注册", Toast.LENGTH_SHORT).show();
			        }
		        }
	        });
        } catch (IOException ex) {
	        // IOException covers network and unzip/read failures. It hides the progress bar, shows
	        // a no-network toast and returns null.
	        runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
			        actRegisterAccountpb.setVisibility(View.GONE);
			        Toast.makeText(RegisterAccountActivity.this, "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
		        }
	        });
            ex.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null returns, so the response stream is
            // always passed to closeStream.
            CommonUtils.closeStream(inputStream);
        }
        return result;
    }

	private void countLog() {
		OkHttpClient client = new OkHttpClient();
		// The URL path carries the session id, the username, the app version name and literal "1"
		// segments.
		String url = "http:/api.example:927/MGAppBaseService.svc/CountLog/" + LeygameAppService.mSession.sessionId
				+ "/" + LeygameAppService.mSession.userName
				+ "/" + "1" + "/" +
				PkgUtils.getVersionName(UIUtils.getContext()) + "/" + "1" ;
		Request request = new Request.Builder().get().url(url).build();
		try {
			// The call is synchronous on the calling thread. Only a successful response is read
			// and logged, and an IOException is printed and ignored, so registration does not
			// depend on this call.
			Response response = client.newCall(request).execute();
			if (response.isSuccessful()) {
				String string = response.body().string();
				LogUtils.e("请求结果:" + string);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
     * 同步Session
     */
    private boolean syncSession() {
        TSession loadTSession = TSession.getInstance(this);
        // Writes the username and the session's password through Utils, then updates the TSession
        // instance. The returned update result is ignored by register.
        Utils.writeAccount2SDcard(LeygameAppService.mSession.userName, LeygameAppService.mSession.password);
        return loadTSession.update(LeygameAppService.mSession);
    }

    class LoadDataTask implements Runnable {

        @Override
        public void run() {

            // confirmPwd equals pwd here, because registCommit submits this task only when the two
            // match. The Result returned by register is not used.
            register(RegisterAccountActivity.this.username, RegisterAccountActivity.this.confirmPwd);

            // Cleared so that a null mLoadDataTask means no registration is in flight.
            mLoadDataTask = null;
        }
    }
}
