/*
 * String checks for emptiness, blankness (null, empty or only whitespace) and whether a value
 * counts as usable.
 */
package com.alibaba.mtl.appmonitor.util;

public class StringUtils2 {
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是有效的值
     */
    public static boolean isValidValue(String value) {
        // The dash is rejected only as the whole string: "-" gives false, while " -" passes
        // because it is neither blank nor equal to "-".
        return isNotBlank(value) && !value.equals("-");
    }
}
