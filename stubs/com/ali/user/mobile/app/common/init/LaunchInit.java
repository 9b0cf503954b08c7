// Stand-in for the login SDK's start-up: keeps the host's data provider, runs the SDK's in-tree log, security and
// monitor init and the device report, and tells the host the SDK is ready.
package com.ali.user.mobile.app.common.init;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.dataprovider.DefaultAppProvider;
import com.ali.user.mobile.core.init.LogInit;
import com.ali.user.mobile.core.init.SecurityInit;
import com.alipay.android.monitor.MonitorGlobalInit;

public class LaunchInit {
    public static void init(DefaultAppProvider provider) {
        DataProviderFactory.setDataProvider(provider);
        LogInit.init();
        SecurityInit.init(provider.getEnvType());
        MonitorGlobalInit.init();
        SDKReport.getInstance().reportAlipayInfo();
        LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext())
                .sendBroadcast(new Intent("com.ali.user.sdk.biz.inited.action"));
    }
}
