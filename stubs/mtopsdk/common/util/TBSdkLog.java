/* Replacement for the mtop gateway client's log (outside SDK, not on a registry): android.util.Log. */
package mtopsdk.common.util;

import android.util.Log;

public class TBSdkLog {
    private static boolean tLogEnabled = true;

    public static void setTLogEnabled(boolean enabled) {
        tLogEnabled = enabled;
    }

    public static void i(String tag, String msg) {
        if (tLogEnabled) {
            Log.i(tag, msg);
        }
    }
}
