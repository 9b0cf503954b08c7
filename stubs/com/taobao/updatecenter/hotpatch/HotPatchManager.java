/* Stand-in for the hot-patch SDK (not this project's code): there is no patch server, so a
 * query finds no patch and nothing is loaded; the calls are logged. */
package com.taobao.updatecenter.hotpatch;

import android.app.Application;
import android.util.Log;

public class HotPatchManager {
    private static final HotPatchManager instance = new HotPatchManager();
    private String version;

    public static HotPatchManager getInstance() {
        return instance;
    }

    public void appendInit(Application application, String appVersion, Object listener) {
        version = appVersion;
    }

    public void startHotPatch() {
        Log.d("HotPatchManager", "no patch loaded for version " + version);
    }

    public void queryNewHotPatch(String group) {
        Log.d("HotPatchManager", "no patch server; nothing found for " + group);
    }
}
