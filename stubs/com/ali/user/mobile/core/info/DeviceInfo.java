// Stand-in for the login SDK's device info: IMEI and IMSI from the telephony service, null without permission.
package com.ali.user.mobile.core.info;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;

public class DeviceInfo {
    private static TelephonyManager telephony() {
        return (TelephonyManager) DataProviderFactory.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei() {
        try {
            return telephony().getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getImsi() {
        try {
            return telephony().getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static int getHeightPix() {
        return DataProviderFactory.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidthPix() {
        return DataProviderFactory.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static String getUA() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android/" + Build.VERSION.RELEASE;
    }
}
