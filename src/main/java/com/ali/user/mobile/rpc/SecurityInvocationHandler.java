/*
 * Plugs the security-JSON serializer and deserializer into the shared invoke flow;
 * InvocationHandlerSelector picks this handler for gateway URLs that GWUrlConfig.isTaobaoGW
 * accepts.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.protocol.Deserializer;
import com.ali.user.mobile.rpc.protocol.Serializer;
import com.ali.user.mobile.rpc.protocol.securityjson.SecurityDeserializer;
import com.ali.user.mobile.rpc.protocol.securityjson.SecuritySerializer;

import java.lang.reflect.Type;

/**
 * <p>the InvocationHandler for the taobao gateway, provide the security serializer and deserializer</p>
 */
public class SecurityInvocationHandler extends RpcInvocationHandler {
	public SecurityInvocationHandler(String gwUrl, Class<?> serviceType) {
		super(gwUrl, serviceType);
	}

	@Override
	public Serializer getSerializer(int id, String operationType, Object params) {
		SecuritySerializer serializer = new SecuritySerializer(operationType, params);
		// Unlike the JSON handler, the sequence id goes in through a setter after construction, so
		// it must be set before the packet is built.
		serializer.setId(id);
		return serializer;
	}

	@Override
	public Deserializer getDeserializer(Type returnType, String data) {
		return new SecurityDeserializer(returnType, data);
	}
}
