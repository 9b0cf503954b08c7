/* Stand-in for the UT analytics SDK's easy-trace helper (not this project's code): pages and
 * fragments are traced unless a TraceConfig set for their name says not to collect; a click is
 * reported as TBS.Page.ctrlClicked with the view's id name. */
package com.taobao.statistic.easytrace;

import android.app.Activity;
import android.view.View;

import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.statistic.module.config.TraceConfig;

import java.util.HashMap;
import java.util.Map;

public class EasyTraceClickUtil {
    private static final EasyTraceClickUtil instance = new EasyTraceClickUtil();
    private static final Map<String, TraceConfig> configs = new HashMap<String, TraceConfig>();

    public static EasyTraceClickUtil getInstance() {
        return instance;
    }

    public static synchronized void setTraceConfig(String name, TraceConfig config) {
        configs.put(name, config);
    }

    public static synchronized TraceConfig getTraceConfig(String name) {
        return configs.get(name);
    }

    public static boolean isCollect(String page) {
        TraceConfig config = getTraceConfig(page);
        return config == null || config.isCollect();
    }

    public static boolean isCollectFragment(String module) {
        return isCollect(module);
    }

    public void onViewClicked(View view, boolean isCollect, Object extra) {
        if (!isCollect || view == null) {
            return;
        }
        String name = String.valueOf(view.getId());
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            // a view without a resource id keeps its number
        }
        TBS.Page.ctrlClicked(CT.Button, name);
    }

    public String[] pvDataAllCollect(String module, Activity activity) {
        return pvDataAllCollectEasyTraceManul(module, activity, null);
    }

    /** The page's arguments: the module (fragment) name, the custom page name and the activity. */
    public String[] pvDataAllCollectEasyTraceManul(String module, Activity activity, String customPageName) {
        return new String[] {"_module=" + module, "_page=" + customPageName,
                "_activity=" + (activity == null ? null : activity.getClass().getSimpleName())};
    }
}
