/*
 * Encrypts text with AES in CBC mode and returns it as Base64 without line breaks. Both the key
 * and the IV come from strings through block.
 */
package com.mg175.mg.mogu.uitls.encryption;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptAES {

    /** AES/CBC/PKCS5Padding, Base64 (no wrap) output. */
    public static String encrypt(String data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is supplied by the caller, so the same text, key and IV always give the same
        // output.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(block(key), "AES"), new IvParameterSpec(block(iv)));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /** The text's UTF-8 bytes zero-padded or cut to the 16 bytes AES-128 needs. */
    private static byte[] block(String text) throws Exception {
        // A 20-byte key keeps only its first 16 bytes, and a 10-byte key gets six zero bytes
        // added.
        return Arrays.copyOf(text.getBytes("UTF-8"), 16);
    }
}
