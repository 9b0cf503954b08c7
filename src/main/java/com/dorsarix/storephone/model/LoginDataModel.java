/*
 * Plain holder for the values returned by a successful login, with public mutable fields and no
 * validation.
 */
package com.dorsarix.storephone.model;

import java.util.Arrays;
import java.util.Map;

/**
 * 登录成功返回数据Model
 *
 */
public class LoginDataModel {
    public String autoLoginToken = null;
    public String ssoToken;
    /**
     * May stay null; toString prints it with Arrays.toString, which shows the entries, or null,
     * rather than the array's identity.
     */
    public String[] cookies = null;
    public String ecode = null;
    /**
     * Both time fields default to 0 until they are assigned.
     */
    public long expires = 0;
    public long logintime = 0;
    public String nick = null;
    public String sid = null;
    public String userId = null;
    public String headPicLink;
    public Map<String, Object> extendAttribute;

    @Override
    public String toString() {
        return "LoginDataModel [autoLoginToken=" + autoLoginToken + ", ssoToken=" + ssoToken + ", cookies="
                + Arrays.toString(cookies) + ", ecode=" + ecode + ", expires=" + expires + ", logintime=" + logintime
                + ", nick=" + nick + ", sid=" + sid + ", userId=" + userId
                + ", headPicLink=" + headPicLink
                + ", extendAttribute=" + extendAttribute + "]";
    }

}
