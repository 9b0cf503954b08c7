/*
 * Runs TimeStampManager against a local HTTP server that stands in for the mtop gateway, whose URL
 * is given through a system property. Each test sets the reply body and a fresh latch before
 * triggering a pull. The listener logs start and received events and counts the current latch
 * down, so await blocks until the asynchronous pull has finished. Assertions then check the
 * manager's state, its time estimate and the event order.
 */
package com.taobao.tao.timestamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.MtopProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeStampManagerTest {
    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private volatile String reply;
    /**
     * The query string of every request, in arrival order, so a test can check which api and
     * version were asked for.
     */
    private final List<String> queries = new CopyOnWriteArrayList<String>();
    private final List<String> events = new CopyOnWriteArrayList<String>();
    /**
     * Replaced before each expected pull; the listener counts down whichever latch is current when
     * onReceived fires.
     */
    private volatile CountDownLatch received;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the OS choose a free port; the chosen port is read back when the gateway URL
        // property is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gw", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // Sends the current reply with status 200 and its exact byte length, then closes the
            // body so the client sees a complete response.
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        // Set before any manager is created in a test, so every pull in a test goes to this
        // server.
        System.setProperty(MtopProxy.GATEWAY_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/gw");
    }

    @After
    public void stopGateway() {
        // Cleared after each test so the next test's URL, with its new port, is the only one in
        // effect.
        System.clearProperty(MtopProxy.GATEWAY_URL_PROPERTY);
        server.stop(0);
    }

    private TimeStampManager manager() {
        TimeStampManager manager = new TimeStampManager();
        manager.addTimeStampStateListener(new TimeStampStateListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onReceived(int timeFlag) {
                events.add("received " + timeFlag);
                received.countDown();
            }
        });
        return manager;
    }

    @Test
    public void estimatesTheServerTimeFromTheGatewaysTimestamp() throws Exception {
        reply = "{\"api\":\"mtop.common.getTimestamp\",\"v\":\"*\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"t\":\"1000000\"}}";
        TimeStampManager manager = manager();
        received = new CountDownLatch(1);

        manager.onCreated();
        // pullTimeStamp(false) returns false here while the result still arrives later through the
        // listener, so the test waits on the latch rather than on the return value.
        assertFalse(manager.pullTimeStamp(false));
        assertTrue(received.await(15, TimeUnit.SECONDS));
        assertEquals(TimeStampManager.TIME_FLAG_LOADED, manager.getTimeStampState());
        assertTrue(queries.get(0).startsWith("api=mtop.common.getTimestamp&v=*"));
        // The reply's t is 1000000. Once the shadow clock is advanced by 3 s, the estimate is
        // 1003000, so the manager adds the SystemClock time elapsed since the reply, in
        // milliseconds, to the server value.
        assertEquals(1000000L, manager.getCurrentTimeStamp());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertEquals(1003000L, manager.getCurrentTimeStamp());
        assertEquals("[start, received 1]", events.toString());
    }

    @Test
    public void aFailedReplyIsAnErrorAndTheNextReadPullsAgain() throws Exception {
        reply = "{\"api\":\"mtop.common.getTimestamp\",\"v\":\"*\",\"ret\":[\"FAIL_SYS_SERVICE_ERROR::busy\"]}";
        TimeStampManager manager = manager();
        received = new CountDownLatch(1);
        // No time has been loaded yet, so this read starts a pull (the first "start" event) and
        // returns a value that is kept to compare with the later read.
        long before = manager.getCurrentTimeStamp();
        assertTrue(received.await(15, TimeUnit.SECONDS));
        assertEquals(TimeStampManager.TIME_FLAG_ERROR, manager.getTimeStampState());

        // The ret is SUCCESS but t is not a number; the state still ends as TIME_FLAG_ERROR, so a
        // value that can't be parsed counts as a failure.
        reply = "{\"api\":\"mtop.common.getTimestamp\",\"v\":\"*\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"t\":\"soon\"}}";
        received = new CountDownLatch(1);
        // Because the state is ERROR, this read starts another pull (the second "start"), and it
        // returns the same value as the first read.
        assertEquals(before, manager.getCurrentTimeStamp());
        assertTrue(received.await(15, TimeUnit.SECONDS));
        assertEquals(TimeStampManager.TIME_FLAG_ERROR, manager.getTimeStampState());
        // Each failure is reported to the listener with flag -1, and each pull is preceded by its
        // own start event.
        assertEquals("[start, received -1, start, received -1]", events.toString());
    }
}
