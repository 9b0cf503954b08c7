/*
 * Holds the login response fields that fastjson fills by name when LoginCaller parses the SDK
 * response data.
 */
package com.dorsarix.storephone.utils.loginSDK;

public class LoginResponseData {
    public String sid;
    public String userId;
    public String ecode;
    public String ssoToken;
    public String nick;
    public String headPicLink;
    public String[] cookies;
    public long expires;
    public long loginTime;
    public long havanaId;
    public String havanaSsoToken;
    public String autoLoginToken;
}
