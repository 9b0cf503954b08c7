/*
 * Login facade of the account gateway; each method's OperationType names the remote operation it
 * calls.
 */
package com.ali.user.mobile.app.service;

import com.ali.user.mobile.api.model.Result;
import com.ali.user.mobile.rpc.OperationType;

import java.util.Map;

/**
 * The account gateway's login facade.
 */
public interface UserLoginService {
    @OperationType("com.alipay.aliusergw.login.applyToken")
    Result<String> applyToken(String sid, String ecode, Map<String, String> extMap);
}
