/* Stand-in for the WindVane hybrid SDK's phone helper (not this project's code): reads the ids
 * from TelephonyManager; an id that the device does not give is "". */
package android.taobao.windvane.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfo {
    public static String getImei(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
