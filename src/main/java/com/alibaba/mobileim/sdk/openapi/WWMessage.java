package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

/**
 * A message sent to the Wangwang client; subclasses add their fields to the bundle.
 */
public abstract class WWMessage {
	private static final String WWAPI_MESSAGE_TYPE = "wwapi_message_type";

	protected int mType;

	public void fromBundle(Bundle bundle) {
		mType = bundle.getInt(WWAPI_MESSAGE_TYPE);
	}

	public void toBundle(Bundle bundle) {
		bundle.putInt(WWAPI_MESSAGE_TYPE, mType);
	}

	protected abstract boolean checkArgs();

	protected abstract int getSupportVersion();
}
