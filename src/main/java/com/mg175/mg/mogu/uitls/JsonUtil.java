/*
 * Builds and reads the SDK's JSON envelopes, where each part sits under a key given by the
 * object's own getShortName.
 */
package com.mg175.mg.mogu.uitls;

import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Session;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /** SDK request body: the session under "b" and the device properties under "a"; a null one is left out. */
    public static JSONObject getSessionAndDevicesPropertiesJson(Session session, DeviceProperties deviceProperties) {
        JSONObject json = new JSONObject();
        try {
            if (session != null) {
                json.put(session.getShortName(), session.buildJson());
            }
            if (deviceProperties != null) {
                json.put(deviceProperties.getShortName(), deviceProperties.buildJson());
            }
        } catch (JSONException e) {
            // The error is only logged, so the caller may get an object missing the part that
            // failed.
            e.printStackTrace();
        }
        return json;
    }

    /** The object under T's short name in the reply, or null when absent or unreadable. */
    public static <T extends JsonParseInterface> T parseJSonObject(Class<T> cls, String json) {
        if (json == null) {
            return null;
        }
        try {
            // T needs a public no-argument constructor; the short name is read from this fresh
            // instance, so it cannot depend on parsed data.
            T bean = cls.newInstance();
            // Malformed text throws JSONException and ends in null, the same result as a missing
            // key.
            JSONObject part = new JSONObject(json).optJSONObject(bean.getShortName());
            if (part == null) {
                return null;
            }
            bean.parseJson(part);
            return bean;
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
}
