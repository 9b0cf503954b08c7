/*
 * Encrypts and decrypts strings with 3DES in ECB mode. Both directions build a fresh cipher from
 * the key's UTF-8 bytes, and text crosses as UTF-8 plain text and Base64 cipher text without line
 * breaks, so decrypt only accepts what encrypt produced with the same key.
 */
package com.ali.user.mobile.rpc.safe;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) with a 24-character key; cipher text is Base64.
 */
public class TriDes {
    private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

    public static String encrypt(String key, String data) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("3des encrypt failed", e);
        }
    }

    public static String decrypt(String key, String data) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException("3des decrypt failed", e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // The key's UTF-8 bytes are the raw 3DES key, so a 24-character ASCII key gives the 24
        // bytes DESede takes; a key of another length fails at init and surfaces as
        // IllegalStateException.
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "DESede"));
        return cipher;
    }
}
