// Stand-in for the login SDK's host data provider: what the SDK asks the app for.
package com.ali.user.mobile.core.dataprovider;

import android.content.Context;

import com.alipay.mobilelbs.common.service.facade.vo.Location;

public interface IDataProvider {
    Context getContext();

    String getTTID();

    String getDeviceId();

    String getAppkey();

    boolean isAppDebug();

    int getEnvType();

    String getAppId();

    boolean isUnitDeploy();

    Location getLocation();
}
