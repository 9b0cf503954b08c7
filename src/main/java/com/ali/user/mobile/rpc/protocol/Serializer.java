/*
 * Builds the request body for a call, with optional extra parameters.
 */
package com.ali.user.mobile.rpc.protocol;

import com.ali.user.mobile.rpc.exception.RpcException;

public interface Serializer {
    Object packet() throws RpcException;

    void setExtParam(Object extParam) throws RpcException;
}
