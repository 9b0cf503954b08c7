/*
 * Abstract base for RPC requests, holding app identity and device, network and environment context
 * that subclasses such as BindASOReq inherit. Every field is a public String left null until set.
 */
package com.alipay.aliusergw.biz.shared.rpc.model;

import com.taobao.verify.Verifier;

public abstract class RpcCommonReq {
    public String appId;
    public String appKey;
    public String clientPostion;
    public String accessPoint;
    public String tid;
    public String productId;
    public String productVersion;
    public String utdid;
    /**
     * Kept as a String rather than a boolean, so an unset value is null and not false.
     */
    public String isPrisonBreak;
    public String systemType;
    public String systemVersion;
    public String mobileModel;
    public String mobileBrand;
    public String cellId;
    public String lacId;
    public String wifiMac;
    public String wifiNodeName;
    public String umidToken;
    public String apdid;
    /**
     * Environment data carried as raw JSON text; nothing here parses it.
     */
    public String taobaoEnvJson;
    public String alipayEnvJson;

    public RpcCommonReq() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
