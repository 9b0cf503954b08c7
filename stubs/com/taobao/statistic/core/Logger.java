/* Stand-in for the UT analytics SDK's logger (not this project's code): writes to android.util.Log. */
package com.taobao.statistic.core;

import android.util.Log;

public class Logger {
    public static void d(int level, String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(int level, String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }
}
