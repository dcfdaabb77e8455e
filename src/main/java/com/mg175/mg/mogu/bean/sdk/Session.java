/*
 * Holds one account's session and profile data as a bean with three forms. It is a LitePal model
 * row, a Java-serializable object, and a JSON object for exchange. buildJson writes each field
 * except id and lastLoginTime under a one-letter key, "a" to "x", in declaration order. parseJson
 * reads those same keys back. The Gson annotations map full-name keys separately from that letter
 * scheme, so keys added to one form must be added to the other by hand.
 */
package com.mg175.mg.mogu.bean.sdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mg175.mg.mogu.uitls.JsonParseInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class Session extends DataSupport implements Serializable, JsonParseInterface {
    /**
     * Java serialization checks this value, so changing it makes earlier serialized Session
     * objects unreadable.
     */
    private static final long serialVersionUID = 2L;
    public int id;

    /**
     * 会话标识
     */
    @Expose
    @SerializedName("sessionId")
    public int sessionId;
    /**
     * 用户名
     */
    @Expose
    @SerializedName("userName")
    public String userName = "";
    /**
     * 密码
     */
    @Expose
    @SerializedName("password")
    public String password = "";
    /**
     * 绑定邮箱
     */
    @Expose
    @SerializedName("bindEmail")
    public String bindEmail = "";
    /**
     * 金额
     */
    @Expose
    @SerializedName("money")
    public double money;
    /**
     * 自动登录
     */
    @Expose
    @SerializedName("autoLogin")
    public int autoLogin;

    /**
     * 时间戳
     */
    @Expose
    @SerializedName("timestamp")
    public String timestamp = "";

    /**
     * 密钥
     */
    @Expose
    @SerializedName("key")
    public String key = "";

    /**
     * 签名
     */
    @Expose
    @SerializedName("sign")
    public String sign = "";

    /**
     * 最后登陆时间
     */
    @Expose
    @SerializedName("lastLoginTime")
    public long lastLoginTime;
    /**
     * 新密码
     */
    @Expose
    @SerializedName("newPassword")
    public String newPassword = "";

    /**
     * 绑定的手机
     */
    @Expose
    @SerializedName("bindMobile")
    public String bindMobile;

    /**
     * 账号的身份
     */
    @Expose
    @SerializedName("accountType")
    public int accountType = 1;

    /**
     * 昵称
     */
    @Expose
    @SerializedName("nickName")
    public String nickName;

    /**
     * 性别
     */
    @Expose
    @SerializedName("sex")
    public int sex;

    /**
     * 生日
     */
    @Expose
    @SerializedName("birthday")
    public String birthday;

    /**
     * 手机
     */
    @Expose
    @SerializedName("mobile")
    public String mobile;

    /**
     * 邮件
     */
    @Expose
    @SerializedName("email")
    public String email;

    /**
     * qq号
     */
    @Expose
    @SerializedName("qq")
    public String qq;

    /**
     * 订单类型
     */
    @Expose
    @SerializedName("orderType")
    public int orderType;

    /**
     * 真实姓名
     */
    @Expose
    @SerializedName("realNamel")
    public String realNamel;

    /**
     * 身份证号
     */
    @Expose
    @SerializedName("idCard")
    public String idCard;

    /**
     * 二级密码
     */
    @Expose
    @SerializedName("secondPwd")
    public String secondPwd;

    /**
     * 新二级密码
     */
    @Expose
    @SerializedName("newSecondPwd")
    public String newSecondPwd;

    /**
     * token
     */
    @Expose
    @SerializedName("token")
    public String token;

    /**
     * Lists each exposed field by its own name but leaves out id.
     */
    @Override
    public String toString() {
        return "Session [sessionId=" + sessionId + ", userName=" + userName + ", password=" + password
                + ", bindEmail=" + bindEmail + ", money=" + money + ", autoLogin=" + autoLogin + ", timestamp="
                + timestamp + ", key=" + key + ", sign=" + sign + ", lastLoginTime=" + lastLoginTime
                + ", newPassword=" + newPassword + ", bindMobile=" + bindMobile + ", accountType="
                + accountType + ", nickName=" + nickName + ", sex=" + sex + ", birthday=" + birthday
                + ", mobile=" + mobile + ", email=" + email + ", qq=" + qq + ", orderType="
                + orderType + ", realNamel=" + realNamel + ", idCard=" + idCard + ", secondPwd="
                + secondPwd + ", newSecondPwd=" + newSecondPwd + ", token=" + token + "]";
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject;
        try {
            // The letters must match parseJson exactly. For example, "l" is accountType on both
            // sides, and shifting one key would misplace every later field.
            jsonObject = new JSONObject();
            // org.json's put with a null value removes the key rather than storing JSON null. A
            // null bindMobile therefore leaves "k" absent, and parseJson reads that back as null,
            // so the round trip stays consistent.
            jsonObject.put("a", sessionId);
            jsonObject.put("b", userName);
            jsonObject.put("c", password);
            jsonObject.put("d", bindEmail);
            // org.json rejects NaN or infinite doubles with JSONException, which makes this method
            // return null instead of a partial object.
            jsonObject.put("e", money);
            jsonObject.put("f", autoLogin);
            jsonObject.put("g", timestamp);
            jsonObject.put("h", key);
            jsonObject.put("i", sign);
            jsonObject.put("j", newPassword);
            jsonObject.put("k", bindMobile);
            jsonObject.put("l", accountType);
            jsonObject.put("m", nickName);
            jsonObject.put("n", sex);
            jsonObject.put("o", birthday);
            jsonObject.put("p", mobile);
            jsonObject.put("q", email);
            jsonObject.put("r", qq);
            jsonObject.put("s", orderType);
            jsonObject.put("t", realNamel);
            jsonObject.put("u", idCard);
            jsonObject.put("v", secondPwd);
            jsonObject.put("w", newSecondPwd);
            jsonObject.put("x", token);
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get null rather than a half-built object when any put fails.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        try {
            // A null argument leaves every field as it was.
            if (jsonObject != null) {
                // A key that is missing or holds JSON null gives 0 or null, not the field
                // initializers. For input {"a":5}, sessionId becomes 5, userName becomes null
                // instead of "", and accountType becomes 0 instead of 1.
                this.sessionId = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
                this.userName = jsonObject.isNull("b") ? null : jsonObject.getString("b");
                this.password = jsonObject.isNull("c") ? null : jsonObject.getString("c");
                this.bindEmail = jsonObject.isNull("d") ? null : jsonObject.getString("d");
                this.money = jsonObject.isNull("e") ? 0 : jsonObject.getDouble("e");
                this.autoLogin = jsonObject.isNull("f") ? 0 : jsonObject.getInt("f");
                this.timestamp = jsonObject.isNull("g") ? null : jsonObject.getString("g");
                this.key = jsonObject.isNull("h") ? null : jsonObject.getString("h");
                this.sign = jsonObject.isNull("i") ? null : jsonObject.getString("i");
                this.newPassword = jsonObject.isNull("j") ? null : jsonObject.getString("j");
                this.bindMobile = jsonObject.isNull("k") ? null : jsonObject.getString("k");
                // Absent "l" sets accountType to 0, which differs from the default of 1 that a new
                // Session starts with.
                this.accountType = jsonObject.isNull("l") ? 0 : jsonObject.getInt("l");
                this.nickName = jsonObject.isNull("m") ? null : jsonObject.getString("m");
                this.sex = jsonObject.isNull("n") ? 0 : jsonObject.getInt("n");
                this.birthday = jsonObject.isNull("o") ? null : jsonObject.getString("o");
                this.mobile = jsonObject.isNull("p") ? null : jsonObject.getString("p");
                this.email = jsonObject.isNull("q") ? null : jsonObject.getString("q");
                this.qq = jsonObject.isNull("r") ? null : jsonObject.getString("r");
                this.orderType = jsonObject.isNull("s") ? 0 : jsonObject.getInt("s");
                this.realNamel = jsonObject.isNull("t") ? null : jsonObject.getString("t");
                this.idCard = jsonObject.isNull("u") ? null : jsonObject.getString("u");
                this.secondPwd = jsonObject.isNull("v") ? null : jsonObject.getString("v");
                this.newSecondPwd = jsonObject.isNull("w") ? null : jsonObject.getString("w");
                this.token = jsonObject.isNull("x") ? null : jsonObject.getString("x");
            }
        } catch (JSONException e) {
            // A value that cannot convert, such as text under "a", throws and stops here. Fields
            // read before it keep their new values, and those after keep their old ones.
            e.printStackTrace();
        }
    }

    @Override
    public String getShortName() {
        // Returns the same constant for every instance, whatever the field values.
        return "b";
    }
}
