/*
 * Sends the SDK's session calls. Each request posts the session and this device's properties as
 * JSON, unzips the reply and parses it into a Result, and any IOException yields null. The
 * singleton holds the application context, so it never keeps an Activity alive.
 */
package com.mg175.mg.mogu.base;

import android.content.Context;

import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.conf.Constants;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.Utils;

import org.litepal.crud.DataSupport;

import java.io.IOException;
import java.io.InputStream;

/**
 * SDK 请求: 上线、在线检查、下线
 */
public class GetDataImpl {

    private static GetDataImpl sInstance;
    private final Context mContext;
    /**
     * Used only for its POST helper, which never asks for an interface key, so the null key never
     * reaches a URL.
     */
    private final BaseProtocol mProtocol = new BaseProtocol() {
        @Override
        protected String getInterfaceKey(String index) {
            return null;
        }
    };

    private GetDataImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized GetDataImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GetDataImpl(context);
        }
        return sInstance;
    }

    public void online() {
        // Uses the session currently held by LeygameAppService and ignores the reply.
        request(Constants.URLS.XIAN_BASEURL, LeygameAppService.mSession);
    }

    /** attach0 "-1" in the result means the account was signed out elsewhere. */
    public Result IsCheckLogin(Session session) {
        return request(Constants.URLS.SDK_IS_CHECK_LOGIN, session);
    }

    /** Signs out at the server and drops the local login, as PersonalFragment's logout does. */
    public void logout(Session session) {
        // The reply is not checked: the stored sessions and the in-memory login are cleared even
        // when this request fails.
        request(Constants.URLS.SDK_LOGOUT, session);
        DataSupport.deleteAll(Session.class);
        LeygameAppService.isLogin = false;
        LeygameAppService.mSession = null;
    }

    private Result request(String url, Session session) {
        DeviceProperties deviceProperties = new DeviceProperties(mContext);
        InputStream in = null;
        try {
            in = mProtocol.postSDK(url, JsonUtil.getSessionAndDevicesPropertiesJson(session, deviceProperties).toString());
            // A null read result is passed on as a null Result instead of being parsed.
            String json = Utils.readJsonData(Utils.unzip(in));
            return json == null ? null : JsonUtil.parseJSonObject(Result.class, json);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the stream on every path, including when an exception escapes from unzip or
            // parsing.
            CommonUtils.closeStream(in);
        }
    }
}
