package com.ali.user.mobile.core.util;

import android.os.Looper;

public class ThreadUtil {
    /** true on the main (UI) thread, where no RPC may run */
    public static boolean checkMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
