/*
 * Provides a lazily created, process-wide scheduled executor with one core thread, whose threads
 * are named "AWCN:" followed by a running number.
 */
package anet.channel.util;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolExecutorFactory {

    private static volatile ScheduledThreadPoolExecutor scheduleThreadPoolExecutor = null;
    private static volatile ThreadPoolExecutor singleThreadPoolExecutor = null;

    private final static AtomicInteger integer = new AtomicInteger();

    public static ScheduledThreadPoolExecutor getScheduledExecutor() {

        // Double-checked locking: the volatile field publishes the fully built executor, and the
        // second null check inside the lock stops two threads from each creating one.
        if (scheduleThreadPoolExecutor == null) {
            synchronized (ThreadPoolExecutorFactory.class) {
                if (scheduleThreadPoolExecutor == null) {
                    scheduleThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, new TBThreadFactory());
                }
            }
        }

        return scheduleThreadPoolExecutor;

    }


    static class TBThreadFactory implements ThreadFactory {


        public Thread newThread(Runnable runnable) {
            // The counter is static and shared, so thread names run AWCN:0, AWCN:1 and so on
            // across all factory instances.
            int index = integer.getAndIncrement();

            Thread thread = new Thread(runnable, "AWCN:" + index);
            thread.setPriority(Thread.NORM_PRIORITY);

            return thread;
        }

    }

}
