package com.ali.user.mobile.rpc;

import com.ali.user.mobile.core.config.GWUrlConfig;

import java.lang.reflect.InvocationHandler;

/**
 * <p>select the InvocationHandler, if the gwurl is taobao it return {@link SecurityInvocationHandler} or return the {@link DefaultInvocationHandler}</p>
 */
public class InvocationHandlerSelector {
	
	/**
	 * A new handler is built on every call, so its sequence counter starts again at 1; urls
	 * matched by GWUrlConfig get the security handler.
	 */
	public static InvocationHandler getHandler(String gwUrl, Class<?> serviceType) {
		boolean isDesEncryt = GWUrlConfig.isTaobaoGW(gwUrl);
		if(isDesEncryt) {
			return new SecurityInvocationHandler(gwUrl,serviceType);
		}else {
			return new DefaultInvocationHandler(gwUrl,serviceType);
		}
	}
}
