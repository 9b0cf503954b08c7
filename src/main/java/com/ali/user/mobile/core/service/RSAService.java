/*
 * Gateway facade that fetches the RSA public key used for encrypted calls.
 */
package com.ali.user.mobile.core.service;

import com.ali.user.mobile.rpc.OperationType;
import com.ali.user.mobile.rpc.result.RSAPKeyResult;

public interface RSAService {
    @OperationType("com.alipay.aliusergw.rsa.getRsaKey")
    RSAPKeyResult getRsaKey();
}
