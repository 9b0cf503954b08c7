/*
 * Runs a RequestTask's callable on one thread while another thread waits in get. It then registers
 * a pending FutureResponse with RemoteGetterHelper and checks that cancelling it frees a waiter
 * and removes the handle, so a second cancel finds nothing.
 */
package anetwork.channel.aidl.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestTaskTest {

    @Test
    public void getBlocksUntilTheCallHasRun() throws Exception {
        final RequestTask task = new RequestTask(new Callable<String>() {
            @Override
            public String call() {
                return "reply";
            }
        });
        final Object[] result = new Object[1];
        Thread caller = new Thread() {
            @Override
            public void run() {
                try {
                    result[0] = task.call();
                } catch (Exception e) {
                    // The exception is stored in place of the reply, so the equality check below
                    // fails with it visible.
                    result[0] = e;
                }
            }
        };
        caller.start();
        // Returns only after the caller thread has run the callable; join then makes the stored
        // result visible to this thread.
        task.get();
        caller.join();
        assertEquals("reply", result[0]);
    }

    @Test
    public void cancelReleasesTheWaiterAndDropsThePendingHandle() throws Exception {
        // A null callable is enough here because only cancel and the wait are used.
        RequestTask task = new RequestTask(null);
        FutureResponse pending = new FutureResponse();
        RemoteGetterHelper.addTask(pending);
        assertFalse(task.isDone(pending));

        assertTrue(task.cancel(pending));
        task.get();
        assertTrue(task.isDone(pending));
        // The first cancel dropped the handle, so a repeat reports false.
        assertFalse(task.cancel(pending));
    }
}
