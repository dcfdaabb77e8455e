/*
 * Numbers each SDK request type, from 0 for registration to 24 for the one-click payment check,
 * with no gaps or repeats.
 */
package com.mg175.mg.mogu.conf;

/**
 * The values are bytes, so they must stay within the byte range. The SDK_ URLs in Constants append
 * these same numbers after requestId=, so renumbering here must be matched there. Constants also
 * uses 27 to 33, which have no entry here.
 */
public class RequestId {
    /**
     * 注册
     */
    public static final byte ID_REGISTER = 0;
    /**
     * 登陆
     */
    public static final byte ID_LOGIN = 1;
    /**
     * 快速登陆
     */
    public static final byte ID_QUICK_LOGIN = 2;
    /**
     * 修改密码
     */
    public static final byte ID_MODIFY_PASSWORD = 3;
    /**
     * 找回密码
     */
    public static final byte ID_GETBACK_PASSWORD = 4;
    /**
     * 登出
     */
    public static final byte ID_LOGOUT = 5;
    /**
     * 充值
     */
    public static final byte ID_CHARGE = 6;
    /**
     * 更新版本
     */
    public static final byte ID_UPDATE_VERSION = 7;

    /**
     * 上线
     */
    public static final byte ID_ONLINE = 8;
    /**
     * 下线
     */
    public static final byte ID_OFFLINE = 9;

    /**
     * 支付列表
     */
    public static final byte ID_PAYMENT_LIST = 10;

    /**
     * 支付结果
     */
    public static final byte ID_PAYRESULT = 11;

    /**
     * 通道信息
     */
    public static final byte ID_CHANNEL_MESSAGE = 12;

    /**
     * 基础数据
     */
    public static final byte ID_BASIC_DATA = 13;
    /**
     * 获手机验证码
     */
    public static final byte ID_MOBILE_PHONE_CAPTCHA = 14;
    /**
     * 绑定手机
     */
    public static final byte ID_BINDING_MOBILE_PHONE = 15;
    /**
     * 解除绑定
     */
    public static final byte ID_REMOVE_BIND = 16;
    /**
     * 换绑手机
     */
    public static final byte ID_REPLACEMENT_MOBILE_PHONE = 17;
    /**
     * 找回指令
     */
    public static final byte ID_GETBACK_COMMAND = 18;

    /**
     * 精选
     */
    public static final byte ID_BOUTIQUE = 19;

    /**
     * 精选详情
     */
    public static final byte ID_BOUTIQUE_DETAIL = 20;

    /**
     * 用户行为
     */
    public static final byte ID_USER_ACTION = 21;

    /**
     * 获取验证码
     */
    public static final byte ID_SMS_CHECK = 22;

    /**
     * 获取验证状态
     */
    public static final byte ID_GET_VALIDATEDUSER = 23;

    /**
     * 验证是否开通一键支付
     */
    public static final byte ID_IS_OPENFASTPAY = 24;
}
