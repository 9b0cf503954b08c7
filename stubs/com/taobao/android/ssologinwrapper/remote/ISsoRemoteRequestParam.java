// Stand-in for the SSO wrapper's request parameters, supplied by the app.
package com.taobao.android.ssologinwrapper.remote;

public interface ISsoRemoteRequestParam {
    String getTtid();

    String getImsi();

    String getImei();

    String getDeviceId();

    String getAppKey();

    String getApdid();

    String getServerTime();

    String getUmidToken();
}
