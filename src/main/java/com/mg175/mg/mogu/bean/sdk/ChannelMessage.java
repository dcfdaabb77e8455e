/*
 * Describes one payment channel and converts it to and from a JSON object with short keys.
 * buildJson and parseJson use the same key for each field, so an object written by one can be read
 * back by the other. attach1 uses the two-letter key "kf", and any other code that reads this JSON
 * must use that key too.
 */
package com.mg175.mg.mogu.bean.sdk;

import com.mg175.mg.mogu.uitls.JsonParseInterface;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMessage implements JsonParseInterface {

    /**
     * Payment type code; it is one of the five values in the set that getPayType returns.
     */
    public static final int TYPE_SMS = 6;

    public int paymentId;

    public String paymentName;

    public String desc;

    /**
     * 通知地址
     */
    public String notify_url;

    /**
     * 游戏联运平台的传递的附加数据
     */
    public String attach1;

    /**
     * 游戏联运平台的传递的附加数据
     */
    public String attach2;

    /**
     * 支付类型
     */
    public int type;

    /**
     * Builds a new set on every call, here {1, 2, 3, 4, 6}, so a caller that changes the set does
     * not affect other callers. 5 is not in the set.
     */
    public static Set<Integer> getPayType() {
        Set<Integer> payTypes = new HashSet<Integer>();
        payTypes.add(1);
        payTypes.add(2);
        payTypes.add(3);
        payTypes.add(4);
        payTypes.add(TYPE_SMS);
        return payTypes;
    }


    @Override
    public JSONObject buildJson() {
        // Stays null if a put throws JSONException, so callers must check the result for null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("a", paymentId);
            jsonObject.put("b", paymentName);
            jsonObject.put("c", desc);
            jsonObject.put("d", notify_url);
            jsonObject.put("kf", attach1);
            jsonObject.put("f", attach2);
            jsonObject.put("g", type);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            try {
                // A missing or null "a" gives -1 rather than 0, so an absent id is kept apart from
                // a real id of 0. "g" is treated the same way for type.
                this.paymentId = json.isNull("a") ? -1 : json.getInt("a");
                this.paymentName = json.isNull("b") ? null : json.getString("b");
                this.desc = json.isNull("c") ? null : json.getString("c");
                this.notify_url = json.isNull("d") ? null : json.getString("d");
                this.attach1 = json.isNull("kf") ? null : json.getString("kf");
                this.attach2 = json.isNull("f") ? null : json.getString("f");
                this.type = json.isNull("g") ? -1 : json.getInt("g");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getShortName() {
        // Short name "g" for this bean.
        return "g";
    }

    @Override
    public String toString() {
        return "ChannelMessage [paymentId=" + paymentId + ", paymentName=" + paymentName + ", desc=" + desc
                + ", notify_url=" + notify_url + ", attach1=" + attach1 + ", attach2=" + attach2
                + ", type=" + type + "]";
    }

}
