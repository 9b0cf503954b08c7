/*
 * Drives a SyncAccsTaskFuture from a second thread the way a response source would: it sets the
 * code, the headers and body chunks, then finishes, while the test thread blocks in the timed get.
 * The second test checks that cancelling reports to the wrapped task but leaves the future
 * unfinished.
 */
package anetwork.channel.accs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import anetwork.channel.Response;
import anetwork.channel.statist.StatisticData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class SyncAccsTaskFutureTest {

    @Test
    public void theTimedGetWaitsForTheFinishAndGivesCodeHeadersAndBody() throws Exception {
        final SyncAccsTaskFuture future = new SyncAccsTaskFuture(new AccsTask());
        final StatisticData stat = new StatisticData();
        final Map<String, List<String>> header = Collections.singletonMap("Content-Type", Arrays.asList("text/plain"));
        new Thread() {
            @Override
            public void run() {
                future.setHttpCode(200);
                future.setHeader(header);
                // Only the given count of bytes is kept from each buffer. 5 of "hello world" gives
                // "hello" and 6 of " there" gives " there", so the body adds up to "hello there".
                future.writeData("hello world".getBytes(), 5);
                future.writeData(" there".getBytes(), 6);
                // onFinish comes last because the timed get returns only once it has run.
                future.onFinish(stat);
            }
        }.start();

        // The five seconds bound the wait, so a future that never finishes fails with
        // TimeoutException instead of hanging the run.
        Response response = (Response) future.get(5, TimeUnit.SECONDS);
        assertEquals(200, response.getStatusCode());
        assertArrayEquals("hello there".getBytes(), response.getBytedata());
        assertSame(header, response.getConnHeadFields());
        assertSame(stat, response.getStatisticData());
        assertTrue(future.isDone());
    }

    @Test
    public void cancelTellsTheTaskAndATimeoutThrows() throws Exception {
        AccsTask task = new AccsTask();
        SyncAccsTaskFuture future = new SyncAccsTaskFuture(task);

        assertTrue(future.cancel(true));
        // Cancelling hands finish code -5 to the task.
        assertEquals(Integer.valueOf(-5), task.getFinishCode());
        try {
            // No result was ever set, so even after cancel the timed get runs out and throws.
            future.get(50, TimeUnit.MILLISECONDS);
            fail();
        } catch (TimeoutException expected) {
        }
        try {
            // The untimed get is refused outright with this message instead of blocking.
            future.get();
            fail();
        } catch (RuntimeException e) {
            assertEquals("NOT SUPPORT!", e.getMessage());
        }
    }
}
