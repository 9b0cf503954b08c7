/*
 * Holds the raw bytes received; the array is kept as given, not copied.
 */
package com.ali.user.mobile.core.net.transport;

/**
 * The body a Transport received.
 */
public class Response {
    private byte[] mResData;

    public Response(byte[] resData) {
        mResData = resData;
    }

    public byte[] getResData() {
        return mResData;
    }
}
