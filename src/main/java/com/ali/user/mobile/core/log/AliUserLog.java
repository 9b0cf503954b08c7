/*
 * Wraps android.util.Log behind one static switch set by init: every level method writes only
 * while the switch is on and both tag and message are non-null, and otherwise does nothing. The
 * overloads of e and w that take only a Throwable reduce the exception to its message and pass it
 * to the string overloads, so no stack trace is logged on that path.
 */
package com.ali.user.mobile.core.log;

import android.util.Log;

/**
 * 日志处理工具
 */
public class AliUserLog {

    /**
     * Defaults to false, so nothing is logged until init is called with true.
     */
    private static boolean mSwitch;

    public static synchronized void init(boolean switchSet) {
        mSwitch = switchSet;
    }

    /**
     * Ignores the switch and prints to standard error whenever it is called.
     */
    public static void printStackTraceAndMore(Throwable e) {
        e.printStackTrace();
    }

    // /////////////////////////////////////////////////////////////////////////
    // 基础函数
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Log.i
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        // For example, with the switch on, i("Tag", null) logs nothing, and with the switch off no
        // call logs anything.
        if (mSwitch && tag != null && msg != null) {
            Log.i(tag, msg);
        }
    }

    /**
     * Log.e
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (mSwitch && tag != null && msg != null) {
            Log.e(tag, msg);
        }
    }

    /**
     * 打印异常
     *
     * @param tag
     * @param e
     */
    public static void e(String tag, Throwable e) {
        // A null exception logs an empty string; an exception whose getMessage returns null yields
        // a null message, which the guard in e(String, String) then skips.
        e(tag, e == null ? "" : e.getMessage());
    }

    /**
     * Log.e
     *
     * @param tag
     * @param msg
     * @param tr
     */
    public static void e(String tag, String msg, Throwable tr) {
        // Unlike the two-argument form, this passes the Throwable on so Log can include its stack
        // trace.
        if (mSwitch && tag != null && msg != null) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Log.w
     *
     * @param tag
     * @param msg
     * @param tr
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (mSwitch && tag != null && msg != null) {
            Log.w(tag, msg, tr);
        }
    }

    /**
     * Log.d
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (mSwitch && tag != null && msg != null) {
            Log.d(tag, msg);
        }
    }

    /**
     * Log.v
     */
    public static void v(String tag, String msg) {
        if (mSwitch && tag != null && msg != null) {
            Log.v(tag, msg);
        }
    }

    /**
     * Log.w
     */
    public static void w(String tag, String msg) {
        if (mSwitch && tag != null && msg != null) {
            Log.w(tag, msg);
        }
    }

    /**
     * Log.w
     *
     * @param tag
     * @param e
     */
    public static void w(String tag, Throwable e) {
        // Same reduction as the Throwable form of e: a null exception becomes an empty message,
        // and a null message suppresses the line.
        w(tag, e == null ? "" : e.getMessage());
    }

    public static boolean isSwitch() {
        return mSwitch;
    }
}
