/*
 * A single remote call whose result is returned as Object, failing with RpcException.
 */
package com.ali.user.mobile.rpc.transport;

import com.ali.user.mobile.rpc.exception.RpcException;

public interface RpcCaller {
    Object call() throws RpcException;
}
