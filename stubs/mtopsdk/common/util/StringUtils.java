/* Replacement for the mtop gateway client's string helper (outside SDK, not on a registry). */
package mtopsdk.common.util;

public class StringUtils {
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
