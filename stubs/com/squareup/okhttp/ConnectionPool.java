/* Replacement for the okhttp fork's connection pool (see OkHttpClient): it keeps the connections
 * opened through it, and evictAll disconnects them. */
package com.squareup.okhttp;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class ConnectionPool {
    private static final ConnectionPool defaultPool = new ConnectionPool();
    private final List<HttpURLConnection> connections = new ArrayList<HttpURLConnection>();

    public static ConnectionPool getDefault() {
        return defaultPool;
    }

    synchronized void add(HttpURLConnection conn) {
        connections.add(conn);
    }

    public synchronized void evictAll() {
        for (HttpURLConnection conn : connections) {
            conn.disconnect();
        }
        connections.clear();
    }
}
