// Stand-in for the login SDK's default host data provider (the app extends it as TaobaoAppProvider).
package com.ali.user.mobile.core.dataprovider;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alipay.mobilelbs.common.service.facade.vo.Location;
import com.ta.utdid2.device.UTDevice;

public class DefaultAppProvider implements IDataProvider {
    private Context mContext;
    private String mAppKey;

    public DefaultAppProvider(Context context) {
        mContext = context;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    @Override
    public String getAppkey() {
        return mAppKey;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /** The host sets no ttid through this provider. */
    @Override
    public String getTTID() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return UTDevice.getUtdid(mContext);
    }

    @Override
    public boolean isAppDebug() {
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 3 is the online environment. */
    @Override
    public int getEnvType() {
        return 3;
    }

    public boolean isAPDIDDegrade() {
        return false;
    }

    /** The SDK screens treat the host as the TAOBAO app. */
    @Override
    public String getAppId() {
        return "TAOBAO";
    }

    @Override
    public boolean isUnitDeploy() {
        return false;
    }

    /** The host gives no location, so none is reported. */
    @Override
    public Location getLocation() {
        return null;
    }

    public boolean isReportDegrade() {
        return false;
    }
}
