/*
 * Supplies the JSON serializer and deserializer; the inherited invoke does all the dispatch,
 * interceptor and transport work and calls these two factory methods once per proxied call.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.protocol.Deserializer;
import com.ali.user.mobile.rpc.protocol.Serializer;
import com.ali.user.mobile.rpc.protocol.json.JsonDeserializer;
import com.ali.user.mobile.rpc.protocol.json.JsonSerializer;

import java.lang.reflect.Type;

/**
 * <p>the default InvocationHandler, provide the default serializer and deserializer</p>
 */
public final class DefaultInvocationHandler extends RpcInvocationHandler{

	public DefaultInvocationHandler(String gwUrl, Class<?> serviceType) {
		super(gwUrl, serviceType);
	}

	public Serializer getSerializer(int id, String operationType, Object params) {
		// The id is that handler's freshly incremented sequence number, so each request packet
		// carries a new id.
		return new JsonSerializer(id, operationType, params);
	}
	
	public Deserializer getDeserializer(Type returnType, String data) {
		return new JsonDeserializer(returnType, data);
	}
}
