/* Stand-in for the UT analytics SDK's easy-trace helper (not this project's code): there are no
 * per-page trace settings, so every page and fragment is traced; a click is reported as
 * TBS.Page.ctrlClicked with the view's id name. */
package com.taobao.statistic.easytrace;

import android.app.Activity;
import android.view.View;

import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.statistic.module.config.TraceConfig;

public class EasyTraceClickUtil {
    private static final EasyTraceClickUtil instance = new EasyTraceClickUtil();

    public static EasyTraceClickUtil getInstance() {
        return instance;
    }

    public static TraceConfig getTraceConfig(String name) {
        return null;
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
