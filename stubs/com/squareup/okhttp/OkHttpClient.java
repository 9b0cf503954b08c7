/* Replacement for the SPDY-proxy fork of the okhttp client that the spdu/spdc clients extend (no
 * okhttp release has its members). The static Property bits and Status say whether the proxy is
 * on; while Status is 2|1 and a proxy address is set, open(URL) goes through that address as a
 * plain HTTP proxy, sending the app key and secret as proxy credentials, else it connects
 * directly. Connections are kept in the client's pool until it is evicted. */
package com.squareup.okhttp;

import android.util.Base64;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class OkHttpClient {
    private int spdyRetryConnectionTime;
    private final ConnectionPool connectionPool = ConnectionPool.getDefault();

    public static class Property {
        private static int property;
        private static String token;
        private static String proxyIp;
        private static int proxyPort;

        public static synchronized void setPropery(int bits) {
            property = bits;
        }

        public static synchronized boolean getProperty(int bit) {
            return (property & bit) != 0;
        }

        public static synchronized void authenticationToken(String appKey, String appSecret) {
            token = Base64.encodeToString((appKey + ":" + appSecret).getBytes(), Base64.NO_WRAP);
        }

        public static synchronized void setSpdyProxy(String ip, int port) {
            proxyIp = ip;
            proxyPort = port;
        }

        public static synchronized String getSpdyProxyIP() {
            return proxyIp;
        }
    }

    public static class Status {
        private static int status;

        public static synchronized void setStatus(int value) {
            status = value;
        }

        public static synchronized int getStatus() {
            return status;
        }
    }

    public void setSpdyRetryConnectionTime(int times) {
        spdyRetryConnectionTime = times;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection conn;
        synchronized (Property.class) {
            if (Status.getStatus() == (2 | 1) && Property.proxyIp != null) {
                conn = (HttpURLConnection) url.openConnection(
                        new Proxy(Proxy.Type.HTTP, new InetSocketAddress(Property.proxyIp, Property.proxyPort)));
                if (Property.token != null) {
                    conn.setRequestProperty("Proxy-Authorization", "Basic " + Property.token);
                }
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
        }
        connectionPool.add(conn);
        return conn;
    }
}
