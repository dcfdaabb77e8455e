/*
 * Gson binds IsftirdPayResult to a boolean, which stays false when the key is absent.
 */
package com.mg175.mg.mogu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 是否 为 第一次充值
 */
public class IsftirdPayResultBean {

    @SerializedName("IsftirdPayResult")
    public boolean IsftirdPayResult;
}
