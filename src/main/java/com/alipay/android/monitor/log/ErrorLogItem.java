/*
 * Mutable holder for one client error; LogAgent.onError reads its three strings and passes them to
 * a new MonitorManager, so any field left unset reaches it as null.
 */
package com.alipay.android.monitor.log;

/**
 * 
 * 日志管理事件参数
 * 
 *
 */
public class ErrorLogItem {

	/**
	 * exception中message字段
	 */
	private String errorStr;
	
	/**
	 * exception类型
	 */
	private String exceptionType;
	
	/**
	 * 错误时View控件的id
	 */
	private String viewID;
	
	/**
	 * Read first by onError and passed unchanged as the second MonitorManager argument.
	 */
	public String getErrorStr() {
		return errorStr;
	}
	public void setErrorStr(String errorStr) {
		this.errorStr = errorStr;
	}
	public String getExceptionType() {
		return exceptionType;
	}
	public void setExceptionType(String exceptionType) {
		this.exceptionType = exceptionType;
	}
	public String getViewID() {
		return viewID;
	}
	public void setViewID(String viewID) {
		this.viewID = viewID;
	}
	
	
	
}
