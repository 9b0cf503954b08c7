/*
 * Process-wide transport that hands each request to one shared HttpManager and returns its Future.
 */
package com.ali.user.mobile.rpc.transport.http;

import com.ali.user.mobile.core.net.transport.Request;
import com.ali.user.mobile.core.net.transport.Response;
import com.ali.user.mobile.core.net.transport.Transport;

import java.util.concurrent.Future;

public class HttpTransport implements Transport {

    private static HttpTransport INSTANCE;
    private static Object        mLock = new Object();

    public static HttpTransport getInstance() {
        // Created on first use; the second null check inside the lock stops a thread that waited
        // on the lock from building another instance.
        if (INSTANCE == null) {
            synchronized (mLock) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpTransport();
                }
            }
        }
        return INSTANCE;
    }

    private HttpManager mHttpManager;

    private HttpTransport(){
        mHttpManager = new HttpManager();
    }

    @Override
    public Future<Response> execute(Request request) {
        return mHttpManager.execute(request);
    }

}
