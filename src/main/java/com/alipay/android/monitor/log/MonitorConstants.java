package com.alipay.android.monitor.log;

public class MonitorConstants {
    /** logs are written (and uploaded) only while this is on */
    public static boolean LOG_SWITCH = true;
    /** the local log file, in the app's files dir */
    public static final String LOG_FILE = "aliuser_monitor.log";
}
