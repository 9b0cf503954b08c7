package com.ali.user.mobile.core.service.impl;

import com.ali.user.mobile.core.config.GWUrlConfig;
import com.ali.user.mobile.core.service.RSAService;
import com.ali.user.mobile.rpc.DefaultInvocationHandler;
import com.ali.user.mobile.rpc.RpcFactory;
import com.ali.user.mobile.rpc.result.RSAPKeyResult;

/**
 * Asks the gateway for its key with the plain handler: the security handler needs this key itself.
 */
public class RSAServiceImpl implements RSAService {
    @Override
    public RSAPKeyResult getRsaKey() {
        return RpcFactory.getRpcProxy(RSAService.class,
                new DefaultInvocationHandler(GWUrlConfig.getMobileGW(), RSAService.class)).getRsaKey();
    }
}
