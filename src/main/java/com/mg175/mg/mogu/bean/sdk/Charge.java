/*
 * A payment order: the role and server it is for, the amount, the payment channel, the account
 * details, the callback data, the order id, the discount and the settlement value. It converts to
 * and from JSON with the keys "a" to "n", leaving out "j". Unlike the other beans, parseJson reads
 * a key only if has() reports it, so an absent key keeps the field's current value instead of
 * resetting it. It is also Serializable, so it can be passed or stored in Java's serialised form.
 */
package com.mg175.mg.mogu.bean.sdk;

import com.mg175.mg.mogu.uitls.JsonParseInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Charge implements Serializable, JsonParseInterface {

    /**
     * Fixed at 5L. Previously serialised instances load only while this value stays unchanged.
     */
    private static final long serialVersionUID = 5L;


    public String role;

    public String roleId;

    public String server;

    public String serverId;

    /**
     * Held as a double and written to JSON as a number, so 6 becomes 6.0.
     */
    public double money;


    public int paymentId;
    // 来自游戏帐号
    public String account;

    // 来自游戏帐号密码
    public String password;

    /**
     * 游戏传入的暂定为用户名u
     */

    public String attach1;

    /**
     * 我们返回给游戏的，通过平台订单服访问我们时会给回来
     */


    public String callBackInfo;


    public String orderId;


    /**
     * 折扣
     */

    public double payDiscount;


    /**
     * Lists every field, including settleMoney, which is declared below this method.
     */
    @Override
    public String toString() {
        return "Charge{" +
                "role='" + role + '\'' +
                ", roleId='" + roleId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", server='" + server + '\'' +
                ", money=" + money +
                ", paymentId=" + paymentId +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", attach1='" + attach1 + '\'' +
                ", callBackInfo='" + callBackInfo + '\'' +
                ", orderId='" + orderId + '\'' +
                ", payDiscount=" + payDiscount +
                ", settleMoney=" + settleMoney +
                '}';
    }

    /**
     * 结算比例
     */
    public double settleMoney;

    @Override
    public JSONObject buildJson() {
        // Stays null if a put throws JSONException, so callers must check the result for null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("a", role);
            jsonObject.put("b", roleId);
            jsonObject.put("c", server);
            jsonObject.put("d", serverId);
            jsonObject.put("e", money);
            jsonObject.put("f", paymentId);
            jsonObject.put("g", account);
            jsonObject.put("h", password);
            jsonObject.put("i", attach1);


            // Key "j" is skipped, so the keys run from "i" straight to "k". parseJson skips "j" in
            // the same way.
            jsonObject.put("k", callBackInfo);
            jsonObject.put("l", orderId);

            // The two doubles "m" and "n" are written as numbers.
            jsonObject.put("m", payDiscount);
            jsonObject.put("n", settleMoney);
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
                // has() checks only that the key is present. An absent key leaves the field
                // holding whatever it held before, so reusing one Charge object can mix old and
                // new values.
                if (json.has("a")) {
                    this.role = json.getString("a");
                }
                if (json.has("b")) {
                    this.roleId = json.getString("b");
                }
                if (json.has("c")) {
                    this.server = json.getString("c");
                }
                if (json.has("d")) {
                    this.serverId = json.getString("d");
                }
                // getDouble can read a numeric string or a number. If the value cannot be read as
                // a double, the method jumps to the catch and reads no more keys.
                if (json.has("e")) {
                    this.money = json.getDouble("e");
                }
                if (json.has("f")) {
                    this.paymentId = json.getInt("f");
                }
                if (json.has("g")) {
                    this.account = json.getString("g");
                }
                if (json.has("h")) {
                    this.password = json.getString("h");
                }
                if (json.has("i")) {
                    this.attach1 = json.getString("i");
                }


                if (json.has("k")) {
                    this.callBackInfo = json.getString("k");
                }
                if (json.has("l")) {
                    this.orderId = json.getString("l");
                }

                if (json.has("m")) {
                    this.payDiscount = json.getDouble("m");
                }
                if (json.has("n")) {
                    this.settleMoney = json.getDouble("n");
                }
            } catch (JSONException e) {
                // The error is printed, and every field assigned before the failure keeps its new
                // value.
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getShortName() {
        // Short name "c" for this bean.
        return "c";
    }

}
