/*
 * Hooks at three points around a proxied call: before it, after it, and when it fails with an
 * RpcException.
 */
package com.ali.user.mobile.rpc.interceptor;

import com.ali.user.mobile.rpc.exception.RpcException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Runs around the calls whose method carries the annotation it is registered for (RpcFactory.addRpcInterceptor).
 */
public interface RpcInterceptor {
    /**
     * All three hooks get the proxy, its interface, the method, the arguments and the matching
     * annotation. Only preHandle also gets the end-parameter map, and only exceptionHandle gets
     * the exception.
     */
    boolean preHandle(Object interfaceProxy, ThreadLocal<Object> argsTL, Class<?> interfaceClass, Method method,
                      Object[] args, Annotation annotation, ThreadLocal<Map<String, Object>> endParamMap) throws RpcException;

    boolean postHandle(Object interfaceProxy, ThreadLocal<Object> argsTL, Class<?> interfaceClass, Method method,
                       Object[] args, Annotation annotation) throws RpcException;

    /**
     * Declared to throw RpcException, so it can rethrow the exception it was given or replace it.
     */
    boolean exceptionHandle(Object interfaceProxy, ThreadLocal<Object> argsTL, Class<?> interfaceClass, Method method,
                            Object[] args, RpcException exception, Annotation annotation) throws RpcException;
}
