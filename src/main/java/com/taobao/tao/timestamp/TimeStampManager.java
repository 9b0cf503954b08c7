/*
 * Estimates the server's current time from one fetched timestamp plus the time elapsed on the
 * device's monotonic clock since it arrived. pullTimeStamp sets timeFlag to loading, calls onStart
 * on listeners and starts an asynchronous call through ApiProxy. The reply callback parses t,
 * stores it with a new elapsed-time base via updateTimeStamp, and passes the resulting flag to
 * onReceived. getCurrentTimeStamp and onCreated start a new pull only while timeFlag is error.
 */
package com.taobao.tao.timestamp;

import android.os.SystemClock;
import android.taobao.apirequest.ApiID;
import android.taobao.apirequest.ApiProxy;
import android.taobao.apirequest.ApiResult;
import android.taobao.apirequest.MultiTaskAsyncDataListener;
import android.taobao.util.TaoLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 获取服务器时间的类。</br>
 * 
 * 如果想在应用中添加时钟检测，调用instance实例并注册相应的时间监听器。
 * 调用 getCurrentTimeStamp() 可获得当前估算的服务器时间。
 * 
 * 调用onStop取消正在进行的服务器时钟请求。
 */
public class TimeStampManager {

	public static final int TIME_FLAG_LOADING = 0;
	public static final int TIME_FLAG_LOADED = 1;
	public static final int TIME_FLAG_ERROR = -1;
	public static final String TIMESTAMP_ACTION = "com.taobao.tao.timestamp.action.TIMESTAMP_ACTION";
	
	public String TAG = "TimeStampManager";
	
	/**
	 * Starts as error so the first pullTimeStampIfNeeded issues a request; until a reply arrives,
	 * the base pair below treats the device's wall clock as server time.
	 */
	private int timeFlag = TIME_FLAG_ERROR;
	private long baseTimeElapsed = SystemClock.elapsedRealtime();
	private long baseServerTimeStamp = new Date().getTime();

	private GetTimeStampRequest request = null;
	private ApiProxy apiProxy = null;
	private ApiID apiID = null;

	private List<TimeStampStateListener> callbacks;
	
	private static class SingletonHolder
	{
	  private static TimeStampManager instance = new TimeStampManager();
	}
	
	public static TimeStampManager instance()
	{
	  return SingletonHolder.instance;
	}

	public TimeStampManager()
	{
		request = new GetTimeStampRequest();
		callbacks = new ArrayList<TimeStampStateListener>();
	}

	/**
	 * 立即获取服务器时间，如果之前已经调用了此方法，而且还没有获取到服务器时钟，
	 * 不需要强制更新时直接返回；强制更新时先取消正在进行的请求。
	 * @param isForce 强制更新服务器时钟的标记。
	 */
	public boolean pullTimeStamp(boolean isForce) {
		
		// A request in flight blocks a new one unless forced; forcing cancels it first, then falls
		// through to issue a fresh call.
		if (timeFlag == TIME_FLAG_LOADING){
			if (isForce) {
				if (null != apiID && null != apiProxy) {
					apiProxy.cancelApiCall(apiID);
					TaoLog.Logd(TAG, "get time stamp has been canceled");
				}
			} else {
				return false;
			}
		}
		
		timeFlag = TIME_FLAG_LOADING;
		for (TimeStampStateListener callback : callbacks) {
			callback.onStart();
		}

		// A new proxy is made on each call; apiProxy and apiID keep the latest pair so a later
		// forced pull or onStop can cancel it.
		apiProxy = new ApiProxy(null);
		apiID = apiProxy.asyncApiCall(request, GetTimeStampResponse.class, new MultiTaskAsyncDataListener() {

			@Override
			public void onProgress(Object obj, String arg1, int arg2, int arg3) {
				timeFlag = TIME_FLAG_LOADING;
			}

			@Override
			public void onDataArrive(Object obj, ApiResult ar) {
				// A failed, null or unparsable reply leaves the flag at error, so the next
				// getCurrentTimeStamp triggers a retry.
				timeFlag = TIME_FLAG_ERROR;
				if (ar != null && ar.isApiSuccess()) {
					try {
						String str = ((GetTimeStampData) ((GetTimeStampResponse) ar.data).getData()).getT();
						updateTimeStamp(Long.parseLong(str));
						timeFlag = TIME_FLAG_LOADED;
						TaoLog.Logd(TAG, "get service time stamp success ,t:"+str);
					} catch (Exception e) {
						timeFlag = TIME_FLAG_ERROR;
					}
				}
				// Iterates over a copy so a listener may add or remove listeners inside
				// onReceived.
				for (TimeStampStateListener callback : new ArrayList<TimeStampStateListener>(callbacks)) {
					callback.onReceived(timeFlag);
				}
			}
		});
		TaoLog.Logd(TAG, "start pull time stamp from server");
		return true;
	}

	/** 获取时间戳失败时，重新向服务器请求 */
	public synchronized boolean pullTimeStampIfNeeded() {
		// Only the error state retries; loading and loaded return false without a call.
		return (timeFlag == TIME_FLAG_ERROR) ? pullTimeStamp(false) : false;
	}

	private synchronized void updateTimeStamp(long baseServerTime) {

		baseTimeElapsed = SystemClock.elapsedRealtime();
		baseServerTimeStamp = baseServerTime;
		TaoLog.Logd(TAG, "update baseServerTimeStamp: " + baseServerTimeStamp + " | update baseTimeElapsed: " + baseTimeElapsed);
	}
	
	/**
	 * 返回当前服务器的时间戳。
	 */
	public long getCurrentTimeStamp() {

		// Example: server time 1000000 stored when elapsed was 5000; at elapsed 8000 this gives
		// 1003000. The result is computed before any retry, so it uses the old base.
		long result = baseServerTimeStamp + SystemClock.elapsedRealtime() - baseTimeElapsed;
		/*** 时间戳获取失败时重新拉取服务器时间 */
		pullTimeStampIfNeeded();
		return result;
	}
	
	/** 
	 * 获取当前收集时间戳的状态说明
	 * 具体取值可参见：
	 * {@link #TIME_FLAG_ERROR}
	 * {@link #TIME_FLAG_LOADING}
	 * {@link #TIME_FLAG_LOADED}
	 */
	public int getTimeStampState(){
		return this.timeFlag;
	}
	
	public void addTimeStampStateListener(TimeStampStateListener callback) {
		// Duplicates are ignored, so each listener is called once per event.
		if (!callbacks.contains(callback)){
			callbacks.add(callback);
		}
	}
	
	public void removeTimeStampListener(TimeStampStateListener callback) {
		callbacks.remove(callback);
	}
	
	/** 初始化完成以后即开始去拉取服务器时间 */
	public void onCreated() {
		pullTimeStampIfNeeded();
	}
	
	/** 取消正在进行的时间戳请求 */
	public void onStop() {
		if (timeFlag == TIME_FLAG_LOADING && null != apiID && null != apiProxy) {
			apiProxy.cancelApiCall(apiID);
		}
	}
}
