/* Replacement for the okhttp fork's SPDY connection (see OkHttpClient): only its flow-control
 * window size, the SPDY/3 default of 64 KiB, is asked for. */
package com.squareup.okhttp.internal.spdy;

public class SpdyConnection {
    public static int getWindowSize() {
        return 65536;
    }
}
