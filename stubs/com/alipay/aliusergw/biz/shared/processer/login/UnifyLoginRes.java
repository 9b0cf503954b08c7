// Stand-in for the account gateway's login result, as the sign-in stand-in builds it from the local gateway's session.
package com.alipay.aliusergw.biz.shared.processer.login;

import java.io.Serializable;

public class UnifyLoginRes implements Serializable {
    public boolean success;
    /** The session as JSON: sid, userId, ecode, nick, autoLoginToken, cookies... */
    public String data;
    public String ssoToken;
    public String taobaoNick;
    public String headImg;
}
