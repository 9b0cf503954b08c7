/*
 * Stores itself in a static field during onCreate, so getInstance returns null until the
 * application has been created.
 */
package com.zenrelin.util;

import android.app.Application;

public class localApplication extends Application {
	private static localApplication instance;
	public static localApplication getInstance() {
		return instance;
	}
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
