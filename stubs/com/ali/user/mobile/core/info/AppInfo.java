// Stand-in for the login SDK's app identity: the device ids come from the device stand-ins (UTDevice, DeviceSecuritySDK).
package com.ali.user.mobile.core.info;

import android.content.Context;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.alipay.mobilesecuritysdk.deviceID.DeviceClientIdManager;
import com.ta.utdid2.device.UTDevice;
import com.taobao.dp.DeviceSecuritySDK;

public class AppInfo {
    private static final AppInfo sInstance = new AppInfo();
    private String mApdid;

    public static AppInfo getInstance() {
        return sInstance;
    }

    /** A degraded apdid stays unset. */
    public void init(boolean apdidDegrade, int env) {
        mApdid = apdidDegrade ? null : UTDevice.getUtdid(DataProviderFactory.getApplicationContext());
    }

    public String getApdid() {
        return mApdid;
    }

    public String getUmid() {
        return DeviceSecuritySDK.getInstance(DataProviderFactory.getApplicationContext()).getSecurityToken();
    }

    /** The client id (the security SDK's apdidc) travels with the apdid in each RPC's headers. */
    public String getClientId() {
        return DeviceClientIdManager.getApdidc(DataProviderFactory.getApplicationContext());
    }

    public String getUtdid() {
        return UTDevice.getUtdid(DataProviderFactory.getApplicationContext());
    }

    public String getAppKey() {
        return DataProviderFactory.getDataProvider().getAppkey();
    }

    public String getProductVersion() {
        Context context = DataProviderFactory.getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public String getSdkVersion() {
        return "1.0.0";
    }
}
