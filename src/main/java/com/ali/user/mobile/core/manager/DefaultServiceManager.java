/*
 * Exposes the RSA service through the static factory inherited from ServiceManager by requesting
 * RSAServiceImpl.
 */
package com.ali.user.mobile.core.manager;

import com.ali.user.mobile.core.service.RSAService;
import com.ali.user.mobile.core.service.impl.RSAServiceImpl;

public class DefaultServiceManager extends ServiceManager {
    /**
     * RSA服务
     *
     * @return
     */
    public static final RSAService getURSAServicee() {
        // Returns null when the factory cannot construct RSAServiceImpl.
        return factory.getService(RSAServiceImpl.class);
    }
}
