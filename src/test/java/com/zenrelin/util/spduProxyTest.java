/*
 * Checks what spduProxy reports for different combinations of proxy type, address and SpduClient
 * mode bits: its direct type, whether it uses SPDY and whether it is resolved. Also checks how
 * proxyFromSpdu maps each case to a java.net.Proxy.
 */
package com.zenrelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenrelin.client.SpduClient;

import java.net.InetSocketAddress;
import java.net.Proxy;

import org.junit.Test;

public class spduProxyTest {

    @Test
    public void theModeDecidesHowADirectConnectionIsMade() {
        // With both MODE_HTTP and MODE_SPDY set, the direct type is HTTP. With a null address the
        // proxy is not resolved.
        spduProxy both = new spduProxy(spduProxy.spduProxyType.DIRECT, null, SpduClient.MODE_HTTP | SpduClient.MODE_SPDY);
        assertEquals(spduProxy.spduProxyDirectType.HTTP, both.directType());
        assertFalse(both.resolved());

        // With SPDY mode and an address, the proxy is resolved. Being DIRECT, it still maps to
        // Proxy.NO_PROXY.
        spduProxy spdy = new spduProxy(spduProxy.spduProxyType.DIRECT, new InetSocketAddress("127.0.0.1", 8108), SpduClient.MODE_SPDY);
        assertTrue(spdy.isSpdy());
        assertTrue(spdy.resolved());
        assertSame(Proxy.NO_PROXY, spduProxy.proxyFromSpdu(spdy));

        // An address alone does not make it resolved: with MODE_DEFAULT, resolved() is false.
        spduProxy none = new spduProxy(spduProxy.spduProxyType.DIRECT, new InetSocketAddress("127.0.0.1", 80), SpduClient.MODE_DEFAULT);
        assertFalse(none.resolved());
    }

    @Test
    public void httpAndSocksProxiesMapToJavaProxies() {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", 3128);
        // Wrapping a java.net.Proxy copies its type. An HTTP proxy built this way is not SPDY and
        // maps back to an equal Proxy.
        spduProxy http = new spduProxy(new Proxy(Proxy.Type.HTTP, address));
        assertEquals(spduProxy.spduProxyType.HTTP, http.type());
        assertFalse(http.isSpdy());
        assertEquals(new Proxy(Proxy.Type.HTTP, address), spduProxy.proxyFromSpdu(http));

        // A SOCKS spduProxy in SPDY mode still reports HTTP as its direct type and maps to a SOCKS
        // Proxy.
        spduProxy socks = new spduProxy(spduProxy.spduProxyType.SOCKS, address, SpduClient.MODE_SPDY);
        assertEquals(spduProxy.spduProxyDirectType.HTTP, socks.directType());
        assertEquals(Proxy.Type.SOCKS, spduProxy.proxyFromSpdu(socks).type());
        assertSame(Proxy.NO_PROXY, spduProxy.proxyFromSpdu(new spduProxy(Proxy.NO_PROXY)));
    }
}
