/*
 * Request that wraps one WWMessage for sending. toBundle stores the message's runtime class name
 * beside its fields, and fromBundle loads that class by name, creates it through its no-argument
 * constructor and lets it read its own fields back.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

public class SendMessageReq extends BaseReq implements WWConstants {
	private WWMessage mMessage;
	private static final String OBJECT_IDENTIFY = "object_identify";
	
	private static final String TAG = SendMessageReq.class.getSimpleName();

	
	public SendMessageReq() {
		
	}
	
	public SendMessageReq(WWMessage message){
		mMessage = message;
	}
	
	public SendMessageReq(Bundle bundle){
		fromBundle(bundle);
	}
	
	@Override
	public int getType() {
		return 2;
	}
	
	@Override
	public void fromBundle(Bundle data){
		super.fromBundle(data);
		String modelName = data.getString(OBJECT_IDENTIFY);
		try {
			// Loads the class without running its static initializers; any failure (null name,
			// unknown class, not a WWMessage subclass, no usable constructor) is caught and
			// printed, leaving mMessage unchanged.
			Class<?> clazz = Class.forName(modelName, false, SendMessageReq.class.getClassLoader());
			mMessage = clazz.asSubclass(WWMessage.class).newInstance();
			mMessage.fromBundle(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void toBundle(Bundle data) {
		// Throws before anything is written, so the bundle is never left half-filled.
		if(mMessage == null){
			throw new IllegalArgumentException("message is null");
		}
		super.toBundle(data);
		data.putString(OBJECT_IDENTIFY, mMessage.getClass().getName());
		mMessage.toBundle(data);
	}
	
	
	@Override
	protected boolean checkArgs() {
		if (mMessage == null) {
			Log.d(TAG, "message is null");
			return false;
		}
		return mMessage.checkArgs();
	}

	
	
	

}
