/*
 * Mutable record of one client behaviour event, read field by field through its getters when
 * LogAgent.writeLog builds a MonitorManager. Fields are public and also exposed through plain
 * getters and setters, so callers can set them either way. appID and appVersion start with fixed
 * defaults, and every other field starts as null until set.
 */
package com.alipay.android.monitor.log;

/**
 * 
 * 日志管理事件参数
 * 
 * 
 */
public class LogItem {

	/**
	 * 用户行为Id
	 */
	public BehaviourIdEnum behaviourIdEnum;
	
	/**
	 * 用户行为状态
	 */
	public String behaviourStatus;
	
	/**
	 * 用户行为状态描述
	 */
	public String statusMessage;
	
	/**
	 * 产品模块名
	 */
	public String appID = "aliusersdk";
	/**
	 * 产品模块版本号
	 */
	public String appVersion = "1.0.0.0";
	
	/**
	 * 实际view上显示的标识唯一id
	 */
	public String viewID;
	
	/**
	 * 引用view上显示的标识唯一id
	 */
	public String refViewID;
	/**
	 * 当前这一次日志行为唯一标识
	 */
	public String seed;
	
	/**
	 * 用户当前请求的端联网服务地址url
	 */
	public String url;
	
	/**
	 * 日志的行为操作属性，根据不同类型的管理事件来区分，可为空
	 */
	public String behaviourPro;
	
	/**
	 * 日志的行为操作等级，如warning和error等，可为空
	 */
	public String logPro;
	
	/**
	 *预留的扩展字段
	 */
	public String[] extendParams;

	/**
	 * The enum value is passed through as is, so a null here reaches MonitorManager unchanged.
	 */
	public BehaviourIdEnum getBehaviourIdEnum() {
		return behaviourIdEnum;
	}

	public void setBehaviourIdEnum(BehaviourIdEnum behaviourIdEnum) {
		this.behaviourIdEnum = behaviourIdEnum;
	}

	public String getBehaviourStatus() {
		return behaviourStatus;
	}

	public void setBehaviourStatus(String behaviourStatus) {
		this.behaviourStatus = behaviourStatus;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getAppID() {
		return appID;
	}

	/**
	 * Overwrites the default, and passing null replaces it with null rather than restoring the
	 * default.
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getViewID() {
		return viewID;
	}

	public void setViewID(String viewID) {
		this.viewID = viewID;
	}

	public String getRefViewID() {
		return refViewID;
	}

	public void setRefViewID(String refViewID) {
		this.refViewID = refViewID;
	}

	public String getSeed() {
		return seed;
	}

	public void setSeed(String seed) {
		this.seed = seed;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBehaviourPro() {
		return behaviourPro;
	}

	public void setBehaviourPro(String behaviourPro) {
		this.behaviourPro = behaviourPro;
	}

	public String getLogPro() {
		return logPro;
	}

	public void setLogPro(String logPro) {
		this.logPro = logPro;
	}

	public String[] getExtendParams() {
		return extendParams;
	}

	/**
	 * Stores the caller's array reference, so later changes to that array show up when writeLog
	 * reads it.
	 */
	public void setExtendParams(String[] extendParams) {
		this.extendParams = extendParams;
	}
}
