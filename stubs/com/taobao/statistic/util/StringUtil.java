/* Stand-in for the UT analytics SDK's string helper (not this project's code). */
package com.taobao.statistic.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
