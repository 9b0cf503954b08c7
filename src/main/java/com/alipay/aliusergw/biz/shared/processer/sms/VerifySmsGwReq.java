/*
 * Serializable request holding a mobile number and the SMS code the user typed, plus an apdid, on
 * top of the fields inherited from GwCommonReq.
 */
package com.alipay.aliusergw.biz.shared.processer.sms;

import com.alipay.aliusergw.biz.shared.processer.GwCommonReq;
import com.taobao.verify.Verifier;

import java.io.Serializable;

public class VerifySmsGwReq extends GwCommonReq implements Serializable {
    // 手机号码
    public String mobile;
    // 用户输入的短信验证码
    public String ackCode;
    public String apdid;

    public VerifySmsGwReq() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
