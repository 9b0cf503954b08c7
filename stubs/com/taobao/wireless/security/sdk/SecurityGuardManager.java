// Stand-in for the security guard SDK: initialisation succeeds, the data-collection component only keeps the nick.
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.datacollection.IDataCollectionComponent;
import com.taobao.wireless.security.sdk.securesignature.ISecureSignatureComponent;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityGuardManager {
    private static final SecurityGuardManager sInstance = new SecurityGuardManager();
    private String mNick;

    public static SecurityGuardManager getInstance(Context context) {
        return sInstance;
    }

    public static Initializer getInitializer() {
        return new Initializer();
    }

    public IDataCollectionComponent getDataCollectionComp() {
        return new IDataCollectionComponent() {
            @Override
            public void setNick(String nick) {
                mNick = nick;
            }
        };
    }

    /**
     * Signs the "INPUT" parameter with HMAC-SHA1 (lower-case hex), keyed by the app secret that the
     * setting securityguard.appsecret gives; null without a secret or input.
     */
    public ISecureSignatureComponent getSecureSignatureComp() {
        return new ISecureSignatureComponent() {
            @Override
            public String signRequest(SecurityGuardParamContext context) {
                String secret = System.getProperty("securityguard.appsecret");
                String input = context.paramMap.get("INPUT");
                if (secret == null || input == null) {
                    return null;
                }
                try {
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
                    StringBuilder hex = new StringBuilder();
                    for (byte b : mac.doFinal(input.getBytes("UTF-8"))) {
                        hex.append(String.format("%02x", b));
                    }
                    return hex.toString();
                } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
                    return null;
                }
            }
        };
    }

    public static class Initializer {
        /** 0 means initialised. */
        public int initialize(Context context) {
            return 0;
        }
    }
}
