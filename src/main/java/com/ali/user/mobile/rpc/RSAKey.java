package com.ali.user.mobile.rpc;

import android.text.TextUtils;

import com.ali.user.mobile.core.manager.DefaultServiceManager;
import com.ali.user.mobile.rpc.result.RSAPKeyResult;

/**
 * The account gateway's RSA public key, fetched once (through the plain handler) and kept.
 */
public class RSAKey {
    private static String sRsaPubkey;

    public static synchronized String getRsaPubkey() {
        if (TextUtils.isEmpty(sRsaPubkey)) {
            RSAPKeyResult result = DefaultServiceManager.getURSAServicee().getRsaKey();
            sRsaPubkey = result == null ? null : result.rsaPK;
        }
        return sRsaPubkey;
    }
}
