/*
 * Supports request signing with hex MD5 digests and a configurable join of parameter maps; JSON is
 * a ready-made OkHttp media type for request bodies.
 */
package com.mg175.mg.mogu.uitls;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class HttpUtils {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String calc(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte into 0 to 255 and %02x pads to two digits, so
                // byte -1 gives ff and 10 gives 0a; the 16 digest bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Upper-case hex MD5 of the UTF-8 text. */
    public static String getMD5(String text) {
        return calc(text).toUpperCase();
    }

    /**
     * Joins the parameters as k=v&k=v for signing.
     *
     * @param encode     URL-encode the values
     * @param quote      wrap the values in double quotes
     * @param keepEmpty  keep parameters whose value is empty
     * @param keepSign   keep the "sign" parameter
     * @param sort       order the keys alphabetically
     */
    public static String createLinkString(Map<String, String> params, boolean encode, boolean quote,
                                          boolean keepEmpty, boolean keepSign, boolean sort) {
        List<String> keys = new ArrayList<>(params.keySet());
        if (sort) {
            // Without sort, keys follow the map's own iteration order, for example a HashMap's.
            Collections.sort(keys);
        }
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            // Skipping is decided on the raw value, and "sign" matches in any case, such as
            // "Sign". With sort on and keepEmpty and keepSign off, {b=2, a=, sign=x} gives b=2.
            if ((!keepEmpty && TextUtils.isEmpty(value)) || (!keepSign && key.equalsIgnoreCase("sign"))) {
                continue;
            }
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The separator goes only between kept pairs, so skipped keys leave no stray &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(quote ? "\"" + value + "\"" : value);
        }
        return sb.toString();
    }
}
