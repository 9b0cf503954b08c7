package com.alibaba.mobileim.sdk.openapi;

import android.content.Context;

/**
 * IWWAPI工厂
 */
public class WWAPIFactory {
	/**
	 * 获得IWWAPI实例
	 * 
	 * @param context 上下文
	 * @param appId 应用id
	 * @return IWWAPI实例
	 */
	public static IWWAPI createWWAPI(Context context, String appId) {
		return new WWAPIImpl(context, appId);
	}
	
	public static IWWAPI createWWAPI(Context context, String appId, boolean ignoreSign) {
		return new WWAPIImpl(context, appId, ignoreSign);
	}
	

}
