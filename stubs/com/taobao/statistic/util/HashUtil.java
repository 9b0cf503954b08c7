/* Stand-in for the UT analytics SDK's hash helper (not this project's code): hands on to the
 * tree's MurmurHashUtil over the UTF-8 bytes. */
package com.taobao.statistic.util;

import org.android.agoo.util.MurmurHashUtil;

import java.nio.charset.StandardCharsets;

public class HashUtil {
    public static long hash(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        return MurmurHashUtil.hash(b, 0, b.length, 0);
    }
}
