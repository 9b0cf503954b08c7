package com.taobao.tao.timestamp;

/**
 * Told when a server time request starts and when it ends, with TimeStampManager's TIME_FLAG_*.
 */
public interface TimeStampStateListener {
	void onStart();

	void onReceived(int timeFlag);
}
