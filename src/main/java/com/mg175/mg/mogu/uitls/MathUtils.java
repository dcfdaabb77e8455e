/*
 * Generates random alphanumeric strings from a shared Random.
 */
package com.mg175.mg.mogu.uitls;

import java.util.Random;

public class MathUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /** A random 16-character nonce. */
    public static String generateWord() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Each of the 16 picks is uniform over the 62 characters, giving 62^16 possible
            // results.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
