/*
 * Keys an HMAC-SHA1 with a fixed byte string and turns the 20-byte result into 40 lower-case hex
 * characters.
 */
package com.alipay.mobilesecuritysdk.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private static final byte[] KEY = "mobilesecuritysdk.token".getBytes();

    /** the HMAC-SHA1 of the string as lower-case hex, null when it can't be made */
    public static String digestWithHmacSha1(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(KEY, "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
                // Masking with 0xff makes a negative byte such as -1 print as "ff" rather than as
                // a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
