/*
 * Keeps a started service in the foreground and holds process-wide static state: the chosen
 * Session, the parsed BasicDate and other shared fields. parseBasicData fills basicDate from a
 * JSON string, and autoLoginUser picks a Session for mSession. Each start command promotes the
 * service to the foreground, and START_STICKY asks the system to recreate it after it is killed.
 */
package com.mg175.mg.mogu.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Pair;

import com.mg175.mg.mogu.bean.sdk.BasicDate;
import com.mg175.mg.mogu.bean.sdk.ChannelMessage;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.bean.sdk.TSession;
import com.mg175.mg.mogu.uitls.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeygameAppService extends Service {
	public static String topicTitle;
	public static String topicDes;
	public static Session mSession = null;
	public static boolean isLogin = false;
	public static ChannelMessage mChannelMessages [] = null;
	public static String customerServiceHotline;
	public static String customerServiceQQ;
	public static BasicDate basicDate;

	/**
	 * Null or empty input leaves basicDate unchanged and bad JSON is swallowed; if parseJson
	 * throws after the assignment, basicDate keeps a partly filled object.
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
	 * Order of preference: the auto-login session, then the first stored session, then an SD card
	 * account pair passed to ts.update. If all fail, mSession stays null.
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

	/**
	 * 这里需要注意 启动到前台要重写onstartCommand方法，必须是startService()方式启动的服务才能接收到这个回调，bindService的方式不行
     */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleCommand();
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId){
		super.onStart(intent, startId);
		// onStartCommand does not call super, so this runs only where the platform calls onStart
		// directly.
		handleCommand();
	}

	@Override
	public void onDestroy() {
		stopForeground(false);
		super.onDestroy();
	}

	//将服务提升到前台
	void handleCommand() {
		Notification notification = new Notification(android.R.drawable.sym_def_app_icon, "", System.currentTimeMillis());
		// The foreground id must be nonzero; the notification uses an empty ticker and the default
		// system icon.
		startForeground(1000, notification);
	}
}
