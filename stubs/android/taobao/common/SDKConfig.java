/* Stand-in for the Taobao API SDK's global settings (not this project's code). */
package android.taobao.common;

import android.taobao.apirequest.IEcodeProvider;

public class SDKConfig {
    private static final SDKConfig instance = new SDKConfig();
    private String globalTTID;
    private IEcodeProvider ecodeProvider;

    public static SDKConfig getInstance() {
        return instance;
    }

    public SDKConfig setGlobalTTID(String ttid) {
        globalTTID = ttid;
        return this;
    }

    public SDKConfig setGlobalIEcodeProvider(IEcodeProvider provider) {
        ecodeProvider = provider;
        return this;
    }
}
