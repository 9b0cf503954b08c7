/*
 * Builds an encrypted, time-stamped client token from a device's apdid and apdidc, returning null
 * when either id is missing.
 */
package com.alipay.mobilesecuritysdk.deviceID;

import com.alipay.mobilesecuritysdk.model.ApdidInfo;
import com.alipay.mobilesecuritysdk.util.CommonUtils;
import com.alipay.mobilesecuritysdk.util.CryptoUtil;
import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

public class ClientTokenManager {
    public ClientTokenManager() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public static String generateToken(ApdidInfo apdidInfo){
        Exist.b(Exist.a() ? 1 : 0);
        String rZpToken = null;
        // Both ids must be non-blank. If either is blank, or the digest comes back null, the
        // method returns null.
        if (apdidInfo != null && !CommonUtils.isBlank(apdidInfo.getApdidc()) && !CommonUtils.isBlank(apdidInfo.getApdid())) {
            String sicStr = CryptoUtil.digestWithHmacSha1(apdidInfo.getApdid() + apdidInfo.getApdidc());
            if (sicStr != null) {
                // A digest "ab12" at 1000 ms gives "ab12_1000" before encryption, so calls made in
                // different milliseconds produce different tokens.
                String rawTokenStr = sicStr + "_" + System.currentTimeMillis();
                // The token text is encrypted with the same seed that DeviceClientIdManager uses
                // for the stored apdidc.
                rZpToken = SecurityUtils.encrypt(SecurityUtils.getSeed(), rawTokenStr);
            }
        }
        return rZpToken;
    }
}
