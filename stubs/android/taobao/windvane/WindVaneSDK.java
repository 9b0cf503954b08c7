/* Stand-in for the WindVane hybrid SDK's start-up entry (not this project's code): it keeps the
 * log switch, the environment and the app parameters that start-up gives it. */
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;

public class WindVaneSDK {
    private static boolean log;
    private static EnvEnum envMode = EnvEnum.ONLINE;
    private static Context context;
    private static WVAppParams params;

    public static void openLog(boolean on) {
        log = on;
    }

    public static void setEnvMode(EnvEnum env) {
        envMode = env;
    }

    public static void init(Context ctx, String cacheDir, int cacheSize, WVAppParams appParams) {
        context = ctx.getApplicationContext();
        params = appParams;
    }
}
