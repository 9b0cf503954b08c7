/*
 * Connects AppMonitor to the UT SDK's plugin channel: the lazily created singleton asks for
 * message id 5, hands each Map payload of that id to FlowbackDispatcher, and sends maps back to
 * the SDK under id 65536 through deliverToSdk.
 */
package com.alibaba.mtl.appmonitor.plugin;

import com.alibaba.mtl.appmonitor.error.ErrorReporter;
import com.alibaba.mtl.appmonitor.event.FlowbackDispatcher;
import com.alibaba.mtl.appmonitor.util.Logger2;
import com.taobao.verify.Verifier;
import com.ut.mini.internal.UTPlugin;

import java.util.Map;

public class FlowbackPlugin extends UTPlugin {
    private static FlowbackPlugin instance;

    private FlowbackPlugin() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public static FlowbackPlugin getInstance() {
        if (instance == null) {
            instance = new FlowbackPlugin();
        }
        return instance;
    }

    @Override
    public void onPluginMsgArrivedFromSDK(int aInPluginMsgId, Object aMsgObject) {
        // Other ids, null payloads and non-Map objects are dropped; any Throwable from dispatching
        // goes to ErrorReporter instead of being thrown back to the caller.
        if (aInPluginMsgId == 5 && aMsgObject != null) {
            try {
                if (aMsgObject instanceof Map) {
                    Map<String, String> result = (Map)aMsgObject;
                    Logger2.debug("UTPlugin flowback.data:" + result);
                    FlowbackDispatcher.getInstance().dispatch(result);
                }
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public int[] returnRequiredMsgIds() {
        // Matches the single id tested in onPluginMsgArrivedFromSDK.
        return (new int[]{5});
    }

    public void deliverToSdk(Map<String, String> msg) {
        Logger2.debug("plugin:" + this.toString() + " msg:" + msg);
        int msgId = 65536;
        deliverMsgToSDK(msgId, msg);
    }
}
