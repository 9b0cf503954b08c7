/*
 * Turns a call on a dynamic proxy into a gateway request. invoke checks the thread and the
 * OperationType annotation, then runs in order the interceptors registered in RpcFactory for the
 * method's annotations. It serializes the arguments with the subclass's serializer, sends them
 * through HttpCaller and deserializes the reply. The result and extra request parameters travel
 * through two thread-local slots that interceptors can read and write, so invoke returns whatever
 * the result slot holds after postHandle.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.core.util.ThreadUtil;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.interceptor.RpcInterceptor;
import com.ali.user.mobile.rpc.protocol.Deserializer;
import com.ali.user.mobile.rpc.protocol.Serializer;
import com.ali.user.mobile.rpc.transport.http.HttpCaller;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>handle rpc call
 * <ol>
 * 	<li>check whether call rpc in main thread</li>
 *  <li>get {@link OperationType} on the method, throw {@link IllegalStateException} if cant find the {@link OperationType}</li>
 *  <li>preHandle, handle {@link Annotation} which has registered</li>
 *  <li>handle single call</li>
 *  <li>postHandle</li>
 *  <li>return result</li>
 * </ol>
 * </p>
 */
public abstract class RpcInvocationHandler implements InvocationHandler{
	protected String gwUrl;
	protected Class<?> serviceType;
	/**
	 * Per-handler counter, incremented before use, so ids start at 1 and are unique only within
	 * one handler instance.
	 */
	private AtomicInteger rpcSequence = new AtomicInteger();
	
	/**
	 * Result slot for the current thread; interceptors receive the slot itself, so they can read
	 * or replace the value invoke returns.
	 */
	private static final ThreadLocal<Object> RETURN_VALUE = new ThreadLocal<Object>(); 
	
	/**
	 * Extra parameters a preHandle interceptor may store for the current thread; singleCall passes
	 * them to the serializer.
	 */
	private static final ThreadLocal<Map<String,Object>> EXT_PARAM = new ThreadLocal<Map<String,Object>>();
	
	public RpcInvocationHandler(String gwUrl,Class<?> serviceType) {
		this.gwUrl=gwUrl;
		this.serviceType=serviceType;
	}
	
	public String getGwUrl() {
		return gwUrl;
	}

	public void setGwUrl(String gwUrl) {
		this.gwUrl = gwUrl;
	}
	
	
    public Class<?> getServiceType() {
        return serviceType;
    }

    public void setServiceType(Class<?> serviceType) {
        this.serviceType = serviceType;
    }

    public abstract Serializer getSerializer(int id, String operationType, Object params);
    public abstract Deserializer getDeserializer(Type returnType, String data);
	
	private HttpCaller getTransport(Object reqData) {
		return new HttpCaller(gwUrl, reqData);
	}

	@SuppressWarnings("deprecation")
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		//check whether call rpc in main thread
		if (ThreadUtil.checkMainThread()) {
			throw new IllegalThreadStateException("can't in main thread call rpc .");
		}
		//get OperationType
		OperationType operationType = method.getAnnotation(OperationType.class);
		if (operationType == null) {
			throw new IllegalStateException("OperationType must be set.");
		}
		String operationTypeValue = operationType.value();
		Type retType = method.getGenericReturnType();
		//set the no result
		RETURN_VALUE.set(null);
		// Clearing both slots first keeps values from an earlier call on this thread out of this
		// one.
		EXT_PARAM.set(null);
		int id = rpcSequence.incrementAndGet();
		
		// preHandle runs outside the try, so a refusal propagates before any request is sent, and
		// postHandle is skipped.
		preHandle(proxy, serviceType, method, args);
		try {
			String data = singleCall(method, args, operationTypeValue, id);
			Deserializer deserializer = getDeserializer(retType, data);
			Object result = deserializer.parser();
			// For a void method the parsed value is dropped, and the slot stays null unless an
			// interceptor sets it.
			if (retType != void.class) {
				RETURN_VALUE.set(result);
			}
			
		} catch (RpcException e) {
			// postHandle is skipped on this path because the exception is rethrown.
			e.setOperationType(operationTypeValue);
			exceptionHandle(e);
		} catch (Exception e) {
			// Other failures, including transport errors that singleCall wraps in
			// RuntimeException, are only printed; postHandle still runs and the slot's value, null
			// unless an interceptor set it, is returned.
			e.printStackTrace();
		}
		postHandle(proxy, serviceType, method, args);
		return RETURN_VALUE.get();
	}
	
	private void preHandle(final Object proxy, final Class<?> clazz,final Method method, final Object[] args) {
		handleAnnotations(method.getAnnotations(), new Handle() {
			public boolean handle(RpcInterceptor rpcInterceptor, Annotation annotation) throws RpcException {
				// Returning false aborts the call with an RpcException built from 9 and the
				// interceptor's text.
				if (!rpcInterceptor.preHandle(proxy, RETURN_VALUE, clazz, method, args, annotation,EXT_PARAM)) {
					exceptionHandle(new RpcException(9, rpcInterceptor + "preHandle stop this call."));
					return false;
				}
				return true;
			}
		});
	}

	private void postHandle(final Object proxy, final Class<?> clazz,final Method method, final Object[] args) throws RpcException {
		handleAnnotations(method.getAnnotations(), new Handle() {
			public boolean handle(RpcInterceptor rpcInterceptor, Annotation annotation) throws RpcException {
				// Runs after the result is stored, so an interceptor can inspect or replace it;
				// the extra-parameter slot is not passed here.
				if (!rpcInterceptor.postHandle(proxy, RETURN_VALUE, clazz, method, args,annotation)) {
					exceptionHandle(new RpcException(9, rpcInterceptor + "postHandle stop this call."));
					return false;
				}
				return true;
			}
			
		});
	}

	private boolean handleAnnotations(Annotation[] annotations, Handle handle)throws RpcException {
		boolean ret = true;
		// run the registered interceptor of each annotation, stop at the first one that refuses
		for (Annotation annotation : annotations) {
			Class<? extends Annotation> clazz = annotation.annotationType();
			RpcInterceptor rpcInterceptor = RpcFactory.findRpcInterceptor(clazz);
			if (rpcInterceptor != null) {
				ret = handle.handle(rpcInterceptor, annotation);
				if (!ret) {
					return ret;
				}
			}
		}
		return ret;
	}
	
	private String singleCall(Method method, Object[] args, String operationType,int id) throws RpcException {
		//package paramters and operationType to Packet
		Serializer serializer = getSerializer(id, operationType, args);
		//pass the ext param
		if(EXT_PARAM.get()!=null) {
			serializer.setExtParam(EXT_PARAM.get());
		}
		Object packet = serializer.packet();
		// A non-Rpc exception from the transport is rethrown with its cause and never reaches the deserializer.
		String data = "";
		try {
			data = (String)getTransport(packet).call();
		} catch (RpcException e) {
			exceptionHandle(e);
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		//after pass the data, we should reset the param
		EXT_PARAM.set(null);
		// EXT_PARAM is reset here only on success; after a failure the next invoke clears it.
		return data;
	}
	
	private void exceptionHandle(RpcException e) {
		// Compiles without a throws clause, so RpcException is unchecked and leaves unchanged.
		throw e;
	}
	
	private interface Handle {
		boolean handle(RpcInterceptor rpcInterceptor, Annotation annotation)throws RpcException;
	}
}
