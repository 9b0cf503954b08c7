/*
 * Weixin executor that sends every share through the shared doWeixinShare path and needs the
 * picker, since isDirectly is false.
 */
package com.ut.share.executor;

import android.app.Activity;

import com.ut.share.SharePlatform;
import com.ut.share.sdk.ShareWeixinController;

public class WeixinExecutor extends AbstractWeixinExecutor {

	public WeixinExecutor(Activity context, SharePlatform spt,
			ShareWeixinController weixin) {
		super(context, spt, weixin);
	}

	@Override
	public boolean isDirectly() {
		return false;
	}


	@Override
	protected boolean doShare() {
		return doWeixinShare();
	}

}
