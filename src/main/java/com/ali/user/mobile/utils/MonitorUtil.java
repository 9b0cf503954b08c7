/*
 * Records a click behaviour event through the log agent, tagged with a seed, a view ID and an
 * optional extra parameter.
 */
package com.ali.user.mobile.utils;

import android.content.Context;

import com.alipay.android.monitor.log.BehaviourIdEnum;
import com.alipay.android.monitor.log.LogAgent;
import com.alipay.android.monitor.log.LogItem;

public class MonitorUtil {
	public static void writeLog(String seed, String viewID,
			String extendParam, Context context) {
		LogItem logItem = new LogItem();
		logItem.behaviourIdEnum = BehaviourIdEnum.CLICKED;
		logItem.viewID = viewID;
		logItem.seed = seed;
		// A null extra parameter leaves extendParams unset.
		if(extendParam != null) {
			logItem.extendParams = new String[] { extendParam };
		}
		LogAgent.writeLog(context, logItem);
	}
}
