package com.zenrelin.client;

import com.zenrelin.util.ByteArrayPool;
import com.zenrelin.util.SpduEventListener;
import com.zenrelin.util.SpduListenerManager;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.spdy.SpdyConnection;

/**
 *
 * <p>
 * SpduClient provides all APIs and APIs dealer like ordinary okhttp client.
 *
 * <p>
 * SpduClient keeps a shared manager for SpduEvent listeners.
 */
public class SpduClient extends OkHttpClient {

    protected static final String TAG = "SPDU_OkHttpClient";                // 用于logcat里标志
    /**
     * SpdyEventListener manager
     */
    public static SpduListenerManager listenerManager = new SpduListenerManager();

    /**
     * ByteArrayPool manager
     */
    private static final int INIT_BUFFER_SIZE = 2;
    private static final int BUFFER_SIZE = 10;
    /**
     * The pool is capped at 10 window sizes and starts with 2 buffers of one window each. For
     * example, a 65536-byte window gives a 655360-byte cap.
     */
    public static ByteArrayPool bufferPool = new ByteArrayPool(BUFFER_SIZE * SpdyConnection.getWindowSize(), INIT_BUFFER_SIZE,
							SpdyConnection.getWindowSize());

    /**
     * constructor.
     */
    public SpduClient() throws IllegalArgumentException {
        super();

        // Property and Status are static on OkHttpClient, so building any client resets these
        // values for all clients.
        OkHttpClient.Property.setPropery(2);
        OkHttpClient.Status.setStatus(2);
        setSpdyRetryConnectionTime(2);
    }

    /**
     * the HTTP request's mode, as default mode. (spdu does nothing special)
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * the HTTP request's mode, as HTTP mode.
     */
    public static final int MODE_HTTP = 1 << 0;
    /**
     * the HTTP request's mode, as SPDY mode.
     */
    public static final int MODE_SPDY = 1 << 1;
    /**
     * the HTTP request's mode, as TLS mode.
     */
    public static final int MODE_TLS = 1 << 2;

    /**
     * add observer for Spdu. Listener for SpduEvent.
     */
    public static void addListener(SpduEventListener listener) throws NullPointerException {
        // The field is public and can be set to null from outside, so it is recreated before use.
        if (listenerManager == null) {
            listenerManager = new SpduListenerManager();
        }
        listenerManager.addSpduEventListener(listener);
    }

    /**
     * del observer for Spdu. Listener for SpduEvent.
     */
    public static void delListener(SpduEventListener listener) throws NullPointerException {
        if (listenerManager == null) {
            listenerManager = new SpduListenerManager();
        }
        listenerManager.deleteSpduEventListener(listener);
    }

    /**
     * close current okhttp client.
     * 关闭连接池里的所有连接
     */
    public void close() {
        // Also empties the shared default pool, which drops its connections for every other user
        // of that pool.
        if (this.getConnectionPool() != null) {
            this.getConnectionPool().evictAll();
        }
        ConnectionPool.getDefault().evictAll();
    }
}
