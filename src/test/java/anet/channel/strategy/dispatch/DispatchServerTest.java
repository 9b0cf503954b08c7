/*
 * Runs the dispatch code against a local HTTP server that records each request's query and body.
 * The server answers with a fixed JSON host list and with a status code the tests can switch. The
 * first test checks that an update reaches listeners as DNSSUCCESS with the parsed reply, that the
 * query carries an HMAC-SHA1 sign the test recomputes, and that a 500 reply gives DNSFAIL. The
 * other tests check how getUrl splits parameters between the URL and the form, how a server IP
 * overrides the domain, and how listener removal works.
 */
package anet.channel.strategy.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import anet.channel.GlobalAppRuntimeInfo;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatchServerTest {
    private static HttpServer gateway;
    private static int port;
    /**
     * The test thread writes this value and the server's handler thread reads it, hence volatile.
     */
    private static volatile int status = 200;
    /**
     * The server thread appends to this list while the test thread reads it, so the list must
     * handle concurrent access.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void startDispatchServer() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back after start.
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/amdc/mobileDispatch", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            // This loop reads the whole form body; read returns -1 at the end of the body.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            // Each request is stored as "query | body" so the test can split the two apart.
            requests.add(exchange.getRequestURI().getRawQuery() + " | " + body.toString("UTF-8"));
            byte[] out = "{\"dns\":[{\"host\":\"gw.shop\",\"ips\":[\"127.0.0.1\"]}]}".getBytes("UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        gateway.start();
        port = gateway.getAddress().getPort();
        // The expected URLs in the second test carry this port.
        System.setProperty("dispatch.port", String.valueOf(port));
        // This is the signing key that the code under test uses; the first test recomputes the
        // sign with the same value.
        System.setProperty("securityguard.appsecret", "shop-secret");
    }

    @AfterClass
    public static void stopDispatchServer() {
        gateway.stop(0);
    }

    private static DispatchEvent nextEvent(final BlockingQueue<DispatchEvent> events) throws InterruptedException {
        // poll waits at most 15 seconds and returns null on timeout, so a lost event fails at the
        // next field access.
        return events.poll(15, TimeUnit.SECONDS);
    }

    @Test
    public void aSignedStrategyRequestBringsTheServersReplyToTheListeners() throws Exception {
        final BlockingQueue<DispatchEvent> events = new LinkedBlockingQueue<DispatchEvent>();
        GlobalAppRuntimeInfo.setAppKey("12345");
        DispatchServer.getInstance().setServerDomain("127.0.0.1");
        DispatchCore.addListener(new IDispatchEventListener() {
            @Override
            public void onEvent(DispatchEvent event) {
                events.add(event);
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("appkey", "12345");
        params.put("domain", "gw.shop");
        params.put("netType", "wifi");
        status = 200;
        DispatchCore.update(params);

        DispatchEvent event = nextEvent(events);
        assertEquals(DispatchEvent.DNSSUCCESS, event.eventType);
        assertEquals("gw.shop", ((JSONObject) event.extraObject).getJSONArray("dns").getJSONObject(0).getString("host"));
        String[] request = requests.get(requests.size() - 1).split(" \\| ");
        // Only netType goes into the form body; the other parameters travel in the query.
        assertEquals("netType=wifi", request[1]);
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : request[0].split("&")) {
            // Each query pair is split at '='; a pair with no value would fail here.
            query.put(pair.split("=")[0], pair.split("=")[1]);
        }
        // The fields are joined by '&' in a fixed order and left empty where not supplied. Only
        // appkey, domain, netType and the request's own t are filled, and the string ends with a
        // trailing '&'.
        String signed = "12345&gw.shop&&&&&&&&&wifi&&&&&&" + query.get("t") + "&";
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("shop-secret".getBytes("UTF-8"), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(signed.getBytes("UTF-8"))) {
            // Each byte becomes two lowercase hex digits, the form in which the sign is compared.
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), query.get("sign"));

        status = 500;
        // One known server IP, the loopback address, stays valid for another minute, so the
        // failing request again reaches the local server.
        DispatchServer.getInstance().setServerIp(new ArrayList<String>(Arrays.asList("127.0.0.1")), System.currentTimeMillis() + 60000);
        DispatchCore.update(params);
        assertEquals(DispatchEvent.DNSFAIL, nextEvent(events).eventType);
        // After the failure, the server IP is reported as needing an update again.
        assertTrue(DispatchServer.getInstance().isNeedUpdateServerIp());
    }

    @Test
    public void theUrlCarriesTheSignedKeysAndLeavesTheRestAsFormFields() {
        DispatchServer server = DispatchServer.getInstance();
        server.setServerDomain("dispatch.local");
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appkey", "12345");
        params.put("netType", "wifi");
        params.put("domain", "gw.shop a");
        params.put("sign", "s1");

        assertTrue(server.isNeedUpdateServerIp());
        // The keys kept in the URL appear in the map's insertion order, and the space in the
        // domain is encoded as %20.
        assertEquals("http://dispatch.local:" + port + "/amdc/mobileDispatch?appkey=12345&domain=gw.shop%20a&sign=s1",
                server.getUrl(false, 0, params));
        // getUrl removes the URL keys from the map, leaving only netType for the form body.
        assertEquals("{netType=wifi}", params.toString());

        List<String> ips = new ArrayList<String>(Arrays.asList("10.0.0.1"));
        server.setServerIp(ips, System.currentTimeMillis() + 60000);
        assertFalse(server.isNeedUpdateServerIp());
        // With a fresh server IP, the URL uses that IP instead of the domain, and it has no query
        // when params is null.
        assertEquals("http://10.0.0.1:" + port + "/amdc/mobileDispatch", server.getUrl(false, 3, null));
        server.clearServerIp("10.0.0.1");
        assertTrue(server.isNeedUpdateServerIp());
        // Clearing the only IP makes the URL fall back to the domain.
        assertEquals("http://dispatch.local:" + port + "/amdc/mobileDispatch", server.getUrl(false, 0, null));
    }

    @Test
    public void dispatchEventsReachTheListenersUntilRemoved() {
        final List<DispatchEvent> events = new ArrayList<DispatchEvent>();
        IDispatchEventListener listener = new IDispatchEventListener() {
            @Override
            public void onEvent(DispatchEvent event) {
                events.add(event);
            }
        };
        DispatchListenerManager.getInstance().addListener(listener);
        DispatchEvent event = new DispatchEvent(DispatchEvent.DNSSUCCESS, "{}");
        DispatchListenerManager.getInstance().fireEvent(event);
        DispatchListenerManager.getInstance().removeListener(listener);
        DispatchListenerManager.getInstance().fireEvent(event);
        // Only the event fired before removal was delivered.
        assertEquals(1, events.size());
        assertSame(event, events.get(0));
    }
}
