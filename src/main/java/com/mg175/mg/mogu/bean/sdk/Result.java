/*
 * A result code, a description and three attachments, converted to and from JSON with short keys.
 * attach2 uses the key "kf", and buildJson and parseJson both use it.
 */
package com.mg175.mg.mogu.bean.sdk;

import com.mg175.mg.mogu.uitls.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class Result implements JsonParseInterface {
    /**
     * Starts at -1, the same value parseJson gives for a missing "a", so an unset code and a
     * missing code look the same.
     */
    public int resultCode = -1;
    public String description;
    public String attach0;
    public String attach1;
    public String attach2;

    @Override
    public String toString() {
        return "Result [resultCode=" + resultCode + ", description=" + description
                + ", attach0=" + attach0 + ", attach1=" + attach1 + ", attach2=" + attach2 + "]";
    }

    @Override
    public JSONObject buildJson() {
        // Stays null if a put throws JSONException, so callers must check the result for null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("a", resultCode);
            jsonObject.put("b", description);
            jsonObject.put("c", attach0);
            jsonObject.put("d", attach1);
            jsonObject.put("kf", attach2);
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
                // A failed read stops the remaining reads, and only the fields assigned before it
                // hold new values.
                this.resultCode = json.isNull("a") ? -1 : json.getInt("a");
                this.description = json.isNull("b") ? null : json.getString("b");
                this.attach0 = json.isNull("c") ? null : json.getString("c");
                this.attach1 = json.isNull("d") ? null : json.getString("d");
                this.attach2 = json.isNull("kf") ? null : json.getString("kf");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getShortName() {
        // Short name "f" for this bean.
        return "f";
    }
}
