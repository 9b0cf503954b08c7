package anet.channel;

import android.content.Context;

/**
 * The application context and app key the network channel runs with.
 */
public class GlobalAppRuntimeInfo {
    private static Context context;
    private static String appKey;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
