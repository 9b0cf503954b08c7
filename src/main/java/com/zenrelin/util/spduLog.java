/*
 * Thin static wrappers over android.util.Log: Logd, Logw and Loge log at debug, warn and error
 * level, and Logf logs at verbose level.
 */
package com.zenrelin.util;

import android.util.Log;

/**
 * Log of the spdu clients; Logf traces.
 */
public class spduLog {
	public static void Logd(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void Logw(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void Loge(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void Logf(String tag, String msg) {
		Log.v(tag, msg);
	}
}
