package com.alipay.android.monitor.util;

import android.util.Log;

/**
 * The monitor's logcat output, on only for debug apps.
 */
public class MonitorLogCat {
    private static boolean sLogStatus;

    public static void setLogStatus(boolean logStatus) {
        sLogStatus = logStatus;
    }

    public static void Logd(String tag, String msg) {
        if (sLogStatus) {
            Log.d(tag, msg);
        }
    }
}
