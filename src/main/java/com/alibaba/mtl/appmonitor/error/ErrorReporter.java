package com.alibaba.mtl.appmonitor.error;

import android.util.Log;

import com.alibaba.mtl.appmonitor.util.Logger2;

/**
 * Reports the monitor's own failures to the log instead of throwing them to the app.
 */
public class ErrorReporter {
    public static void report(Throwable e) {
        Logger2.logWithTag(Log.ERROR, "AppMonitor", "error: " + Log.getStackTraceString(e));
    }
}
