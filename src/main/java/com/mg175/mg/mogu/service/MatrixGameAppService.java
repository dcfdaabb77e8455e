/*
 * On every start command, checks whether the stored login is still online and re-arms an alarm
 * that restarts the service about every 10 seconds. onStartCommand loads the first Session and
 * asks the server off the main thread whether the login is still valid. On a "-1" answer it logs
 * out and posts a CustomDialog onto the current activity through the main thread. The alarm fires
 * AlarmReceive, whose startService call returns control to onStartCommand, so the cycle repeats
 * while the SERVICE_RECEIVE preference stays true. The static fields and helpers mirror
 * LeygameAppService and are shared across the process.
 */
package com.mg175.mg.mogu.service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.base.AppManage;
import com.mg175.mg.mogu.base.GetDataImpl;
import com.mg175.mg.mogu.bean.sdk.BasicDate;
import com.mg175.mg.mogu.bean.sdk.ChannelMessage;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.bean.sdk.TSession;
import com.mg175.mg.mogu.receiver.AlarmReceive;
import com.mg175.mg.mogu.uitls.BitmapCache;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class MatrixGameAppService extends Service {
	public static String topicTitle;
	public static String topicDes;
	public static Session mSession = null;
	public static boolean isLogin = false;
	public static ChannelMessage mChannelMessages [] = null;
	public static String customerServiceHotline;
	public static String customerServiceQQ;
	public static BasicDate basicDate;

	/**
	 * Returns early on null or empty content. A JSONException is swallowed, so if parseJson fails
	 * after the assignment, basicDate holds a partly filled object.
	 */
	public static void parseBasicData(String content) {
		if(content == null || "".equals(content)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			basicDate= new BasicDate();
			basicDate.parseJson(jsonObject);
		} catch (JSONException e) {
		}
	}

	/**
	 * Falls back from the auto-login session, to the first stored session, to an SD card account
	 * pair handed to ts.update. If none exists, mSession ends null.
	 */
	protected static void autoLoginUser(Context context) {
		TSession ts = TSession.getInstance(context);
		mSession =  ts.getSessionByAutoLogin();
		if(mSession != null) {
			return;
		}
		Session sessions [] = ts.getAllSessions();
		if(sessions != null && sessions.length > 0) {
			mSession = sessions[0];
		} else {
			Pair<String, String> pair = Utils.getAccountFromSDcard();
			if(pair != null) {
				mSession = new Session();
				mSession.userName = pair.first;
				mSession.password = pair.second;
				ts.update(mSession);
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	private final static int PENDING_REQUEST=0; 
	/**
	 * Delay in milliseconds before the restart alarm: 10000 ms is 10 seconds.
	 */
	private final static int ONE_Miniute= 10000;
	/**
	 * Reassigned on each start command and read later by the background check thread and its
	 * logout call.
	 */
	private Session session;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// LitePal returns the first stored Session row, or null when there is none. With no
		// session no online check runs, but the alarm is still set.
		session = DataSupport.findFirst(Session.class);

		if (null != session) {
			// The activity is captured now and used later for the dialog window. With no current
			// activity, no check is made at all.
			final Activity activity  = AppManage.getInstance().currentActivity();
			if (null != activity) {
				// The network calls run on a new thread so they do not block the service's main
				// thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						//在线检查，如果返回的是-1 就吧自己下线，有提示
						Result result = GetDataImpl.getInstance(UIUtils.getContext()).IsCheckLogin(session);
						// A null result or null attach0 counts as still online; only the exact
						// string "-1" triggers logout.
						if (null != result && null != result.attach0 && result.attach0.equals("-1")){//-1表示下线
							GetDataImpl.getInstance(UIUtils.getContext()).logout(session);
							// Dialogs must be created and shown on the main thread, so the UI work
							// is posted to the application handler.
							MyApplication.getHandler().post(new Runnable() {
								@Override
								public void run() {
									CustomDialog dialog = new CustomDialog(activity);
									dialog.setCancelable(false);
									// Every branch shows the dialog the same way, so the overlay
									// permission check does not change what happens.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
										if (!android.provider.Settings.canDrawOverlays(UIUtils.getContext())) {
											// 没有悬浮窗权限
											if (null != dialog && null != activity){
												try {
													// The captured activity may have finished by now, so
													// show can throw; the catch stops that from crashing
													// the process.
													dialog.show();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}else {
											// 已经打开了悬浮窗权限
											if (null != dialog && null != activity){
												try {
													dialog.show();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}
									}else {
										if (null != dialog && null != activity){
											try {
												dialog.show();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							});
						}
					}
				}).start();
			}
		}
		//定时重新启动本服务
		boolean service_receive = SPUtils.getBoolean(UIUtils.getContext(), "SERVICE_RECEIVE", true);
		// The preference defaults to true, so the restart loop runs unless it has been explicitly
		// set to false.
		if (service_receive){
			AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
			// Trigger time on the elapsed-time clock: for example, elapsedRealtime 50000 gives
			// 60000. ELAPSED_REALTIME_WAKEUP wakes the device at that time.
			long i=ONE_Miniute+SystemClock.elapsedRealtime();
			//定义一个PendingIntent, 当定时到了之后，会发送这个Intent
			Intent in=new Intent(this, AlarmReceive.class);
			// The fixed request code returns the same PendingIntent on every call, so am.set
			// replaces the earlier alarm and only one stays pending.
			PendingIntent pending=PendingIntent.getBroadcast(this, PENDING_REQUEST, in, 0);
			//设置一个闹钟
			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, i, pending);
		}
		// START_STICKY lets the system recreate the service after it is killed; intent is never
		// read here, so a null restart intent is not touched.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A non-static inner class, so the confirm handler can call the service's startActivity. It
	 * builds a code-only layout with a title, a message, a divider and two buttons.
	 */
	class CustomDialog extends Dialog {
		public CustomDialog(Context context) {
			super(context);
			ctx=context;
			// Kept so the click listeners can check and dismiss this dialog.
			dia=this;
			// requestFeature must run before setContentView. The transparent window background
			// lets the rounded drawable show as the visible shape.
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			if(content==null) {
				content = new LinearLayout(ctx);
				content.setOrientation(LinearLayout.VERTICAL);
				content.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (null == drawable){
					drawable = BitmapCache.SampleViewUtil.getCorner(0xFFF8F8F8, 7, 0);
				}
				content.setBackground(drawable);
				/*标题*/
				TextView textView_title=new TextView(ctx);
				textView_title.setTextColor(0XAA000000);
				textView_title.setText("下线通知");
				textView_title.setGravity(Gravity.CENTER);
				textView_title.setTextSize(16);
				LinearLayout.LayoutParams titleParams=new LinearLayout.LayoutParams(UIUtils.dp2Px(250),
						UIUtils.dp2Px(40));
				content.addView(textView_title, titleParams);
				/*内容*/
				tv=new TextView(ctx);
				tv.setTextColor(0X88000000);
				tv.setText("您的账号 在另一台设备上登陆，如非本人操作，登陆密码有可能泄露，请立即登陆修改");
				tv.setTextSize(14);
				LinearLayout.LayoutParams tvParams=new LinearLayout.LayoutParams(UIUtils.dp2Px(230),
						UIUtils.dp2Px(70));
				// The message is 230 dp wide, and with 10 dp margins on each side it matches the
				// 250 dp title and divider.
				tvParams.leftMargin=UIUtils.dp2Px(10);
				tvParams.rightMargin=UIUtils.dp2Px(10);
				content.addView(tv, tvParams);
				/*横线*/
				View view= new View(context);
				LinearLayout.LayoutParams viewParams=new LinearLayout.LayoutParams(UIUtils.dp2Px(250),
						UIUtils.dp2Px(1));
				view.setBackgroundColor(0XFFEAEAEA);
				view.setLayoutParams(viewParams);
				content.addView(view, viewParams);
				/*按钮区域*/
				LinearLayout group=new LinearLayout(ctx);
				group.setGravity(Gravity.CENTER);
				group.setOrientation(LinearLayout.HORIZONTAL);
				TextView cancel=new TextView(ctx);
				cancel.setTextSize(16);
		    	cancel.setGravity(Gravity.CENTER);
		    	cancel.setText("退出登录");
		    	cancel.setTextColor(0XFFFF5400);
		    	cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This button only dismisses the dialog, because logout already happened
						// in the service before it was shown.
						if (null != dia && dia.isShowing()){
							dia.dismiss();
						}
					}
				});
		    	View vview=new View(context);
		    	LinearLayout.LayoutParams Vparams= new LinearLayout.LayoutParams(UIUtils.dp2Px(1),
		    			UIUtils.dp2Px(40));
		    	vview.setBackgroundColor(0XFFEAEAEA); 
				vview.setLayoutParams(Vparams);
		    	TextView confirm=new TextView(ctx);
				confirm.setTextSize(16);
		    	confirm.setGravity(Gravity.CENTER);
		    	confirm.setText("立即登录");
		    	confirm.setTextColor(0XFFFF5400);
		    	confirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The isFastDoubleClick guard keeps a quick double tap from opening
						// LoginActivity twice.
						if (!CommonUtils.isFastDoubleClick()){
							if (null != dia &&dia.isShowing()){
								dia.dismiss();
							}
							Intent intent=new Intent(UIUtils.getContext(),LoginActivity.class);
							// NEW_TASK is required because the activity is started from the
							// service's context, not from an activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}
				});
		    	LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(UIUtils.dp2Px(105),
		    			UIUtils.dp2Px(40));
		    	// Both buttons have weight 1, so they share the row's width evenly around the 1 dp
		    	// divider.
		    	confirmParams.weight=1;
		    	confirmParams.leftMargin=UIUtils.dp2Px(20);
				confirmParams.rightMargin=UIUtils.dp2Px(10);
		    	LinearLayout.LayoutParams cancelParams= new LinearLayout.LayoutParams(UIUtils.dp2Px(105),
		    			UIUtils.dp2Px(40));
		    	cancelParams.weight=1;
		    	cancelParams.leftMargin=UIUtils.dp2Px(10);
		    	cancelParams.rightMargin=UIUtils.dp2Px(20);
		    	/*设置组件到布局上*/
		    	params.width=UIUtils.dp2Px(250);
		    	params.height=UIUtils.dp2Px(40);
		    	group.addView(cancel, cancelParams);
		    	group.addView(vview, Vparams);
		    	group.addView(confirm, confirmParams);
		    	content.addView(group, params);
			}
			setContentView(content);
		}
		Context ctx;
		private LinearLayout content;
		TextView tv;
		Dialog dia;
		private Drawable drawable;
	}
}
