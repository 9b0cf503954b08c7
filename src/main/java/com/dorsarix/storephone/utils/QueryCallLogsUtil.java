/*
 * Keeps one process-wide holder around a single QueryCallLogs and forwards every query and reset
 * call to it. getInstance creates the holder when absent and builds the QueryCallLogs only if none
 * exists, so later calls with different arguments keep the first activity, list and listener until
 * Destory clears both. The creation methods are synchronized on the class. The forwarding methods
 * use mQueryCallLogs without a null check, so getInstance or InitEnv must run first.
 */
package com.dorsarix.storephone.utils;

import android.app.Activity;
import android.util.Log;

import com.dorsarix.storephone.model.ShopCallDTO;

import java.util.List;

public class QueryCallLogsUtil{
	private static QueryCallLogsUtil mQueryCallLogsUtil = null;
	private QueryCallLogs mQueryCallLogs = null;
	
	public boolean isLoadingData(){
		return mQueryCallLogs.isLoadingData();
	}
	
	
	public static synchronized QueryCallLogsUtil getInstance(Activity activity,List<ShopCallDTO> shopCallRecord,String phoneNum,QueryCallLogs.OnRefreshCompletedListener onRefreshCompletedLintener) {
		if(mQueryCallLogsUtil == null){
			// InitEnv already builds the QueryCallLogs here, so the following InitQueryCallLog
			// finds one and skips.
			Log.e("query", "before InitEnv called ,must call InitEnv to init QueryCallLogs Object");
			InitEnv(activity,shopCallRecord,phoneNum,onRefreshCompletedLintener);
		}
		InitQueryCallLog(activity,shopCallRecord,phoneNum,onRefreshCompletedLintener);
		return mQueryCallLogsUtil;
	}
	
	/**
	 * Unlike InitQueryCallLog, this always replaces the QueryCallLogs with one bound to the given
	 * arguments, even when the holder exists.
	 */
	public static synchronized void InitEnv(Activity activity,List<ShopCallDTO> shopCallRecord,String phoneNum,QueryCallLogs.OnRefreshCompletedListener onRefreshCompletedLintener){
		if(mQueryCallLogsUtil == null){
			mQueryCallLogsUtil = new QueryCallLogsUtil();
		}
		mQueryCallLogsUtil.init(activity, shopCallRecord, phoneNum, onRefreshCompletedLintener);
	}
	
	// creates the QueryCallLogs object only if none exists yet
	public static synchronized void InitQueryCallLog(Activity activity,List<ShopCallDTO> shopCallRecord,String phoneNum,QueryCallLogs.OnRefreshCompletedListener onRefreshCompletedLintener){
		// Requires the holder to exist; checkQueryCallLog is true when no QueryCallLogs exists.
		if(mQueryCallLogsUtil.checkQueryCallLog()){
			mQueryCallLogsUtil.init(activity, shopCallRecord, phoneNum, onRefreshCompletedLintener);
		}
	}
	
	private void init(Activity activity,List<ShopCallDTO> shopCallRecord,String phoneNum,QueryCallLogs.OnRefreshCompletedListener onRefreshCompletedLintener){
		mQueryCallLogs = new QueryCallLogs();
		mQueryCallLogs.init(activity, shopCallRecord, phoneNum, onRefreshCompletedLintener);
	}
	
	private boolean checkQueryCallLog(){ 
		return mQueryCallLogs == null;
	}
	
	public void resetCurrentShopNoDTO(){
		mQueryCallLogs.resetCurrentShopNoDTO();
	}
	
	public void resetCurrentSecretNumSubId(Long subsId){
		mQueryCallLogs.setCurrentSecretNumSubId(subsId);
	}
	
	public void refreshCallLog(){
		mQueryCallLogs.refreshCallLog();
	}
	
	public void getAllCallLog(){
		mQueryCallLogs.getAllCallLog();
	}
	
	public void loadMoreCallLog(){
		mQueryCallLogs.loadMoreCallLog();
	}
	
	public void getCurrentSecretNumCallLog(){
		mQueryCallLogs.getCurrentSecretNumCallLog();
	}
	
	public static void Destory(){
		if(mQueryCallLogsUtil != null){
			mQueryCallLogsUtil.destory();
		}
	}
	
	/**
	 * Clears the inner list first, then both references, so the next getInstance builds a fresh
	 * holder and instance.
	 */
	private void destory(){
		mQueryCallLogs.destory();
		mQueryCallLogs = null;
		mQueryCallLogsUtil = null;
	}
}
