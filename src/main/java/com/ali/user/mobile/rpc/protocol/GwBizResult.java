/*
 * Generic gateway result with a success flag, a code, a message and a typed return value.
 */
package com.ali.user.mobile.rpc.protocol;

public class GwBizResult<T> {
    public boolean success;
    public Integer code;
    public String  message;

    public T       returnValue;
}
