/*
 * Starts the security guard SDK with the application context, then initializes AppInfo with the
 * given environment value and an APDID degrade flag. The flag is read only when the registered
 * data provider is a DefaultAppProvider, and any other provider leaves it false. Debug log lines
 * mark the start and end of the sequence.
 */
package com.ali.user.mobile.core.init;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.dataprovider.DefaultAppProvider;
import com.ali.user.mobile.core.dataprovider.IDataProvider;
import com.ali.user.mobile.core.info.AppInfo;
import com.ali.user.mobile.core.log.AliUserLog;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

/**
 * 安全联盟工具
 *
 */
public class SecurityInit {

    private final static String TAG = SecurityInit.class.getSimpleName();

    /**
     * 安全联盟初始化
     *
     * @param env 环境
     */
    public static void init(int env) {

        AliUserLog.d(TAG, "SecurityInit \u521d\u59cb\u5316\u5f00\u59cb");
        SecurityGuardManager.getInitializer().initialize(DataProviderFactory.getApplicationContext());

        IDataProvider dataProvider = DataProviderFactory.getDataProvider();
        // Stays false for other providers because only DefaultAppProvider exposes isAPDIDDegrade.
        boolean isAPDIDDegrade = false;
        if (dataProvider instanceof DefaultAppProvider) {
            isAPDIDDegrade = ((DefaultAppProvider) dataProvider).isAPDIDDegrade();
        }
        AppInfo.getInstance().init(isAPDIDDegrade, env);
        AliUserLog.d(TAG, "SecurityInit \u521d\u59cb\u5316\u7ed3\u675f");
    }
}
