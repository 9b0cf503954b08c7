// Stand-in for the login SDK's UI configuration: the fragment class that the sign-in screen shows.
package com.ali.user.mobile.ui.custom.config;

public class LoginUIConfig {
    public Class<?> customFragment;
}
