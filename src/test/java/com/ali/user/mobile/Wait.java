/*
 * Runs blocking calls on one background thread and waits for their results, or polls a condition
 * while letting the main looper run queued work.
 */
package com.ali.user.mobile;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** Test helper: RPCs may not run on the (test's) main thread; screens finish their calls on it. */
public final class Wait {
    /**
     * A single thread, so calls passed to offMain run one at a time in submission order.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static <T> T offMain(Callable<T> call) throws Exception {
        Future<T> future = worker.submit(call);
        try {
            return future.get(20, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // Rethrows what the call itself threw, so tests can catch its own exception type.
            throw (Exception) e.getCause();
        }
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        // Checks at most 1000 times, 10 ms apart, for about 10 seconds in all. If time runs out it
        // returns without failing and leaves the caller's assertion to fail.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // A final idle runs work posted just as the condition became true.
        ShadowLooper.idleMainLooper();
    }
}
