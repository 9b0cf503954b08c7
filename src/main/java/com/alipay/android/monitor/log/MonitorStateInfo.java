package com.alipay.android.monitor.log;

/**
 * The client the monitor logs for (product, version, channel, device), registered by LogAgent.initClient.
 */
public class MonitorStateInfo {
    private static final MonitorStateInfo sInstance = new MonitorStateInfo();
    private ClientInfo mClientInfo;

    public static MonitorStateInfo getInstance() {
        return sInstance;
    }

    public synchronized void registClient(ClientInfo clientInfo) {
        mClientInfo = clientInfo;
    }

    public synchronized void unRegistClient() {
        mClientInfo = null;
    }

    public synchronized ClientInfo getClientInfo() {
        return mClientInfo;
    }
}
