/*
 * Both encrypt and decrypt build their cipher through one private helper, so text only decrypts
 * with the same seed it was encrypted with. getSeed supplies one fixed seed for callers that share
 * it.
 */
package com.alipay.mobilesecuritysdk.deviceID;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a key made from a seed, for what the SDK keeps in preferences; Base64 text, null on failure.
 */
public class SecurityUtils {
    public static String getSeed() {
        return "mobilesecuritysdk.seed";
    }

    public static String encrypt(String seed, String data) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, seed).doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String seed, String data) {
        try {
            // Text that is not valid Base64, or whose padding does not check out after decryption,
            // ends in the catch and yields null.
            return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String seed) throws Exception {
        byte[] key = new byte[16];
        // The key is the first 16 bytes of the SHA-256 of the seed's UTF-8 bytes, so a seed of any
        // length gives a 128-bit AES key.
        System.arraycopy(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")), 0, key, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
