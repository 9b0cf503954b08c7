/*
 * Base64-encodes bytes as one line of text, with no line breaks.
 */
package com.alipay.mobilesecuritysdk.util;

import android.util.Base64;

public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
