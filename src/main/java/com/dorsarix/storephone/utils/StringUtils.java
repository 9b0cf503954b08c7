/*
 * Null-tolerant string helpers: number parsing with 0 as the fallback, display formatting, quote
 * and index trimming, and stack-trace capture. It also has a hand-written char-to-UTF-8 encoder
 * whose bytes getUTF8StringFromGBKString decodes back into a String.
 */
package com.dorsarix.storephone.utils;

import android.text.Html;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Null or empty input gives ""; anything else is parsed as HTML into styled text.
     */
    public static CharSequence convertToDisplayStr(String str) {
        return isEmpty(str) ? "" : Html.fromHtml(str);
    }

    /**
     * Null or unparsable input returns 0, so "abc" and "0" both give 0.0f; parserLong follows the
     * same rule.
     */
    public static float parserFloat(String s) {
        float ret = 0.0f;
        if (s == null) {
            return ret;
        }
        try {
            ret = Float.parseFloat(s);
        } catch (NumberFormatException ignored) {
        }
        return ret;
    }

    public static long parserLong(String s) {
        long ret = 0L;
        if (s == null) {
            return ret;
        }
        try {
            ret = Long.parseLong(s);
        } catch (NumberFormatException ignored) {
        }
        return ret;
    }

    /**
     * 获取异常源的字符串
     */
    public static String getExceptionStackTraceString(Exception e) {
        // Writes the exception's trace, then the trace of each cause in its chain, into one string
        // that ends with CRLF.
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        StringBuffer crashBuffer = new StringBuffer();
        crashBuffer.append(result);
        crashBuffer.append("\r\n");
        return crashBuffer.toString();
    }
    /**
     * to int
     */
    public static int intValueOf(String value) {
        // Empty or unparsable input yields 0. This includes padded text such as " 5" and values
        // past int range.
        int intValue = 0;
        if (isEmpty(value)) {
            return intValue;
        }
        try {
            intValue = Integer.valueOf(value);
        } catch (Exception e) {
        }
        return intValue;
    }


    /**
     * key is the format pattern and value fills its specifier; an empty key gives "" and a null
     * value is substituted as "".
     */
    public static String format(String key, String value) {
        if (isEmpty(key)) return "";
        if (value == null) value = "";
        String result = String.format(key, value);
        return result;
    }

    /**
     * 获取下载次数字符串，超过1万的转换
     */
    public static String getDownloadTimeString(String istr) {
        if (TextUtils.isEmpty(istr)) {
            return "";
        }
        Long times = null;
        try {
            times = Long.valueOf(istr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (times == null) {
            return "";
        }
        // Counts above 10000 are shown in units of 万 with the remainder dropped, so "25800" gives
        // 25800 / 10000 = 2, shown as "2万". Exactly "10000" stays "10000", and non-numeric input
        // returns "".
        if (times > 10000) {
            long newTimes = times / 10000;
            return newTimes + "万";
        }
        return times.toString();
    }

    public static String trimQuotation(String originalStr) {
        // Strips one pair of enclosing double quotes, so a quoted ab becomes ab and two bare
        // quotes become "". Strings shorter than two chars, or quoted on one side only, come back
        // unchanged.
        if (originalStr == null || originalStr.length() <= 1) {
            return originalStr;
        }
        if ('\"' == originalStr.charAt(0) && '\"' == originalStr.charAt(originalStr.length() - 1)) {
            return originalStr.substring(1, originalStr.length() - 1);
        } else {
            return originalStr;
        }
    }

    /**
     * A negative start or end counts back from the end: for "abcdef", start -3 and end -1 become 3
     * and 5, giving "de". end is capped at the length, a start past end gives "", and a start
     * still negative is clamped to 0.
     */
    public static String substring(String input, int start, int end) {
        if (input == null) return null;
        if (end < 0) {
            end = input.length() + end;
        }
        if (start < 0) {
            start = input.length() + start;
        }
        if (end > input.length()) end = input.length();
        if (start > end) return "";
        return input.substring(start < 0 ? 0 : start, end < 0 ? 0 : end);
    }

    /**
     * Encodes with getUTF8BytesFromGBKString and decodes the bytes as UTF-8; InternalError is
     * thrown only if the platform lacks UTF-8.
     */
    public static String getUTF8StringFromGBKString(String gbkStr) {
        try {
            return new String(getUTF8BytesFromGBKString(gbkStr), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new InternalError();
        }
    }

    /**
     * Null input throws. ASCII takes one byte, U+0080 to U+07FF takes two bytes and every other
     * char takes the three-byte form. For
     * example, '中' U+4E2D becomes E4 B8 AD. The buffer is sized for the worst case, 3n, then
     * trimmed to k.
     */
    public static byte[] getUTF8BytesFromGBKString(String gbkStr) {
        int n = gbkStr.length();
        byte[] utfBytes = new byte[3 * n];
        int k = 0;
        for (int i = 0; i < n; i++) {
            int m = gbkStr.charAt(i);
            if (m < 128 && m >= 0) {
                utfBytes[k++] = (byte) m;
                continue;
            }
            if (m < 0x800) {
                utfBytes[k++] = (byte) (0xc0 | (m >> 6));
                utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
                continue;
            }
            utfBytes[k++] = (byte) (0xe0 | (m >> 12));
            utfBytes[k++] = (byte) (0x80 | ((m >> 6) & 0x3f));
            utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
        }
        if (k < utfBytes.length) {
            byte[] tmp = new byte[k];
            System.arraycopy(utfBytes, 0, tmp, 0, k);
            return tmp;
        }
        return utfBytes;
    }
}
