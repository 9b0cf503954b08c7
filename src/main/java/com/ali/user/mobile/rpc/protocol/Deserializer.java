/*
 * Turns received data into an object, reporting failure as an RpcException.
 */
package com.ali.user.mobile.rpc.protocol;

import com.ali.user.mobile.rpc.exception.RpcException;

public interface Deserializer {
    Object parser() throws RpcException;
}
