/*
 * Gson maps the GetAnnalsResult key to a plain list of strings, which is null when the key is
 * absent.
 */
package com.mg175.mg.mogu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 免费领取bean
 */
public class GetAnnalsBean {

    @SerializedName("GetAnnalsResult")
    public List<String> GetAnnalsResult;
}
