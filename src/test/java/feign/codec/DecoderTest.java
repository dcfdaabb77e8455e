/*
 * Checks feign's Decoder.Default on hand-built responses. A 404 decodes to the empty value of the
 * requested type, here an empty List whatever the body. A 200 body comes back either as a String
 * or as the exact raw bytes.
 */
package feign.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import feign.Request;
import feign.Response;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class DecoderTest {
    private final Decoder decoder = new Decoder.Default();

    private static Response response(int status, byte[] body) {
        // A GET to a dummy URL with no headers and no body, only so the response has a request
        // attached.
        Request request = Request.create(Request.HttpMethod.GET, "http://host/x",
                Collections.emptyMap(), null, StandardCharsets.UTF_8, null);
        return Response.builder().status(status).reason("r").request(request)
                .headers(Collections.emptyMap()).body(body).build();
    }

    @Test
    public void notFoundGivesTheEmptyValueOfTheType() throws Exception {
        Object list = decoder.decode(response(404, "x".getBytes()), List.class);
        assertTrue(((List<?>) list).isEmpty());
    }

    @Test
    public void bodyIsReadAsStringOrRawBytes() throws Exception {
        // 0xff is not valid UTF-8, so these bytes would not survive a trip through a String;
        // equality shows they came back untouched.
        byte[] data = {(byte) 0xff, 0, 'a'};
        assertArrayEquals(data, (byte[]) decoder.decode(response(200, data), byte[].class));
        // getBytes() uses the platform charset; plain ASCII reads the same in any of the usual
        // ones.
        assertEquals("hello", decoder.decode(response(200, "hello".getBytes()), String.class));
    }
}
