/* Stand-in for the WindVane hybrid SDK's offline-package manager (not this project's code): the
 * app ships no offline packages, so init() only keeps the context; pages load online. */
package android.taobao.windvane.packageapp;

import android.content.Context;

public class WVPackageAppManager {
    private static final WVPackageAppManager instance = new WVPackageAppManager();
    private Context context;
    private boolean enabled;

    public static WVPackageAppManager getInstance() {
        return instance;
    }

    public void init(Context ctx, boolean enable) {
        context = ctx.getApplicationContext();
        enabled = enable;
    }
}
