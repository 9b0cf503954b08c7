// Stand-in for the single-sign-on wrapper: sharing the token with other apps of the account is not rebuilt, it is only logged.
package com.taobao.android.ssologinwrapper;

import android.accounts.AuthenticatorException;
import android.content.Context;
import android.util.Log;

import com.taobao.android.sso.SsoManager;
import com.taobao.android.ssologinwrapper.remote.ISsoRemoteRequestParam;

public class SsoLoginWrapper {
    private ISsoRemoteRequestParam mParam;

    public SsoLoginWrapper(Context context, ISsoRemoteRequestParam param) {
        mParam = param;
    }

    public String taobaoAccountType() {
        return "com.taobao";
    }

    public void shareSsoToken(String ssoToken, String nick, String headImg, String accountType)
            throws SsoManager.UnauthorizedAccessException, AuthenticatorException {
        Log.i("SsoLoginWrapper", "sso token of " + nick + " (" + accountType + ") kept on this device, app key " + mParam.getAppKey());
    }
}
