package com.alipay.mobilesecuritysdk.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An HOTP-style check code: the HMAC-SHA1 of the data, dynamically truncated to len bytes.
 */
public class HotpExUtil {
    private static final byte[] KEY = "mobilesecuritysdk.apdidc".getBytes();

    public static byte[] process(byte[] data, int len) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(KEY, "HmacSHA1"));
        byte[] hash = mac.doFinal(data);
        int offset = (hash[hash.length - 1] & 0x0f) % (hash.length - len + 1);
        byte[] code = new byte[len];
        System.arraycopy(hash, offset, code, 0, len);
        return code;
    }
}
