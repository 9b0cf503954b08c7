// Stand-in for the login SDK's app identity: the device ids come from the device stand-ins (UTDevice, DeviceSecuritySDK).
package com.ali.user.mobile.core.info;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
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
}
