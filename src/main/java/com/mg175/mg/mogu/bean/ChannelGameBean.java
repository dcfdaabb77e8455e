/*
 * Maps a content-list response with Gson: GetContentListResult holds the entries, and each entry's
 * @SerializedName values bind underscore-prefixed keys such as _gname to plain public fields.
 */
package com.mg175.mg.mogu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelGameBean {

    @SerializedName("GetContentListResult")
    public List<GetContentListResultBean> GetContentListResult;

    public static class GetContentListResultBean {
        @SerializedName("_agio")
        public int agio;
        @SerializedName("_atype")
        public int atype;
        @SerializedName("_aword")
        public String aword;
        @SerializedName("_gameid")
        public int gameid;
        @SerializedName("_gametypename")
        public String gametypename;
        @SerializedName("_gicon")
        public String gicon;
        @SerializedName("_gname")
        public String gname;
        @SerializedName("_gsize")
        public double gsize;
        @SerializedName("_gurl")
        public String gurl;
        @SerializedName("_opentime")
        public String opentime;
        @SerializedName("_pack")
        public String pack;
        @SerializedName("_tag")
        public String tag;
    }
}
