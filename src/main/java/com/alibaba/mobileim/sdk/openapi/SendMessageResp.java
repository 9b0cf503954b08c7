package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

/**
 * Response to a send-message request. It adds nothing to BaseResp's bundle handling and always
 * passes checkArgs.
 */
public class SendMessageResp extends BaseResp {
	
	public SendMessageResp(){
		
	}
	
	public SendMessageResp(Bundle bundle)
	{
		fromBundle(bundle);
	}
	
	@Override
	public int getType() {
		// The value 2 matches the command type that handlerIntent dispatches to this class.
		return 2;
	}
	
	@Override
	public void fromBundle(Bundle bundle) {
		super.fromBundle(bundle);
	}
	
	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
	}
	
	@Override
	protected boolean checkArgs() {
		return true;
	}

}
