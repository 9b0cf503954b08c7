/*
 * Fetches the sampling config string from ConfigContainer, applies it to SamplingManager and
 * caches it in the default SharedPreferences. On start, a retry task applies the cached copy and
 * then polls every 200 ms through the given Handler until it can read an app key reflectively from
 * the mtop SDK config. Once it has a key, it initialises the container for the config group and
 * registers a receiver whose broadcasts trigger a fresh load. A missing class or any other failure
 * inside the task ends it quietly.
 */
package com.alibaba.mtl.appmonitor.sampling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.alibaba.mtl.appmonitor.error.ErrorReporter;
import com.alibaba.mtl.appmonitor.util.StringUtils2;
import com.taobao.verify.Verifier;
import com.taobao.wswitch.business.ConfigContainer;

import java.lang.reflect.Method;

class ConfigLoader {
    /**
     * The ConfigRetryTask constructor runs now on the calling thread, so the cached config is
     * applied before the first delayed attempt.
     */
    static void scheduleLoad(final Context context, Handler configLoadHandler) {
        // If the AppKey is not set, delay the loadConfig() until it's set.
        configLoadHandler.postDelayed(new ConfigRetryTask(configLoadHandler, context), 200L);
    }

    /**
     * Reads the group's current value from the container with a null default and applies it. The
     * value is persisted only when non-empty, so an empty result never overwrites the last cached
     * copy.
     */
    static void loadConfig(Context context) {
        String config = ConfigContainer.getInstance().getConfig("motu_appmonitor_new", "motu_appmonitor_config", null);
        applyConfig(config);
        if (!StringUtils2.isNotEmpty(config)) {
            return;
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("MOTU_APPMONITOR_CONFIG", config);
        editor.apply();
    }

    /**
     * Empty or null strings are ignored; SamplingManager itself skips a string equal to the last
     * one it applied.
     */
    static void applyConfig(String data) {
        if (StringUtils2.isNotEmpty(data)) {
            SamplingManager.getInstance().updateConfig(data);
        }
    }

    /**
     * Keeps the reflectively resolved SDK config instance and its getter across retries, so the
     * class lookup runs only until it first succeeds.
     */
    private static class ConfigRetryTask implements Runnable {
        private Handler handler;
        private Context context;
        private Object sdkConfigInstance;
        private Method appKeyMethod;

        public ConfigRetryTask(Handler handler, Context context) {
            this.handler = handler;
            this.context = context;
            String config = PreferenceManager.getDefaultSharedPreferences(context).getString("MOTU_APPMONITOR_CONFIG", null);
            applyConfig(config);
            if (Boolean.FALSE) {
                System.out.println(Verifier.class);
            }
        }

        @Override
        public void run() {
            // The cached config is reapplied on every attempt, but SamplingManager skips unchanged
            // strings, so this does work only when the cache differs from what was last applied.
            try {
                String config = PreferenceManager.getDefaultSharedPreferences(context).getString(
                        "MOTU_APPMONITOR_CONFIG", null);
                applyConfig(config);

                String appKey = null;
                if (sdkConfigInstance == null || appKeyMethod == null) {
                    Class<?> sdkConfigClass = Class.forName("mtopsdk.mtop.global.SDKConfig");
                    Method getInstanceMethod = sdkConfigClass.getMethod("getInstance");
                    appKeyMethod = sdkConfigClass.getMethod("getGlobalAppKey");
                    sdkConfigInstance = getInstanceMethod.invoke(sdkConfigClass);
                }
                appKey = (String) appKeyMethod.invoke(sdkConfigInstance);
                // With no app key yet, the same task is posted again after 200 ms, with no retry
                // limit; a null handler ends the retries.
                if (appKey == null) {
                    if (handler != null) {
                        handler.postDelayed(this, 200L);
                    }
                    return;
                }

                // The container is initialised only once an app key exists, and each successful
                // run registers a new receiver for the group's broadcast action.
                ConfigContainer.getInstance().init(null, null, null, context, true,
                        new String[] { "motu_appmonitor_new" });
                ConfigContainer.getInstance().addIntentActionNameMapping(new String[] { "motu_appmonitor_new" });
                String intentActionName = ConfigContainer.getInstance().getIntentActionName("motu_appmonitor_new");
                IntentFilter filter = new IntentFilter();
                filter.addAction(intentActionName);
                context.registerReceiver(new ConfigReceiver(), filter);
            } catch (Throwable e1) {
                // no-op
            }
        }
    }

    /**
     * Each matching broadcast reloads and persists the config; failures go to ErrorReporter
     * instead of escaping onReceive.
     */
    private static class ConfigReceiver extends BroadcastReceiver {
        private ConfigReceiver() {
            if (Boolean.FALSE) {
                System.out.println(Verifier.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                loadConfig(context);
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
    }
}
