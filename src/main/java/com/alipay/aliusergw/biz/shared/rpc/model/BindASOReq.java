/*
 * Request for a binding call, carrying an app name, login id and password, a check code with its
 * ccId, and an external account, along with the device fields of RpcCommonReq.
 */
package com.alipay.aliusergw.biz.shared.rpc.model;

import com.taobao.verify.Verifier;

/**
 * 绑定缓登录关系请求
 */
public class BindASOReq extends RpcCommonReq{
    public String appName;
    public String loginId;
    public String password;
    public String checkCode;
    public String externalAccount;
    public String ccId;

    public BindASOReq() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
