/*
 * Tests the HttpDns singleton against a local resolve server set through the httpdns.ips and
 * httpdns.port system properties. A lookup that misses returns null and leads to an asynchronous
 * POST, after which polling yields the chosen address. One instance and one server are shared by
 * all the tests, so each test sets its own reply first and uses host names no other test resolves.
 * The tests cover CDN-only queueing, setHosts, listener reports for a bad reply and a wrong IP,
 * answers with no address, and SpdcClient sending through the proxy address HttpDns names.
 */
package com.zenrelin.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanrevel.client.SpdcClient;
import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpDnsTest {
    private static HttpServer server;
    /**
     * Static and volatile because the test thread writes it and the server's handler thread reads
     * it for every request.
     */
    private static volatile String reply;
    /**
     * Records each request as "METHOD body" so a test can match the hosts that were sent; the
     * class-wide list keeps entries from earlier tests.
     */
    private static final List<String> bodies = new CopyOnWriteArrayList<String>();
    /**
     * Records the hdns header of each request, in the same order as bodies.
     */
    private static final List<String> headers = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/multi_dns_resolve", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            // Copies the request body until read reports no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            bodies.add(exchange.getRequestMethod() + " " + body.toString("UTF-8"));
            headers.add(exchange.getRequestHeaders().getFirst("hdns"));
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        // Set once for the class, before any test calls HttpDns.getInstance, so the singleton
        // resolves against this server.
        System.setProperty("httpdns.ips", "127.0.0.1");
        System.setProperty("httpdns.port", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Polls up to 300 times with a 50 ms pause, about 15 s in all, and gives null if no address
     * appears. Each poll is itself a lookup, so a miss can queue the host again.
     */
    private static String waitForIp(HttpDns dns, String host) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            String ip = dns.getIpByHttpDns(host);
            if (ip != null) {
                return ip;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void resolvesAHostThroughTheServerPreferringASpdyAddress() throws Exception {
        reply = "{\"dns\":[{\"host\":\"img.alicdn.com\",\"ips\":[{\"ip\":\"10.1.1.1\",\"spdy\":0},"
                + "{\"ip\":\"10.1.1.2\",\"spdy\":1}],\"ttl\":300,\"port\":0}],\"port\":8080}";
        HttpDns dns = HttpDns.getInstance();

        // The first lookup for a host is a miss: it returns null and leaves the resolving to a
        // background request.
        assertNull(dns.getIpByHttpDns("img.alicdn.com"));
        assertEquals("10.1.1.2", waitForIp(dns, "img.alicdn.com"));
        assertTrue(dns.isSupportSpdy("10.1.1.2"));
        // The port comes from the top-level "port" (8080), not the host entry's port of 0.
        assertEquals(8080, dns.getPort());
        // Uses the last body because earlier tests may already have posted. (?s) lets the dots
        // match across newlines in the body.
        assertTrue(bodies.get(bodies.size() - 1).matches("POST (?s).*img\\.alicdn\\.com.*"));
        // Index 0 is the first request recorded in this class run, so this checks the hdns header
        // format of whichever request came first.
        assertTrue(headers.get(0).startsWith("v=1.0&rand="));
    }

    @Test
    public void onlyCdnHostsAreQueuedOnAMissAndOthersNeedSetHosts() throws Exception {
        reply = "{\"dns\":[{\"host\":\"www.shop.test\",\"ips\":[{\"ip\":\"10.2.2.2\",\"spdy\":0}],\"ttl\":60}]}";
        HttpDns dns = HttpDns.getInstance();

        assertNull(dns.getIpByHttpDns("www.shop.test"));
        Thread.sleep(300);
        assertNull(dns.getIpByHttpDns("www.shop.test"));

        // The list is comma-separated and contains "bad host" with a space; the test expects the
        // valid name to be resolved anyway.
        dns.setHosts("www.shop.test,bad host");
        assertEquals("10.2.2.2", waitForIp(dns, "www.shop.test"));
        assertFalse(dns.isSupportSpdy("10.2.2.2"));
    }

    @Test
    public void aBadReplyOrAWrongIpIsReportedToTheListeners() throws Exception {
        final List<DnsEvent> events = new CopyOnWriteArrayList<DnsEvent>();
        HttpDns dns = HttpDns.getInstance();
        dns.addListener(new HttpDnsEventListener() {
            @Override
            public void getMessageFromHttpDns(DnsEvent event) {
                events.add(event);
            }
        });

        reply = "no json";
        dns.getIpByHttpDns("broken.alicdn.com");
        // Polls for up to about 15 s until the listener has received its first event.
        for (int i = 0; i < 300 && events.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(MessageType.RESLOVERROR, events.get(0).getMessageType());
        // Reports read "type: <name>, value: <detail>", and for a reply that can't be parsed the
        // detail starts with "ex:".
        assertTrue(events.get(0).report().startsWith("type: RESLOVERROR, value: ex:"));

        reply = "{\"dns\":[{\"host\":\"pic.taobaocdn.com\",\"ips\":[{\"ip\":\"10.3.3.3\",\"spdy\":0}],\"ttl\":60}]}";
        dns.getIpByHttpDns("pic.taobaocdn.com");
        assertNotNull(waitForIp(dns, "pic.taobaocdn.com"));
        // The event is read right after this call without waiting, so SetErrorByHost is expected
        // to notify the listeners on the calling thread.
        dns.SetErrorByHost("pic.taobaocdn.com");
        DnsEvent last = events.get(events.size() - 1);
        assertEquals(MessageType.IPERROR, last.getMessageType());
        assertEquals("type: IPERROR, value: pic.taobaocdn.com", last.report());
    }

    @Test
    public void aHostWithNoAddressIsLeftToTheLocalDns() throws Exception {
        reply = "{\"dns\":[{\"host\":\"empty.alicdn.com\",\"ips\":[],\"ttl\":60}]}";
        HttpDns dns = HttpDns.getInstance();

        assertNull(dns.getIpByHttpDns("empty.alicdn.com"));
        // Waits while the host is still in the pending query string, that is, until its request
        // has been answered.
        for (int i = 0; i < 300 && String.valueOf(dns.getArgOfString()).contains("empty.alicdn.com"); i++) {
            Thread.sleep(50);
        }
        // After an answer with an empty ips list, addHost returns false, the host stays unresolved
        // and it is not queued again.
        assertFalse(dns.addHost("empty.alicdn.com"));
        assertNull(dns.getIpByHttpDns("empty.alicdn.com"));
        assertFalse(String.valueOf(dns.getArgOfString()).contains("empty.alicdn.com"));
    }

    @Test
    public void anSpdcClientSendsItsRequestsThroughTheProxyThatHttpDnsNames() throws Exception {
        reply = "{\"dns\":[{\"host\":\"server.spdu.force\",\"ips\":[{\"ip\":\"127.0.0.1\",\"spdy\":1}],\"ttl\":60}]}";
        final List<String> proxied = new CopyOnWriteArrayList<String>();
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 8108), 0);
        proxy.createContext("/", exchange -> {
            proxied.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Proxy-Authorization"));
            byte[] out = "proxied".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        proxy.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            SpdcClient client = new SpdcClient(app, "shopkey", "secret");
            assertEquals("127.0.0.1", waitForIp(HttpDns.getInstance(), "server.spdu.force"));
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Fakes a connected Wi-Fi network and broadcasts CONNECTIVITY_ACTION. Idling the main
            // looper then runs the receivers registered for that broadcast.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // Polls for up to about 15 s until the SPDY proxy IP has been set in
            // OkHttpClient.Property, before any request is opened.
            for (int i = 0; i < 300 && OkHttpClient.Property.getSpdyProxyIP() == null; i++) {
                Thread.sleep(50);
            }
            // The expected Proxy-Authorization value is Basic over "key:secret", built from the
            // two strings passed to SpdcClient.
            String auth = "Basic " + Base64.getEncoder().encodeToString("shopkey:secret".getBytes());

            HttpURLConnection conn = client.open(new URL("http://shop.test/records"));
            assertEquals(200, conn.getResponseCode());
            // The proxy sees the absolute URL of shop.test together with the credentials, which
            // shows the request went through the proxy instead of straight to the host.
            assertEquals("[http://shop.test/records " + auth + "]", proxied.toString());
            client.close();
        } finally {
            // Runs in finally so the fixed port is freed even when an assertion fails.
            proxy.stop(0);
        }
    }
}
