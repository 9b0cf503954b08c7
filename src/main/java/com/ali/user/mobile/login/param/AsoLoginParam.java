/*
 * Serializable holder of public fields for a login request: app keys, device identifiers, a site
 * number, a token, two environment JSON strings and a map of extra string parameters. It has no
 * logic, and every field starts as null or zero.
 */
package com.ali.user.mobile.login.param;

import com.taobao.verify.Verifier;

import java.io.Serializable;
import java.util.Map;

public class AsoLoginParam implements Serializable {
    public String appKey;
    public String appId;
    public String utdid;
    public String ttid;
    public int site;
    public String from;
    public String asoToken;
    public String taobaoEnvJson;
    public String alipayEnvJson;
    public String deviceId;
    public String umidToken;
    public Map<String, String> externParams;
    public String apdid;

    public AsoLoginParam() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
