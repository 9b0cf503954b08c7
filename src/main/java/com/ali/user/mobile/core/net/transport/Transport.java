/*
 * Sends a request asynchronously; the Future yields the received response.
 */
package com.ali.user.mobile.core.net.transport;

import java.util.concurrent.Future;

public interface Transport {
    Future<Response> execute(Request request);
}
