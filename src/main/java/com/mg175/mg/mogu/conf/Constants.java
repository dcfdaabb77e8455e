/*
 * Holds app-wide constants: file names, share links and server URLs. Most are compile-time
 * constants, but SPREADID is read from a bundled asset when the interface initializes, and
 * SHARE_URL is built from it.
 */
package com.mg175.mg.mogu.conf;

import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.UIUtils;

public interface Constants {
    public static final int DEBUGLEVEL = 0;

    public static final String SP_FILE = "settings";
    public static final String ACCOUNT_PASSWORD_FILE = "/Android/data/code/leygame/GAME.DAT";
    /**
     * Keeps the trimmed text between the first and second '=' in /assets/config.lua, so a file
     * holding 'id = 123' gives '123'. This runs at interface initialization, and input with no '='
     * throws there, so that first use fails.
     */
    public static final String SPREADID = FileUtils.readAeestsString(UIUtils.getContext().getClass()
            .getResourceAsStream("/assets/config.lua")).split("=")[1].trim();
    public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    public static final String APK_DOUGAMEID = "10004";
    public static final String SHARE_URL = "http://www.gamesite.example/tglink.html?tgid=" + SPREADID;

    public static final String SHARE_OFFICIAL_URL = "http://app.qq.com/#id=detail&appid=YOUR_QQ_APP_ID";
    public static final String URL_QQ = "mqqwpa://im/chat?chat_type=wpa&uin=";
    public static final String IS_FINISH = "is_finish";

    public static class URLS {
        public static final String ACTADDURL ="http://actapi.gamesite.example/apix/redpaper/red/add?";
        /**
         * Each SDK URL appends a request number that matches RequestId (1 login, 0 register, and
         * so on). Referring to SDK_BASEURL before its declaration works because it is a
         * compile-time constant and is inlined.
         */
        public static final String SDK_LOGIN = URLS.SDK_BASEURL + 1;
        public static final String SDK_REGISTER = URLS.SDK_BASEURL + 0;
        public static final String SDK_MODIFY_PASSWORD = URLS.SDK_BASEURL + 3;
        public static final String SDK_GETBACK_PASSWORD = URLS.SDK_BASEURL + 4;
        public static final String SDK_LOGOUT = URLS.SDK_BASEURL + 5;
        public static final String SDK_PHONE_CAPTCHA = URLS.SDK_BASEURL + 14;
        public static final String SDK_BINDPHONE = URLS.SDK_BASEURL + 15;
        public static final String SDK_UNBINDPHONE = URLS.SDK_BASEURL + 16;
        public static final String SDK_SETTING_PAY_PASSWORD = URLS.SDK_BASEURL + 27;
        public static final String SDK_REVISE_PAY_PASSWORD = URLS.SDK_BASEURL + 28;
        public static final String SDK_PLATFORM_PAY_MONEY = URLS.SDK_BASEURL + 29;
        public static final String SDK_PLATFORM_COAIL = URLS.SDK_BASEURL + 30;
        public static final String SDK_EXPENSE_CALENDAR = URLS.SDK_BASEURL + 31;
        public static final String SDK_IS_PAY_PASSWORD = URLS.SDK_BASEURL + 32;
        public static final String SDK_IS_CHECK_LOGIN = URLS.SDK_BASEURL + 33;

        /**
         * SDK_BASEURL with request number 8 already appended.
         */
        public static final String XIAN_BASEURL = "http://sdk.gamesdk.example/sdk.action?a=1&b=1&requestId=8";
        public static final String SDK_BASEURL = "http://sdk.gamesdk.example/sdk.action?a=1&b=1&requestId=";

        /**
         * The POST_ constants append a method name and a trailing slash to this root.
         */
        public static final String BASEURL = "http://api.gamesite.example:927/MGAppBaseService.svc/";
        public static final String POST_MESSAGE = BASEURL + "PutDeviceCode/";
        public static final String POST_INSTALLED = BASEURL + "PutInstallLog/";
        public static final String FITER = "sdk.gamesdk.example";
        public static final String WEB_PAY_HTML = "http://sdk.gamesdk.example/h5charge.action";

    }
}
