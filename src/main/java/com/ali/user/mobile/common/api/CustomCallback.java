/*
 * Callback that receives one result value of type T.
 */
package com.ali.user.mobile.common.api;

public interface CustomCallback<T> {
    void result(T result);
}
