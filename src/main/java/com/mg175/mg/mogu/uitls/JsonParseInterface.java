/*
 * Contract for objects that read from and write to an org.json JSONObject.
 */
package com.mg175.mg.mogu.uitls;

import org.json.JSONObject;

public interface JsonParseInterface {

    void parseJson(JSONObject jsonObject);

    JSONObject buildJson();

    String getShortName();
}
