package com.alipay.mobilesecuritysdk.util;

public class ByteUtil {
    /** copies src into dst from offset on, as far as dst reaches */
    public static void appendByteArray(byte[] dst, byte[] src, int offset) {
        System.arraycopy(src, 0, dst, offset, Math.min(src.length, dst.length - offset));
    }
}
