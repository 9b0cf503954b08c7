/*
 * Login result fields: tokens and session values, account identifiers, and an extension map.
 */
package com.alipay.aliusergw.biz.shared.rpc.model;

import com.taobao.verify.Verifier;

import java.util.Map;

/**
 * 登录Response
 */
public class LoginResponse {
    public String data;
    public String ssotoken; //加密token
    public String thirdPartSession;
    public String taobaoNick;
    public String alipayAccountNo;
    public String securityTokenId;
    public String sid;
    /**
     * A boxed Long, so it stays null when not filled in, unlike the primitive havanaId in
     * BindAndLoginRes.
     */
    public Long havanaId;
    public Map<String, String> ext;

    public LoginResponse() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
