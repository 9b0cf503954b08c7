/*
 * Logging helpers: getStackString renders an exception's stack trace as text, and logMessage
 * writes each message in list order at error level under the tag mobilesecuritysdk.
 */
package com.alipay.mobilesecuritysdk.deviceID;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class LOG {
    public static String getStackString(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static void logMessage(List<String> messages) {
        for (String message : messages) {
            Log.e("mobilesecuritysdk", message);
        }
    }
}
