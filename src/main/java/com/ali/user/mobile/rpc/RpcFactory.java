package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.interceptor.RpcInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>init the proxy ,register the interceptor</p>
 */
public class RpcFactory {

	/**
	 * One interceptor per annotation type; a later registration replaces the earlier one. The
	 * concurrent map lets registration run while calls read it.
	 */
	protected static final Map<Class<? extends Annotation>, RpcInterceptor> rpcInterceptors=new ConcurrentHashMap<Class<? extends Annotation>, RpcInterceptor>();

	/**
	 * get the service proxy (dynamic proxy)
	 * @param serviceType must be a interface
	 * @param handler the InvocationHandler
	 * @return return the proxy of serviceType
	 */
	public static <T> T getRpcProxy(Class<T> serviceType, InvocationHandler handler) {
		// serviceType must be an interface or Proxy throws IllegalArgumentException; every method
		// call on the returned proxy goes to handler.invoke.
		return (T) Proxy.newProxyInstance(serviceType.getClassLoader(), new Class<?>[] { serviceType }, handler);
	}

	/**
	 * register the RpcInterceptor
	 * @param clazz the Annotation Class
	 * @param rpcInterceptor the interceptor used to handle the {@code clazz}
	 */
	public static void addRpcInterceptor(Class<? extends Annotation> clazz, RpcInterceptor rpcInterceptor) {
		// A null interceptor is ignored, so any existing entry for clazz is kept.
		if (rpcInterceptor != null) {
			rpcInterceptors.put(clazz, rpcInterceptor);
		}
	}
	
	/**
	 * find the RpcInterceptor for {@code clazz}
	 * @param clazz the Annotation Class
	 * @return the finded RpcInterceptor
	 */
	public static RpcInterceptor findRpcInterceptor(Class<? extends Annotation> clazz){
		// Returns null when nothing is registered; callers then skip that annotation.
		return rpcInterceptors.get(clazz);
	}
}
