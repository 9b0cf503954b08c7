/*
 * Provides the device id through a shared instance; getImei asks the telephony service and turns
 * any failure, such as a missing permission or a null service, into null.
 */
package com.alipay.mobilesecuritysdk.deviceID;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CollectDeviceInfo {
    private static final CollectDeviceInfo sInstance = new CollectDeviceInfo();

    public static CollectDeviceInfo getInstance() {
        return sInstance;
    }

    /** null without the phone permission or telephony */
    public String getImei(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
