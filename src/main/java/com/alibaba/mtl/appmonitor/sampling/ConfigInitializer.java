/*
 * Starts remote sampling-config loading once per process, but only if the ConfigContainer class
 * can be loaded at runtime; otherwise both entry points do nothing. initialize records the
 * detection result in a static flag that loadConfig later reads, so loadConfig does nothing until
 * initialize has run.
 */
package com.alibaba.mtl.appmonitor.sampling;

import android.content.Context;
import android.os.Handler;

public class ConfigInitializer {
    /**
     * This is set after the first initialize call whatever the detection result, so later calls
     * with another context or handler are ignored.
     */
    private static boolean initialized = false;
    private static boolean configContainerAvailable = false;

    public static void initialize(Context context, Handler configLoadHandler) {
        if (!initialized) {
            detectConfigContainer();
            if (configContainerAvailable) {
                ConfigLoader.scheduleLoad(context, configLoadHandler);
            }
            initialized = true;
        }
    }

    public static void loadConfig(Context context) {
        if (configContainerAvailable) {
            ConfigLoader.loadConfig(context);
        }
    }

    private static void detectConfigContainer() {
        try {
            Class.forName("com.taobao.wswitch.business.ConfigContainer");
            configContainerAvailable = true;
        } catch (ClassNotFoundException e) {
            configContainerAvailable = false;
        }
    }
}
