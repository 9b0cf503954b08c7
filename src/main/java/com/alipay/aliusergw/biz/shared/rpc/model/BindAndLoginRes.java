/*
 * Result of a combined bind and login, wrapping a LoginResponse with the havanaId, check-code
 * fields, both token forms, an H5 URL, a next-step code and extras.
 */
package com.alipay.aliusergw.biz.shared.rpc.model;

import com.taobao.verify.Verifier;

import java.util.Map;

public class BindAndLoginRes {
    public LoginResponse loginResponse;
    /**
     * A primitive long here, so it reads 0 when unset, while LoginResponse keeps its own havanaId
     * as a nullable Long.
     */
    public long havanaId;
    public String ccId;
    public String ccUrl;
    public String signToken; // 加密token
    public String token; 	//解密token   
    public String h5Url;
    // 下一步动作
    public String nextCode;
    public Map<String, String> ext;

    public BindAndLoginRes() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
