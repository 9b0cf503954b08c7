/*
 * Login UI configuration that makes the SDK use TaobaoLoginFragment as its custom login fragment.
 */
package com.dorsarix.storephone.utils.loginSDK;

import com.ali.user.mobile.ui.custom.config.LoginUIConfig;

public class TaobaoUIConfig extends LoginUIConfig {

    public TaobaoUIConfig() {
        customFragment = TaobaoLoginFragment.class;
    }

}
