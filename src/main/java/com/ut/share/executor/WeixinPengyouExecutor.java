/*
 * Moments executor: doWeixinShare reads mSpt, so moments mode depends on the factory passing
 * WeixinPengyouquan.
 */
package com.ut.share.executor;

import android.app.Activity;

import com.ut.share.SharePlatform;
import com.ut.share.sdk.ShareWeixinController;

public class WeixinPengyouExecutor extends AbstractWeixinExecutor {

	public WeixinPengyouExecutor(Activity context, SharePlatform spt,
			ShareWeixinController weixin) {
		super(context, spt, weixin);
	}
	
	@Override
	protected boolean doShare() {
		return doWeixinShare();
	}

	@Override
	public boolean isDirectly() {
		return false;
	}

}
