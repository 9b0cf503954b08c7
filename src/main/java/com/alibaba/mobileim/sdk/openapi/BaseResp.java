/*
 * Base for responses passed back as Bundle extras, holding an id, a command type, an error code
 * and an error message. fromBundle and toBundle use the same keys, so a response written by
 * toBundle reads back unchanged, and getters expose the values to handlers.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

public abstract class BaseResp implements WWConstants{
	// 请求id
	private String mId;
	// 请求类型
	private int mType;
	// 错误码
	private int mErrCode;
	//错误信息
	private String mErrStr;
	
	private static final String WWAPI_BASERESP_ID = "wwapi_baseresp_id";
	private static final String WWAPI_BASERESP_ERRCODE = "wwapi_baseresp_errcode";
	private static final String WWAPI_BASERESP_ERRSTR = "wwapi_baseresp_errstr";
	
	/**
	 * Codes that may appear in mErrCode; only ERR_OK is non-negative.
	 */
	public interface ErrCode {
		public static final int ERR_COMM = -1;
		public static final int ERR_USER_CANCEL = -2; 
		public static final int ERR_SENT_FAILED = -3;
		public static final int ERR_AUTH_DENIED = -4; 
		public static final int ERR_UNSUPPORT = -5;
		public static final int ERR_OK = 0;
	
	}
	
	public int getType() {
		return mType;
	}
	
	/**
	 * Missing keys fall back to Bundle defaults, 0 for ints and null for strings, so a bundle
	 * without an error code reads as ERR_OK.
	 */
	public void fromBundle(Bundle bundle) {
		mType = bundle.getInt("wwapi_command_type");
		mId = bundle.getString(WWAPI_BASERESP_ID);
		mErrCode = bundle.getInt(WWAPI_BASERESP_ERRCODE);
		mErrStr = bundle.getString(WWAPI_BASERESP_ERRSTR);
	}
	
	public void toBundle(Bundle bundle) {
		bundle.putInt("wwapi_command_type", mType);
		bundle.putString(WWAPI_BASERESP_ID, mId);
		bundle.putString(WWAPI_BASERESP_ERRSTR, mErrStr);
		bundle.putInt(WWAPI_BASERESP_ERRCODE, mErrCode);
	}
	
	/**
	 * 返回唯一的标识
	 */
	public String getId() {
		return mId;
	}
	
	/**
	 * 返回错误码
	 */
	public int getErrCode(){
		return mErrCode;
	}
	
	/**
	 * 返回错误信息
	 */
	public String getErrStr() {
		return mErrStr;
	}
	
	/**
	 * 第三方调用的检查参数方法
	 */
	protected abstract boolean checkArgs() ;

}
