package com.dorsarix.storephone;

import com.dorsarix.storephone.app.DailApplication;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.shadows.ShadowLooper;

/** Test helper: runs the main looper and waits for the app's pool threads until both stay idle. */
public final class AppIdle {
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) DailApplication.executorService;
        for (int i = 0, quiet = 0; i < 500 && quiet < 3; i++) {
            ShadowLooper.idleMainLooper();
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
