/*
 * Base for requests that travel as Bundle extras: toBundle and fromBundle round-trip an id and a
 * command type, and subclasses supply getType and checkArgs.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

public abstract class BaseReq implements WWConstants{
	
	private final static String WWAPI_BASEREQ_ID = "wwapi_basereq_id";
	
	private String mId;
	/**
	 * Assigned only in fromBundle, so toBundle writes 0 unless this object was read from a bundle
	 * first.
	 */
	private int mType;
	
	
	/**
	 * 从Bundle读取请求参数
	 * 
	 * @param bundle 
	 */
	public void fromBundle(Bundle bundle) {
		mId = bundle.getString(WWAPI_BASEREQ_ID);
		// The key "wwapi_command_type" is shared with BaseResp and is the key read when
		// dispatching responses.
		mType = bundle.getInt("wwapi_command_type");
	}
	
	/**
	 * 向Bundle写入请求参数
	 * 
	 * @param bundle 
	 */
	public void toBundle(Bundle bundle) {
		bundle.putString(WWAPI_BASEREQ_ID, mId);
		bundle.putInt("wwapi_command_type", mType);
	}
	
/**
	 * 设置请求的id
	 * @param id
	 */
	public void setId(String id) {
		mId = id;
	}
	
	/**
	 * 获取请求类型
	 */
	public abstract int getType() ;
	
	/**
	 * 第三方程序调用检查参数的方法
	 */
	protected abstract boolean checkArgs() ;	
}
