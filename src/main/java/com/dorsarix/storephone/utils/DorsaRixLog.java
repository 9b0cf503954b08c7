package com.dorsarix.storephone.utils;

import android.util.Log;

/**
 * The app's logger: android.util.Log under the given tag, written only while DEBUG is on.
 */
public class DorsaRixLog {
	private static boolean DEBUG = false;

	private String tag;

	private DorsaRixLog(String tag) {
		this.tag = tag;
	}

	public static DorsaRixLog getLogger(String tag) {
		return new DorsaRixLog(tag);
	}

	public static void setDEBUG(boolean debug) {
		DEBUG = debug;
	}

	public void info(String msg) {
		info(tag, msg);
	}

	public void info(String tag, String msg) {
		if (DEBUG)
			Log.i(tag, String.valueOf(msg));
	}

	public void error(String msg) {
		if (DEBUG)
			Log.e(tag, String.valueOf(msg));
	}
}
