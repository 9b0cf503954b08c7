/*
 * Serializable data holder with a target mobile number and a code type, on top of the fields
 * inherited from GwCommonReq.
 */
package com.alipay.aliusergw.biz.shared.processer.sms;

import com.alipay.aliusergw.biz.shared.processer.GwCommonReq;
import com.taobao.verify.Verifier;

import java.io.Serializable;

public class SendSmsGwReq extends GwCommonReq implements Serializable {
    // 需要发往的手机号码
    public String mobile;
    // 验证码类型
    public String type;

    public SendSmsGwReq() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
