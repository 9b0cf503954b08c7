package com.alipay.aliusergw.biz.shared.processer.register.vo;

import java.io.Serializable;

/**
 * The result of an email activation: 200 goes on with token, 3010 asks to register again, 3011 to log in.
 */
public class EmailActivateRes implements Serializable {
    public int resultStatus;
    public String email;
    public String token;
    public String memo;
}
