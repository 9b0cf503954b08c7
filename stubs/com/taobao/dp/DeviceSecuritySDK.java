// Stand-in for the device-security SDK: the security (umid) token is the install's device id; login results are only logged.
package com.taobao.dp;

import android.content.Context;
import android.util.Log;

import com.ta.utdid2.device.UTDevice;

public class DeviceSecuritySDK {
    private static DeviceSecuritySDK sInstance;
    private Context mContext;

    private DeviceSecuritySDK(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DeviceSecuritySDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceSecuritySDK(context);
        }
        return sInstance;
    }

    public String getSecurityToken() {
        return UTDevice.getUtdid(mContext);
    }

    public void sendLoginResult(String nick) {
        Log.i("DeviceSecuritySDK", "login result: " + nick);
    }
}
