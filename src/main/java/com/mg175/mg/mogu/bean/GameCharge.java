/*
 * Builds and reads a compact JSON object with one-letter keys for a charge: u for userID, g for
 * gameId, c for account and m for newMoney. buildJson and parseJson use the same keys, and
 * getShortName returns the label data.
 */
package com.mg175.mg.mogu.bean;

import com.mg175.mg.mogu.uitls.JsonParseInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCharge implements Serializable, JsonParseInterface {
    /**
     * A fixed version id keeps serialized instances readable while the field set stays compatible.
     */
    private static final long serialVersionUID = 5L;
    public String userID;
    public String gameId;
    public String account;
    public double newMoney;

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("u", userID);
            jsonObject.put("g", gameId);
            jsonObject.put("c", account);
            jsonObject.put("m", newMoney);
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure it returns null rather than a partly filled object, so callers must
            // null-check.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            try {
                // A missing key leaves that field unchanged; a JSONException stops the remaining
                // reads but keeps those already done.
                if (json.has("u"))
                    userID = json.getString("u");
                if (json.has("g"))
                    gameId = json.getString("g");
                if (json.has("c"))
                    account = json.getString("c");
                if (json.has("m"))
                    newMoney = json.getDouble("m");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getShortName() {
        return "data";
    }
}
