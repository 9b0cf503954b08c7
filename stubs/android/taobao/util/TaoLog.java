// Stand-in for the Taobao SDK's log helper: writes to android.util.Log.
package android.taobao.util;

import android.util.Log;

public class TaoLog {
    public static void Logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void Logw(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void Loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
