/*
 * Serializable result holder with a success flag, a message and an error code.
 */
package com.alipay.aliusergw.biz.shared.processer.sms;

import com.taobao.verify.Verifier;

import java.io.Serializable;

/**
 * 短信响应对象
 */
public class SmsGwRes implements Serializable {

    /**
     * A primitive boolean defaults to false, so a response never set reads as a failure.
     */
    public boolean success;

    public String msg;
    // 错误码
    public String code;

    public SmsGwRes() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
