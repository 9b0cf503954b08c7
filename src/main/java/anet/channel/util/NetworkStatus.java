/*
 * Classifies the device's mobile network. A lazily created singleton caches the system
 * TelephonyManager in a static field. The instance methods read the current network type from it
 * and map that integer either to a class (2G, 3G, 4G or unknown) or to a display name, using the
 * switch helpers.
 */
package anet.channel.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkStatus {
    private static final String TAG = "mtopsdk.NetworkStatus";

    /**
     * These values mirror the network type codes returned by TelephonyManager.getNetworkType.
     */
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_GPRS = 1;
    public static final int NETWORK_TYPE_EDGE = 2;
    public static final int NETWORK_TYPE_UMTS = 3;
    public static final int NETWORK_TYPE_CDMA = 4;
    public static final int NETWORK_TYPE_EVDO_0 = 5;
    public static final int NETWORK_TYPE_EVDO_A = 6;
    public static final int NETWORK_TYPE_1xRTT = 7;
    public static final int NETWORK_TYPE_HSDPA = 8;
    public static final int NETWORK_TYPE_HSUPA = 9;
    public static final int NETWORK_TYPE_HSPA = 10;
    public static final int NETWORK_TYPE_IDEN = 11;
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;

    private static NetworkStatus instance;

    private static TelephonyManager telephonyManager;

    private NetworkStatus(Context context) {
        // The manager is static and set only once, so the first context passed in decides it and
        // later contexts are ignored.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    /**
     * Returns the singleton instance.
     * 
     * @param context
     * @return the instance, or null if context is null
     */
    public synchronized static NetworkStatus getInstance(Context context) {
        // A null context yields null even when an instance already exists.
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new NetworkStatus(context);
        }
        return instance;
    }

    /**
     * Returns the class of the current network: 2G, 3G or 4G.
     */
    public String getNetworkClass() {
        // Relies on getInstance having run with a non-null context, since telephonyManager is set
        // only in the constructor.
        return getNetworkClass(telephonyManager.getNetworkType()).getNetClass();
    }

    /**
     * Maps a network type to its network class enum.
     */
    public static NetworkClassEnum getNetworkClass(int networkType) {
        // Example: 13 (LTE) maps to NET_4G, and 8 (HSDPA) maps to NET_3G. Code 0, and any code not
        // listed here, falls to the default unknown value.
        switch (networkType) {
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                return NetworkClassEnum.NET_2G;
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return NetworkClassEnum.NET_3G;
            case NETWORK_TYPE_LTE:
                return NetworkClassEnum.NET_4G;
            default:
                return NetworkClassEnum.NET_UNKONWN;
        }
    }

    public String getNetworkTypeName() {
        return getNetworkTypeName(telephonyManager.getNetworkType());
    }

    public String getNetworkTypeName(int networkType) {
        // Example: 15 gives "HSPA+"; any code outside 1..15 gives "UNKNOWN".
        switch (networkType) {
            case NETWORK_TYPE_GPRS:
                return "GPRS";
            case NETWORK_TYPE_EDGE:
                return "EDGE";
            case NETWORK_TYPE_UMTS:
                return "UMTS";
            case NETWORK_TYPE_CDMA:
                return "CDMA";
            case NETWORK_TYPE_EVDO_0:
                return "CDMA - EvDo rev. 0";
            case NETWORK_TYPE_EVDO_A:
                return "CDMA - EvDo rev. A";
            case NETWORK_TYPE_1xRTT:
                return "CDMA - 1xRTT";
            case NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case NETWORK_TYPE_HSUPA:
                return "HSUPA";
            case NETWORK_TYPE_HSPA:
                return "HSPA";
            case NETWORK_TYPE_IDEN:
                return "iDEN";
            case NETWORK_TYPE_EVDO_B:
                return "CDMA - EvDo rev. B";
            case NETWORK_TYPE_LTE:
                return "LTE";
            case NETWORK_TYPE_EHRPD:
                return "CDMA - eHRPD";
            case NETWORK_TYPE_HSPAP:
                return "HSPA+";
            default:
                return "UNKNOWN";
        }

    }

}
