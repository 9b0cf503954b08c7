/* Stand-in for the config switch SDK (not this project's code): no switch server is reached, so a
 * config read gives the caller's default, and a group's update broadcast is named after it. */
package com.taobao.wswitch.business;

import android.content.Context;

public class ConfigContainer {
    private static final ConfigContainer instance = new ConfigContainer();

    public static ConfigContainer getInstance() {
        return instance;
    }

    public void init(String appKey, String appSecret, String ttid, Context context, boolean debug, String[] groups) {
    }

    public void addIntentActionNameMapping(String[] groups) {
    }

    public String getIntentActionName(String group) {
        return "com.taobao.wswitch.config." + group;
    }

    public String getConfig(String group, String key, String defaultValue) {
        return defaultValue;
    }
}
