package com.alipay.mobilesecuritysdk.util;

import java.security.MessageDigest;

public class CommonUtils {
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** the SHA-1 of the string's UTF-8 bytes, null when it can't be made */
    public static byte[] sha1ByByte(String data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
