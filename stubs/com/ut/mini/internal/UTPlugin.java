/* Stand-in for the UT analytics SDK's plug-in base (not this project's code): a message that a
 * plug-in delivers to the SDK is recorded by the default tracker. */
package com.ut.mini.internal;

import com.ut.mini.UTAnalytics;

import java.util.Map;

public abstract class UTPlugin {
    public abstract void onPluginMsgArrivedFromSDK(int msgId, Object msg);

    public abstract int[] returnRequiredMsgIds();

    protected void deliverMsgToSDK(int msgId, Map<String, String> msg) {
        UTAnalytics.getInstance().getDefaultTracker().send(msg);
    }
}
