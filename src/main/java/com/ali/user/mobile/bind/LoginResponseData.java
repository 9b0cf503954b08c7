package com.ali.user.mobile.bind;

/**
 * The session in a bind sign-in's data.
 */
public class LoginResponseData {
    public String sid;
    public String havanaSsoToken;
    public String autoLoginToken;
}
