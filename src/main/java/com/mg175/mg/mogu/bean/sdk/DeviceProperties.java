/*
 * Gathers device, screen, app, network and identifier details from Android system services when it
 * is constructed, then writes them to JSON with the keys "a" to "v". parseJson reads the same keys
 * back, with its own fallback values. If an identifier call fails or returns null, the code uses
 * the ANDROID_ID setting instead, so several identifier fields can hold the same value. The
 * version field is static and shared by all instances, and parseJson overwrites it.
 */
package com.mg175.mg.mogu.bean.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mg175.mg.mogu.uitls.JsonParseInterface;
import com.mg175.mg.mogu.uitls.NetworkImpl;
import com.mg175.mg.mogu.uitls.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备属性
 *
 */
public class DeviceProperties implements Serializable, JsonParseInterface {

    /**
     * Fixed at 4L. Previously serialised instances load only while this value stays unchanged.
     */
    private static final long serialVersionUID = 4L;
    /**
     * Static, so one value is shared by every instance. buildJson writes it as "q", and parseJson
     * replaces it for all instances.
     */
    public static String version = "1.0.3";

    /**
     * 是否快捷支付 1快捷 0完整
     */
    public int isfastPay = 1;

    /**
     * 是否免密登陆 1免密 0 非免密
     */
    public int noLoginPay = 0;
    /**
     * 平台
     */
    public String sdkVersion;

    /**
     * 终端型号
     */
    public String product;

    /**
     * 如果有跟游戏通信，需要再次获取或者存储
     */
    public String imsi;

    /**
     * 设备ID
     */
    public String imei;

    /**
     * 应用版本名
     */
    public String versionName;

    /**
     * 应用版本号
     */
    public int versionCode;

    /**
     * 屏幕密度
     */
    public int densityDpi;

    /**
     * 屏幕宽
     */
    public int displayScreenWidth;

    /**
     * 屏幕高
     */
    public int displayScreenHeight;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;


    /**
     * 区域
     */
    public String area;

    /**
     * 网络状态
     */
    public String networkInfo;

    /**
     * 游戏ID
     */
    public String douGameId;

    /**
     * 渠道ID
     */
    public String channelId;

    /**
     * 包名
     */
    public String packageName;

    /**
     * 设备参数，目前等同于 IMEI + mac
     */
    public String deviceParams;

    /**
     * 当前的IMSI
     */
    public String currentImsi;

    /**
     * The constructor never sets this, so it stays 0 until a caller or parseJson assigns it.
     */
    public int clientType;

