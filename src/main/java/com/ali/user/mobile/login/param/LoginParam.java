package com.ali.user.mobile.login.param;

import java.io.Serializable;

/**
 * What the login screen starts with: the account to fill in and a token to log in with.
 */
public class LoginParam implements Serializable {
    public String loginAccount;
    public String token;
}
