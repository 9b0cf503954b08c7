package com.ali.user.mobile.rpc.interceptor;

import com.ali.user.mobile.rpc.exception.RpcException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * user module injection interceptor
 * 
 */
public class MyRpcInterceptor implements RpcInterceptor {

    /**
     * 前置拦截
     * 
     * @param interfaceProxy 接口类proxy
     * @param argsTL 方法参数
     * @param interfaceClass 接口类
     * @param method 调用方法
     * @param args 方法参数
     * @param annotation 注解
     * @throws RpcException
     */
    @Override
    public boolean preHandle(Object interfaceProxy, ThreadLocal<Object> argsTL,
                             Class<?> interfaceClass, Method method, Object[] args, Annotation annotation,
                             ThreadLocal<Map<String, Object>> endParamMap) throws RpcException {
        return false;
    }

    /**
     * 后置拦截
     * 
     * @param interfaceProxy 接口类proxy
     * @param argsTL 方法参数
     * @param interfaceClass 接口类
     * @param method 调用方法
     * @param args 方法参数
     * @param annotation 注解
     */
    @Override
    public boolean postHandle(Object interfaceProxy, ThreadLocal<Object> argsTL,
                              Class<?> interfaceClass, Method method, Object[] args, Annotation annotation)
        throws RpcException {
        return false;
    }

    /**
     * 异常拦截
     * 
     * @param interfaceProxy 接口类proxy
     * @param argsTL 方法参数
     * @param interfaceClass 接口类
     * @param method 调用方法
     * @param args 方法参数
     * @param exception RpcException 的exception
     * @param annotation 注解
     */
    @Override
    public boolean exceptionHandle(Object interfaceProxy, ThreadLocal<Object> argsTL,
                                   Class<?> interfaceClass, Method method, Object[] args, RpcException exception,
                                   Annotation annotation) throws RpcException {
        return false;
    }

}