    /**
     * The steps run in order: deviceParams is computed near the end because getDeviceParams starts
     * from imei, which is set first.
     */
    public DeviceProperties(Context activity) {

        // init TelephonyManager
        TelephonyManager tm = (TelephonyManager) activity
                .getSystemService(Context.TELEPHONY_SERVICE);

        // If getting the TelephonyManager returns null, or a call on it throws, the catch sets all
        // three identifiers from ANDROID_ID.
        try {
            imei = tm.getDeviceId();
            // A null device id falls back to ANDROID_ID. currentImsi and imsi below do the same,
            // so all three can end up equal.
            if (imei == null) {
                imei = android.provider.Settings.Secure.getString(
                        activity.getApplicationContext().getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            // currentImsi comes straight from TelephonyManager, while imsi below comes from
            // Utils.getIMSI, so the two values can differ.
            currentImsi = tm.getSubscriberId();
            if (currentImsi == null) {
                currentImsi = android.provider.Settings.Secure.getString(
                        activity.getApplicationContext().getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            imsi = Utils.getIMSI(activity);
            if (imsi == null) {
                imsi = android.provider.Settings.Secure.getString(
                        activity.getApplicationContext().getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            // The catch reassigns all three identifiers, including any that were already set
            // before the exception.
            imei = android.provider.Settings.Secure.getString(activity
                            .getApplicationContext().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            currentImsi = android.provider.Settings.Secure.getString(activity
                            .getApplicationContext().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            imsi = android.provider.Settings.Secure.getString(activity
                            .getApplicationContext().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        }


        // init phoneProducerAndModel
        sdkVersion = Build.VERSION.SDK;
        product = Build.PRODUCT;

        // init metrics
        WindowManager WM = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills in the size of the default display in pixels. Width and height follow
        // the orientation at the moment of construction.
        WM.getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;
        displayScreenWidth = metrics.widthPixels;
        displayScreenHeight = metrics.heightPixels;
        PackageManager packageManager = activity.getPackageManager();

        packageName = activity.getPackageName();
        // If the package is not found, the error is ignored, leaving versionName null and
        // versionCode 0.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    activity.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
        }


        try {
            ApplicationInfo appi = packageManager.getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            // Both the success branch and the catch assign the same literal to douGameId and
            // channelId, so their values do not depend on whether this lookup succeeds.
            Bundle b = appi.metaData;
            douGameId = "10004";

            channelId = "10004";
        } catch (Exception e) {
            e.printStackTrace();
            douGameId = "10004";
            channelId = "10004";
        }

        // A null network name becomes "unknown", so the constructor never leaves networkInfo null.
        networkInfo = NetworkImpl.getNetworkTypeName(activity);
        if (networkInfo == null) {
            networkInfo = "unknown";
        }
        deviceParams = getDeviceParams(activity);

        // area is left null, and latitude and longitude stay 0.0 after construction.
        area = null;

    }

    /**
     * Returns imei followed by the Wi-Fi MAC address when one is available. For example, imei "X"
     * and MAC "Y" give "XY". If imei is null, StringBuilder adds the text "null".
     */
    private String getDeviceParams(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(imei);
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        try {
            // A null WifiManager, connection info or MAC skips the MAC step, so the result is imei
            // alone.
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            if (info != null) {
                String mac = info.getMacAddress();
                if (mac != null) {
                    stringBuilder.append(mac);
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            // If reading Wi-Fi throws, the method returns a fixed literal instead of the built
            // string.
            e.printStackTrace();

            try {
                return "aaadjy339582";
            } catch (Exception e1) {

            }
        }
        return null;
    }


    @Override
    public String toString() {
        return "DeviceProperties [sdkVersion=" + sdkVersion + ", product=" + product
                + ", imsi=" + imsi + ", imei=" + imei + ", versionName=" + versionName
                + ", versionCode=" + versionCode + ", densityDpi=" + densityDpi
                + ", displayScreenWidth=" + displayScreenWidth + ", displayScreenHeight="
                + displayScreenHeight + ", latitude=" + latitude + ", longitude=" + longitude
                + ", area=" + area + ", networkInfo=" + networkInfo + ", douGameId="
                + douGameId + ", channelId=" + channelId + ", packageName=" + packageName + ", deviceParams=" + deviceParams + ", currentImsi=" + currentImsi + ", isfastPay=" + isfastPay + ", noLoginPay=" + noLoginPay + ", clientType=" + clientType + "]";
    }

    @Override
    public JSONObject buildJson() {
        // Stays null if a put throws JSONException, so callers must check the result for null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("a", sdkVersion);
            jsonObject.put("b", product);
            jsonObject.put("c", imsi);
            jsonObject.put("d", imei);
            jsonObject.put("e", versionName);
            jsonObject.put("f", versionCode);
            jsonObject.put("g", densityDpi);
            jsonObject.put("h", displayScreenWidth);
            jsonObject.put("i", displayScreenHeight);

            jsonObject.put("j", latitude);
            jsonObject.put("k", longitude);
            jsonObject.put("l", area);

            jsonObject.put("m", networkInfo);
            jsonObject.put("n", douGameId);
            jsonObject.put("o", channelId);
            jsonObject.put("p", packageName);
            // Writes the static version, so every instance sends the same "q" value.
            jsonObject.put("q", version);

            jsonObject.put("r", deviceParams);
            jsonObject.put("s", currentImsi);

            jsonObject.put("t", isfastPay);
            jsonObject.put("u", noLoginPay);
            jsonObject.put("v", clientType);

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null argument leaves every field as it was.
        if (json != null) {
            try {
                this.sdkVersion = json.isNull("a") ? null : json.getString("a");
                this.product = json.isNull("b") ? null : json.getString("b");
                this.imsi = json.isNull("c") ? null : json.getString("c");

                this.imei = json.isNull("d") ? null : json.getString("d");
                this.versionName = json.isNull("e") ? null : json.getString("e");
                // The fallback values here differ from those the constructor leaves. A missing "f"
                // gives -1, "g" gives 240, "h" and "i" give 0, and "j" and "k" give -500.
                this.versionCode = json.isNull("f") ? -1 : json.getInt("f");

                this.densityDpi = json.isNull("g") ? 240 : json.getInt("g");
                this.displayScreenWidth = json.isNull("h") ? 0 : json.getInt("h");
                this.displayScreenHeight = json.isNull("i") ? 0 : json.getInt("i");

                this.latitude = json.isNull("j") ? -500 : json.getDouble("j");
                this.longitude = json.isNull("k") ? -500 : json.getDouble("k");
                this.area = json.isNull("l") ? null : json.getString("l");

                this.networkInfo = json.isNull("m") ? null : json.getString("m");
                this.douGameId = json.isNull("n") ? null : json.getString("n");
                this.channelId = json.isNull("o") ? null : json.getString("o");
                this.packageName = json.isNull("p") ? null : json.getString("p");
                // Assigns the static version, which changes it for every instance and for every
                // later buildJson call.
                this.version = json.isNull("q") ? null : json.getString("q");
                this.deviceParams = json.isNull("r") ? null : json.getString("r");
                this.currentImsi = json.isNull("s") ? null : json.getString("s");

                // A missing "t" or "u" gives -1, not the field defaults of 1 and 0. So after
                // reading JSON without "t", isfastPay is -1.
                this.isfastPay = json.isNull("t") ? -1 : json.getInt("t");
                this.noLoginPay = json.isNull("u") ? -1 : json.getInt("u");
                this.clientType = json.isNull("v") ? -1 : json.getInt("v");
            } catch (JSONException e) {
                // A failed read stops the remaining reads, and the fields assigned before it keep
                // their new values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getShortName() {
        // Short name "a" for this bean.
        return "a";
    }

}
