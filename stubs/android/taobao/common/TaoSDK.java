/* Stand-in for the Taobao API SDK's entry (not this project's code): it keeps the context, the
 * API base URL and the app key given at start-up. */
package android.taobao.common;

import android.content.Context;

public class TaoSDK {
    private static Context context;
    private static String baseUrl;
    private static String appKey;

    public static void init(Context ctx, String url, String key) {
        context = ctx;
        baseUrl = url;
        appKey = key;
    }
}
