/*
 * Register facade of the account gateway; each method's OperationType names the remote operation
 * it calls.
 */
package com.ali.user.mobile.register.service;

import com.ali.user.mobile.api.model.Result;
import com.ali.user.mobile.rpc.OperationType;
import com.alipay.aliusergw.biz.shared.processer.register.vo.EmailActivateRes;

/**
 * The account gateway's register facade.
 */
public interface UserRegisterService {
    /**
     * This method calls the verifyEmail operation: the annotation, not the method name, decides
     * the remote call.
     */
    @OperationType("com.alipay.aliusergw.register.verifyEmail")
    EmailActivateRes verifyEmailAndVerification(String token, String url);

    @OperationType("com.alipay.aliusergw.register.setPayPassword")
    Result<String> setPayPassword(String token, String mobileNo, String payPassword);
}
