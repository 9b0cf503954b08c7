/*
 * Every getter asks RpcFactory for a proxy of its facade, aimed at the account gateway. The
 * handler is the one InvocationHandlerSelector picks for that URL and facade.
 */
package com.ali.user.mobile.app.service;

import com.ali.user.mobile.core.config.GWUrlConfig;
import com.ali.user.mobile.register.service.UserRegisterService;
import com.ali.user.mobile.rpc.InvocationHandlerSelector;
import com.ali.user.mobile.rpc.RpcFactory;

/**
 * The account gateway's facades, as RPC proxies.
 */
public class BizServiceManager {
    /**
     * The gateway URL is read from the system property on every call, so a changed aliuser.gw.url
     * takes effect at the next getter call.
     */
    private static <T> T service(Class<T> facade) {
        return RpcFactory.getRpcProxy(facade, InvocationHandlerSelector.getHandler(GWUrlConfig.getUserGW(), facade));
    }

    public static BindLoginService getBindLoginService() {
        return service(BindLoginService.class);
    }

    public static UserLoginService getUserLoginService() {
        return service(UserLoginService.class);
    }

    public static UserRegisterService getUserRegisterService() {
        return service(UserRegisterService.class);
    }
}
