/*
 * Reply to a binding call: a data string, an SSO token and an extension map, plus fields for a
 * follow-up step such as a check code or an H5 page.
 */
package com.alipay.aliusergw.biz.shared.rpc.model;

import com.taobao.verify.Verifier;

import java.util.Map;

public class BindASORes {
    public String data;
    public String ssoToken;
    public Map<String, String> extMap;

    /**
     * This is a primitive long, so it reads 0 when unset rather than null.
     */
    public long hid;
    public String taobaoNick;
    public String h5Url;
    public String scene;
    public String checkCodeId;
    public String checkCodeUrl;
    public String token;

    public BindASORes() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
