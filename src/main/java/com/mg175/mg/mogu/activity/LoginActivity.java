/*
 * Shows the login screen, restores the last saved account, validates input and signs the user in
 * on a worker thread. login checks the fields, shows the progress bar and submits a LoadDataTask.
 * Its run calls logins, which replaces the shared LeygameAppService.mSession and posts the session
 * and device data to the SDK endpoint. logins then parses a Result and a Session from the reply
 * and, on success, persists the session and sends a count request. The task then posts back to
 * hide the progress bar, and either shows an error or saves the account, starts
 * MatrixGameAppService and finishes.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.mg175.mg.mogu.receiver.NetChangeReceiver;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.service.MatrixGameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.PkgUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.StringUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

/**
 * Implements TextWatcher itself, so a single afterTextChanged serves both the user and the
 * password field.
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

	/**
	 * Title bar views, restyled in initActionBar; homeIvMe is bound to the back id.
	 */
	@Bind(R.id.back)
	ImageView homeIvMe;
	@Bind(R.id.home_tv_sousuo)
	TextView homeTvSousuo;
	@Bind(R.id.home_iv_xz)
	ImageView homeIvXz;
	@Bind(R.id.home_ll_title)
	RelativeLayout homeLlTitle;

	/**
	 * The login form views are null until ButterKnife.bind runs in initSuccessView.
	 */
	@Bind(R.id.act_login_user)
	EditText actLoginUser;
	@Bind(R.id.act_login_pb)
	ProgressBar actLoginpb;
	@Bind(R.id.act_login_pwd)
	EditText actLoginPwd;
	@Bind(R.id.act_login_btn)
	TextView actLoginBtn;
	@Bind(R.id.act_login_zhu_ce)
	TextView actLoginZhuCe;
	@Bind(R.id.act_login_wang_ji)
	TextView actLoginWangJi;
	@Bind(R.id.fl_back)
	FrameLayout flBack;
	@Bind(R.id.act_login_ed_clear1)
	ImageView actLoginEdClear1;

	private NetChangeReceiver receiver;
	/**
	 * Rebuilt on every logins call and sent along with the session.
	 */
	private DeviceProperties mDeviceProperties;
	/**
	 * Reused by the register and retrieve-password branches of onClick.
	 */
	private Intent intent;

	/**
	 * No data has to load before the form appears, so the pager goes straight to the success view.
	 */
	@Override
	public LoadingPager.LoadDataResult onInitData() {
		return LoadingPager.LoadDataResult.SUCCESS;
	}

	@Override
	public View initSuccessView() {
		View inflate = View.inflate(UIUtils.getContext(), R.layout.activity_login, null);
		// Binding must come before any field access below.
		ButterKnife.bind(this, inflate);

		// The saved value has the form user&&pwd, as written after a successful login. For
		// example, "abc&&123" fills the user field with "abc" and the password with "123", and
		// puts the cursor after "abc".
		String message = SPUtils.getString(this, "account");
		if (message != null && message.length() > 0) {
			String[] split = message.split("&&");
			actLoginUser.setText(split[0]);
			actLoginUser.setSelection(split[0].length());
			actLoginPwd.setText(split[1]);
			actLoginEdClear1.setVisibility(View.VISIBLE);

		}
		// Sets result code 0 up front, so a caller that started this screen for a result receives
		// 0 however the screen closes.
		Intent intent = new Intent();
		setResult(0, intent);
		// The listeners are added after the saved text is filled in, so restoring it fires no
		// afterTextChanged; the clear icon was shown explicitly instead.
		actLoginUser.addTextChangedListener(this);
		actLoginPwd.addTextChangedListener(this);
		initActionBar();

		return inflate;
	}

	@Override
	public void initActionBar() {
		// The Go key on the password keyboard hides the soft keyboard and logs in, like the login
		// button. It returns true only for Go, so other actions keep their default handling.
		actLoginPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_GO) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					login();
					handled = true;
				}
				return handled;
			}
		});
		// flBack has no @OnClick entry, so its close behavior is set here.
		flBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		homeIvMe.setImageResource(R.drawable.ht_a);
		homeTvSousuo.setText("用户登录");
		// Gives an orange title bar with a white, centred 17sp title; the right icon is INVISIBLE
		// rather than GONE, so it still takes up its space.
		homeLlTitle.setBackgroundColor(Color.rgb(0xff, 0x54, 0x00));
		homeTvSousuo.setBackgroundResource(0);
		homeTvSousuo.setGravity(Gravity.CENTER);
		homeTvSousuo.setTextSize(17);
		homeTvSousuo.setTextColor(Color.WHITE);
		homeIvXz.setVisibility(View.INVISIBLE);
	}


	/**
	 * The user and password ids are listed here, but they reach the default branch and do nothing.
	 */
	@OnClick({R.id.act_login_btn, R.id.act_login_zhu_ce, R.id.act_login_wang_ji, R.id.act_login_user, R.id.act_login_pwd, R.id.act_login_ed_clear1})
	public void onClick(View view) {
		// A click reported as a fast double click is ignored entirely.
		if (CommonUtils.isFastDoubleClick()) {
		} else {
			switch (view.getId()) {
				case R.id.act_login_btn:
					InputMethodManager immS = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					immS.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					login();
					break;
				// Clears both fields; emptying the user field also fires afterTextChanged, which
				// hides the icon as well.
				case R.id.act_login_ed_clear1:
					actLoginUser.setText("");
					actLoginEdClear1.setVisibility(View.GONE);
					InputMethodManager immS1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					immS1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					actLoginPwd.setText("");
					break;
				case R.id.act_login_zhu_ce:
					// Opening register or retrieve-password finishes this screen, so going back
					// from there skips the login form.
					intent = new Intent(LoginActivity.this, RegisterPhoneActivity.class);
					startActivity(intent);
					this.finish();
					break;
				case R.id.act_login_wang_ji:
					intent = new Intent(LoginActivity.this, RetrievePwdActivity.class);
					startActivity(intent);
					this.finish();
					break;
				default:
					break;
			}
		}
	}

	private LoadDataTask mLoadDataTask;

	/**
	 * Runs on the main thread. It checks, in order, for an empty user, an empty password, then
	 * StringUtils.matchPwd on the user name, and shows only the first failure.
	 */
	public void login() {
		// 获取用户输入的账号,密码
		final String user = actLoginUser.getText().toString().trim();
		final String pwd = actLoginPwd.getText().toString().trim();

		if (TextUtils.isEmpty(user)) {
			Toast.makeText(UIUtils.getContext(), "用户名不能为空", 0).show();
		} else if (TextUtils.isEmpty(pwd)) {
			// 提示密码不能为空
			Toast.makeText(UIUtils.getContext(), "密码不能为空", 0).show();
		} else if (!StringUtils.matchPwd(user)) {
			Toast.makeText(UIUtils.getContext(), "用户名不合法", 0).show();
		} else {
			// The bar stays visible until the task's posted callback, or the IOException path in
			// logins, hides it.
			if (actLoginpb != null) {
				actLoginpb.setVisibility(View.VISIBLE);
			}
			// The task sets mLoadDataTask back to null after posting its result.
			mLoadDataTask = new LoadDataTask(user, pwd);
			ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
		}
	}

	/**
	 * Carries the trimmed credentials to the worker thread, where the blocking network call in
	 * logins runs off the main thread.
	 */
	class LoadDataTask implements Runnable {
		public String user;
		public String pwd;

		public LoadDataTask(String user, String pwd) {
			this.user = user;
			this.pwd = pwd;
		}

		@Override
		public void run() {
			LogUtils.s("登录账号:" + user);
			// autoLogin 0 marks a manual login and is copied into the session on success.
			final Result result = logins(user, pwd, 0);
			// The result is handled through a post to MyApplication's handler rather than by
			// touching views from this worker thread.
			MyApplication.getHandler().post(new Runnable() {
				@Override
				public void run() {
					if (actLoginpb != null) {
						actLoginpb.setVisibility(View.GONE);
					}
					// Null covers both a failed request and an unparseable reply. On the
					// IOException path a no-network toast has already been shown, so this error
					// toast follows it.
					if (result == null || result.resultCode != 0) {
						Toast.makeText(UIUtils.getContext(), "账号或密码错误,请重新登录", Toast.LENGTH_SHORT).show();

					} else {
						//把登录的session保存到的本地
						LeygameAppService.mSession.save();
						// Saved only after success, in the user&&pwd form that initSuccessView
						// splits.
						SPUtils.putString(LoginActivity.this, "account", user + "&&" + pwd);
						Intent intent = new Intent(LoginActivity.this, MatrixGameAppService.class);
						startService(intent);

						finish();

					}
				}
			});
			mLoadDataTask = null;
		}

	}

	/**
	 * Returns null when the request fails or the reply is not a Result; otherwise it returns the
	 * parsed Result, whose resultCode 0 is what callers treat as success.
	 */
	public Result logins(final String userName, final String password, int autoLogin) {
		Result resultResult;
		mDeviceProperties = new DeviceProperties(UIUtils.getContext());
		mDeviceProperties.douGameId = "10004";
		// The old session is dropped both in memory and in the Session table before the request,
		// so a failed login leaves no earlier session behind.
		LeygameAppService.mSession = new Session(); //每次登陆都清除上次登陆成功保存到本地的session
		DataSupport.deleteAll(Session.class);
		LeygameAppService.mSession.userName = userName;
		// The request carries the MD5 of the password; after success, the session's password is
		// replaced with the plain value passed in.
		LeygameAppService.mSession.password = Utils.md5Encode(password);
		// A pay type list containing 6 gives isfastPay 0, and any other list gives 1.
		if (ChannelMessage.getPayType().contains(6)) { //判断是不是快充
			mDeviceProperties.isfastPay = 0;
		} else {
			mDeviceProperties.isfastPay = 1;
		}
		//请求sdk数据
		String urlPath = "http://sdk.game-portal.example/175sdk.action?a=1&b=1&requestId=1";
		// An anonymous BaseProtocol used only for postSDK; getInterfaceKey returns null here.
		BaseProtocol pro = new BaseProtocol() {
			@Override
			protected String getInterfaceKey(String index) {
				return null;
			}
		};
		InputStream is = null;

		try {
			is = pro.postSDK(urlPath, JsonUtil.getSessionAndDevicesPropertiesJson(LeygameAppService.mSession, mDeviceProperties).toString());

			// The reply is unzipped before being read as text; that same text is parsed twice,
			// once as a Result and once as a Session.
			String jsonData = Utils.readJsonData(Utils.unzip(is));

			LogUtils.s("login json -> " + jsonData);
			if (jsonData == null) {
				return null;
			}
			resultResult = JsonUtil.parseJSonObject(Result.class, jsonData);
			if (resultResult == null) {
				return null;
			}
			Session session = JsonUtil.parseJSonObject(Session.class, jsonData);
			LogUtils.s("register session -> " + session);
			// attach1 "0" stores settingpay false, any other non-null value stores true, and null
			// leaves the stored flag unchanged.
			String attach1 = resultResult.attach1;
			if (attach1 != null) {
				if (attach1.equals("0")) {
					SPUtils.putBoolean(this, "settingpay", false);
				} else {
					SPUtils.putBoolean(this, "settingpay", true);
				}
			}
			// A rejected account still returns the Result so the caller sees its nonzero
			// resultCode; the fresh empty session stays in place.
			if (session == null || resultResult.resultCode != 0) { //账号或密码错误
				return resultResult;
			}
			LeygameAppService.mSession = session;
			LeygameAppService.mSession.autoLogin = autoLogin;
			LeygameAppService.mSession.password = password;
			LeygameAppService.isLogin = true; //登录成功
			// syncSession and countLog both read the session installed just above; countLog takes
			// its sessionId and userName.
			syncSession(); //持久化保存到本地
			countLog();
			return resultResult;
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.s("登录失败-----------");
			// This method runs on the worker thread, so hiding the bar and showing the toast go
			// through runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (actLoginpb != null) {
						actLoginpb.setVisibility(View.GONE);
					}
					Toast.makeText(LoginActivity.this, "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
				}
			});
			return null;
		} finally {
			// Runs however the try ends, including the early null returns.
			CommonUtils.closeStream(is);
		}

	}

	/**
	 * Called on the worker thread from logins, and execute blocks that thread. The body is read
	 * and logged only for a successful status, and failures are only printed, so login success
	 * does not depend on this call.
	 */
	private void countLog() {
		OkHttpClient okHttpClient = new OkHttpClient();
		// The path carries the sessionId, the userName, a fixed 1, the app version name and a
		// fixed 2.
		String url = "http:/api.game-portal.example:927/MGAppBaseService.svc/CountLog/" + LeygameAppService.mSession.sessionId + "/" + LeygameAppService.mSession.userName + "/1/" + PkgUtils
				.getVersionName(UIUtils.getContext()) + "/2";
		Request request = new Request.Builder()
				.get()
				.url(url)
				.build();

		try {
			Response response = okHttpClient.newCall(request).execute();
			if (response.isSuccessful()) {
				LogUtils.e("请求结果:" + response.body().string());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	/**
	 * Typing into either field shows the clear icon and emptying either hides it, so the icon
	 * follows whichever field changed last.
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		if (arg0.length() > 0) {
			actLoginEdClear1.setVisibility(View.VISIBLE);
		} else {
			actLoginEdClear1.setVisibility(View.GONE);
		}
	}

	//将session持久化保存到本地
	private boolean syncSession() {
		// Writes the user name and stored password through Utils.writeAccount2SDcard, then updates
		// the TSession store; logins ignores the boolean this returns.
		TSession tSession = TSession.getInstance(this);
		Utils.writeAccount2SDcard(LeygameAppService.mSession.userName, LeygameAppService.mSession.password);
		return tSession.update(LeygameAppService.mSession);
	}
}
