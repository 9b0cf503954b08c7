package com.alibaba.mobileim.sdk.openapi;

import android.content.Intent;

/**
 * The API a third-party app uses to talk to the Wangwang client.
 */
public interface IWWAPI {

	interface ErroCode {
		int SUCCESS = 0;
		int ERR_SIGNATURE = -1;
		int ERR_ARGS = -2;
		int ERR_SEND = -3;
	}

	int sendReq(BaseReq req);

	boolean handlerIntent(Intent intent, IWWHandler handler);

	boolean isWWAppInstalled();

	boolean isWWAppSupportAPI();

	boolean registerApp(String appid);

	void unregisterApp(String appid);

	boolean openWWApp();

	int getWWAppSupportAPI();
}
