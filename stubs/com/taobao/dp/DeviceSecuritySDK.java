// Stand-in for the device-security SDK: the security (umid) token is the install's device id; login results are only logged.
package com.taobao.dp;

import android.content.Context;
import android.util.Log;

import com.ta.utdid2.device.UTDevice;

public class DeviceSecuritySDK {
    private Context mContext;

    private DeviceSecuritySDK(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Its state is the install's device id, so every instance is the same. */
    public static DeviceSecuritySDK getInstance(Context context) {
        return new DeviceSecuritySDK(context);
    }

    public String getSecurityToken() {
        return UTDevice.getUtdid(mContext);
    }

    public void sendLoginResult(String nick) {
        Log.i("DeviceSecuritySDK", "login result: " + nick);
    }
}
