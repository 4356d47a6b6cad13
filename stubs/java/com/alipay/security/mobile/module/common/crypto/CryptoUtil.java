/*
 * Stand-in for the Alipay security module (com.alipay.security.mobile.module), which the served
 * Alipay SDK does not hold: the cipher OpenApiStore keeps its values with, AES with a key made
 * from the secret, as Base64 text.
 */
package com.alipay.security.mobile.module.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String getSecretKey() {
        return "apmobilesecuritysdk.openapi";
    }

    public static String encrypt(String key, String plain) {
        try {
            return Base64.encodeToString(cipher(key, Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The plain text, or null when the text was not made by encrypt with this key.
     */
    public static String decrypt(String key, String cipherText) {
        try {
            return new String(cipher(key, Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(String key, int mode) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        return cipher;
    }
}
