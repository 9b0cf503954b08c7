/* Stand-in for the UT analytics SDK's text helper (not this project's code). */
package com.taobao.statistic.util;

public class TextUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
