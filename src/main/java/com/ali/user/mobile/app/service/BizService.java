package com.ali.user.mobile.app.service;

/**
 * A service that calls the gateway through an RPC proxy of its facade.
 */
public abstract class BizService<T> {
    protected T mRpcProxy;
}
