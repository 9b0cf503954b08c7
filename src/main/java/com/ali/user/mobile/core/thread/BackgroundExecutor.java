package com.ali.user.mobile.core.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's gateway calls off the main thread.
 */
public class BackgroundExecutor {
    private static final Executor sExecutor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
