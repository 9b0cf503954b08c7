/*
 * Encrypts a string with an RSA public key: the Base64 key text is decoded into an X.509 key spec,
 * and the string's UTF-8 bytes are encrypted with PKCS#1 padding and returned as Base64 without
 * line breaks. Any failure, including a malformed key, is rethrown unchecked.
 */
package com.ali.user.mobile.rpc.safe;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with the gateway's X.509 public key (Base64); cipher text is Base64.
 */
public class Rsa {
    public static String encrypt(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding caps the input at the key size in bytes minus 11, e.g. 117 bytes for
            // a 1024-bit key; longer data fails in doFinal and surfaces as IllegalStateException.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("rsa encrypt failed", e);
        }
    }
}
