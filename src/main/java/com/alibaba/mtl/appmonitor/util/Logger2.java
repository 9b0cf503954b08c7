/*
 * Wraps android.util.Log, writing under the tag AppMonitor unless another tag is given; setting
 * enabled to false silences every call.
 */
package com.alibaba.mtl.appmonitor.util;

import android.util.Log;

public class Logger2 {
	public static boolean enabled = true;

	public static void debug(String msg) {
		log(Log.DEBUG, msg);
	}
	
	public static void log(int priority, String msg) {
		logWithTag(priority, "AppMonitor", msg);
	}
	
	public static void logWithTag(int priority, String tag, String msg) {
		if( !enabled ) {
			return;
		}
		// Only VERBOSE, DEBUG, INFO, WARN and ERROR are written; any other priority, such as
		// Log.ASSERT, prints nothing.
		switch(priority) {
			case Log.VERBOSE: {
				Log.v(tag, msg);
			}
			break;

			case Log.DEBUG: {
				Log.d(tag, msg);
			}
			break;

			case Log.INFO: {
				Log.i(tag, msg);
			}
			break;

			case Log.WARN: {
				Log.w(tag, msg);
			}
			break;

			case Log.ERROR: {
				Log.e(tag, msg);
			}
			break;
		}
	}
}
