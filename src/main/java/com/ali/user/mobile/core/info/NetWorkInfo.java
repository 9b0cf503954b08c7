/*
 * Reads the wifi MAC address through the application context that DataProviderFactory supplies.
 */
package com.ali.user.mobile.core.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;

public class NetWorkInfo {
    /** null when wifi can't be read */
    public static String getWifiMac() {
        try {
            // Any failure, such as a missing context or wifi service, ends in the catch below and
            // gives null.
            WifiManager wifi = (WifiManager) DataProviderFactory.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
