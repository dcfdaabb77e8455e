/*
 * Round-trips a Session with its DeviceProperties through JsonUtil. The combined JSON must parse
 * back into a Session with the same fields, and the device's douGameId must appear as "n" inside
 * object "a".
 */
package com.mg175.mg.mogu.uitls;

import static org.junit.Assert.assertEquals;

import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Session;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JsonUtilTest extends AppTestCase {

    @Test
    public void aSessionWithItsDeviceGoesToJsonAndParsesBack() throws Exception {
        Session session = new Session();
        session.sessionId = 42;
        session.userName = "player01";
        // The stored password is the md5Encode digest, so the fixed string asserted below also
        // pins md5Encode's output for "secret1".
        session.password = Utils.md5Encode("secret1");
        session.bindMobile = "13800001111";
        DeviceProperties device = new DeviceProperties(RuntimeEnvironment.getApplication());
        device.douGameId = "10004";

        String json = JsonUtil.getSessionAndDevicesPropertiesJson(session, device).toString();
        Session back = JsonUtil.parseJSonObject(Session.class, json);

        assertEquals(42, back.sessionId);
        assertEquals("player01", back.userName);
        assertEquals("e5e86212b9af265ceaa0d65f329d0f32", back.password);
        assertEquals("13800001111", back.bindMobile);
        assertEquals("10004", new JSONObject(json).getJSONObject("a").getString("n"));
    }
}
