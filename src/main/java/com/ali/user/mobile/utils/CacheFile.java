/*
 * Stores string values by key in one private SharedPreferences file named by FILE_NAME, through a
 * process-wide singleton.
 */
package com.ali.user.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheFile {
	private Context mContext;

	public CacheFile() {
	}

	private static CacheFile sRef = null;

	public synchronized static CacheFile getInstance(Context context) {
		if (sRef == null) {
			sRef = new CacheFile();
		}
		// The context is replaced on every call, so all reads and writes use the context from the
		// latest getInstance call.
		sRef.mContext = context;
		return sRef;
	}

	public String getString(String key) {
		// Uses sRef rather than this, so getInstance must have run first.
		SharedPreferences pref = sRef.mContext.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);

		if (pref == null) {
			return "";
		}
		// A missing key yields "".
		return pref.getString(key, "");
	}

	public void putString(String key, String value) {
		SharedPreferences pref = sRef.mContext.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// commit writes to disk synchronously on the calling thread.
		pref.edit().putString(key, value).commit();
	}

	public void remove(String key) {
		SharedPreferences pref = sRef.mContext.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		pref.edit().remove(key).commit();
	}
	
	public static final String FILE_NAME = "AUserCache";
	

}
