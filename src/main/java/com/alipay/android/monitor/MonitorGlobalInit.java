/*
 * Starts log reporting by reading the app's debug flag once and passing it to
 * MonitorLogCat.setLogStatus. MonitorConfig then picks its server from that same flag.
 */
package com.alipay.android.monitor;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.alipay.android.monitor.util.MonitorLogCat;
import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

/**
 * 日志上报初始化
 */
public class MonitorGlobalInit {

    public MonitorGlobalInit() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public static void init(){
        Exist.b(Exist.a() ? 1 : 0);

        boolean isDebug = DataProviderFactory.getDataProvider().isAppDebug();
        MonitorLogCat.setLogStatus(isDebug);
        // getInstance creates the config singleton on first use, so this call also builds it.
        MonitorConfig.getInstance().init();
    }
}
