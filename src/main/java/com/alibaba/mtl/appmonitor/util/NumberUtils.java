/*
 * Parses strings into boxed numbers, returning null instead of throwing for null, blank or
 * malformed input.
 */
package com.alibaba.mtl.appmonitor.util;

public class NumberUtils {
    public static Integer parseInteger(String v) {
        if (StringUtils2.isNotBlank(v)) {
            try {
                // Unlike parseDouble, surrounding spaces fail here: " 12" gives null, while
                // Double.parseDouble(" 12") gives 12.0; overflow such as "3000000000" also gives
                // null.
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
            }
        }
        return null;
    }

    public static Double parseDouble(String v) {
        if (StringUtils2.isNotBlank(v)) {
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
            }
        }
        return null;
    }
}
