/*
 * Holds the log-upload server URL in a lazily created singleton. init picks the debug or online
 * endpoint from the app's debug flag, setServer overrides it, and getServer returns it. getServer
 * returns null until init or setServer has run.
 */
package com.alipay.android.monitor;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

/**
 * 日志上报配置
 */
public class MonitorConfig {

	private static MonitorConfig  INSTANCE ;
    private final String DEBUGSERVER = "http://monitor-debug.example/loggw/log.do";
    private final String ONLINESERVER = "http://monitor.example/loggw/log.do";

    private String serverUrl;

    private MonitorConfig(){
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public static MonitorConfig getInstance(){
        Exist.b(Exist.a() ? 1 : 0);

        if (INSTANCE == null) {

            INSTANCE = new MonitorConfig();
        }

        return INSTANCE;
    }

    public void init(){
        Exist.b(Exist.a() ? 1 : 0);

        boolean isDebug = DataProviderFactory.getDataProvider().isAppDebug();
        // Calling init after setServer replaces the override with the default endpoint, so the
        // order of these calls matters.
        serverUrl = isDebug ? DEBUGSERVER : ONLINESERVER;
    }

    public void setServer(String server){
        Exist.b(Exist.a() ? 1 : 0);

        serverUrl = server;
    }

    public String getServer(){
        Exist.b(Exist.a() ? 1 : 0);

        return serverUrl;
    }
}
