/*
 * Plain mutable holder for the client's identifying values; LogAgent.initClient hands one instance
 * to the MonitorStateInfo singleton through registClient. Every field starts as null and the
 * setters store values unchecked, so a caller fills it fully before registering.
 */
package com.alipay.android.monitor.log;

/**
 * 
 * 初始化日志管理组件时，客户端需要传入的指定初始化信息
 * 
 *
 */
public class ClientInfo{

	//客户端的产品标识
	private String productId;
	//客户端当前的版本号
	private String productVersion;
	//客户端渠道信息
	private String clientID;
	//标示当前客户端唯一设备UID
	private String uuId;
	//机型信息
	private String modelVersion;
	
	/**
	 * Each getter returns the stored reference as is, or null if the matching setter was never
	 * called.
	 */
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductVersion() {
		return productVersion;
	}
	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}
	public String getClientID() {
		return clientID;
	}
	public void setClientID(String clientID) {
		this.clientID = clientID;
	}
	public String getUuId() {
		return uuId;
	}
	public void setUuId(String uuId) {
		this.uuId = uuId;
	}
	public String getModelVersion() {
		return modelVersion;
	}
	public void setModelVersion(String modelVersion) {
		this.modelVersion = modelVersion;
	}
	
	
	
	
}
