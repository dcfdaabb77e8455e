/*
 * Turns a response into a value of the requested type; the default adds special cases before
 * falling back to string decoding.
 */
package feign.codec;

import feign.FeignException;
import feign.Response;
import feign.Util;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Decoder {
    Object decode(Response response, Type type) throws IOException, DecodeException, FeignException;

    public static class Default extends StringDecoder {
        public Default() {
        }

        @Override
        public Object decode(Response response, Type type) throws IOException {
            // Checked in order: a 404 gives Util.emptyValueOf(type) even with a body, no body
            // gives null, byte[] reads the whole stream, and anything else goes to StringDecoder.
            return response.status() == 404 ? Util.emptyValueOf(type) : (response.body() == null ? null : (byte[].class.equals(type) ? Util.toByteArray(response.body().asInputStream()) : super.decode(response, type)));
        }
    }
}
