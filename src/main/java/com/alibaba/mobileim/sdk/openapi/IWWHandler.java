package com.alibaba.mobileim.sdk.openapi;

/**
 * Receives the responses that the Wangwang client sends back.
 */
public interface IWWHandler {
	void onResp(BaseResp resp);
}
