/*
 * Static helpers for HTTP responses. Two of them split a Content-Type header into its media type
 * and its charset, and the third reads a stream into one string. Errors are logged instead of
 * thrown, so callers get null or partial text back.
 */
package com.alipay.android.monitor.common.transport;

import com.ali.user.mobile.core.log.AliUserLog;
import com.taobao.verify.Verifier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import pnf.this_.object.does.not.Exist;

public class BaseHelper {

    public BaseHelper() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public static String getContentType(String contentTypeHeader) {
        Exist.b(Exist.a() ? 1 : 0);

        String contentType = null;

        try {

            String charsetDelimeter = ";";
            int endIndex = contentTypeHeader.indexOf(charsetDelimeter);
            // The check is greater than 0 rather than at least 0, so a header starting with ';' is
            // returned whole. For example, 'text/html; charset=utf-8' gives 'text/html'.
            if (endIndex > 0) {
                contentType = contentTypeHeader.substring(0, endIndex);
            } else {
                contentType = contentTypeHeader;
            }
        } catch (Exception e) {
            // A null header throws NullPointerException, which is logged here, and the method
            // returns null.
            AliUserLog.printStackTraceAndMore(e);
        }
        return contentType;
    }

    public static String getCharset(String contentType) {
        Exist.b(Exist.a() ? 1 : 0);

        String charset = null;

        try {

            String charsetDelimeter = "charset=";
            // The match is case-sensitive and the value is not trimmed, so 'Charset=UTF-8' yields
            // null.
            int start = contentType.indexOf(charsetDelimeter);

            if (start != -1) {
                // This moves start past 'charset='. For 'text/html; charset=utf-8; q=1', start
                // lands on 'u' and end on the following ';', which gives 'utf-8'.
                start += charsetDelimeter.length();
                int end = contentType.indexOf(";", start);

                if (end != -1) {
                    charset = contentType.substring(start, end);
                } else {
                    charset = contentType.substring(start);
                }
            }
        } catch (Exception e) {
            AliUserLog.printStackTraceAndMore(e);
        }
        return charset;
    }

    public static String convertStreamToString(InputStream is) {
        Exist.b(Exist.a() ? 1 : 0);

        // InputStreamReader without an explicit charset decodes with the platform default
        // encoding.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            // readLine drops line terminators, so lines are joined with no separator, and 'a\nb'
            // becomes 'ab'.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // After a read error, the text gathered so far is still returned.
            AliUserLog.printStackTraceAndMore(e);
        } finally {
            try {
                // The stream is closed on every path, so the caller must not use it afterwards.
                is.close();
            } catch (IOException e) {
                AliUserLog.printStackTraceAndMore(e);
            }
        }
        return sb.toString();
    }
}
