/*
 * An operation code and one text attachment, converted to and from JSON with the keys "a" and "b".
 * The short name is "i".
 */
package com.mg175.mg.mogu.bean.sdk;

import com.mg175.mg.mogu.uitls.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateType implements JsonParseInterface {

    public int crud;

    public String attach0;

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("a", crud);
            jsonObject.put("b", attach0);
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            try {
                // A missing or null "a" gives -1.
                this.crud = json.isNull("a") ? -1 : json.getInt("a");
                // trim removes leading and trailing whitespace, so " x " is read as "x". A value
                // read here can therefore differ from the value that was sent.
                this.attach0 = json.isNull("b") ? null : json.getString("b").trim();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public String toString() {
        return "OperateType [crud=" + crud + ", attach0 =" + attach0 + "]";
    }

    @Override
    public String getShortName() {
        return "i";
    }
}
