/*
 * Shares through the Laiwang controller. The constructor fixes the share type from the chat flag;
 * doShare builds a title, an image path and a source name from the share data and custom
 * parameters, then makes one controller call. The result is true only when that call throws
 * nothing.
 */
package com.ut.share.executor;

import android.app.Activity;
import android.util.Log;

import com.ut.share.SharePlatform;
import com.ut.share.sdk.ShareLaiwangController;

public class LaiwangExecutor extends Executor {

	private ShareLaiwangController mLaiwang;

	public LaiwangExecutor(Activity context, SharePlatform spt,
			ShareLaiwangController laiwang, boolean isChat) {
		super(context, spt);
		this.mLaiwang = laiwang;
		if (isChat) {
			laiwangShareType = "SMS";
		} else {
			laiwangShareType = "DYNAMIC2";
		}
	}

	@Override
	public boolean isDirectly() {
		return false;
	}
	
	/**
	 * Set once in the constructor, "SMS" for chat and "DYNAMIC2" otherwise, and passed as the last
	 * argument of every share call.
	 */
	private	String				laiwangShareType;
	@Override
	protected boolean doShare() {

		if (this.mLaiwang == null) {
			return false;
		}

		boolean ret = false;
		try {

			Object laiwangTitlePara = mShareData.getCustomParam(
					SharePlatform.LaiwangChat, "k_title");
			Object activity = mShareData.getCustomParam(
					SharePlatform.LaiwangShare, "k_share_activity");

			mShareData.getCustomParam(
					SharePlatform.LaiwangShare, "k_1212"); 
			
			if (activity != null) {
				activity = activity.toString();
			} 
			
			

			// The title comes from LaiwangChat's "k_title" whatever mSpt is, falling back to the
			// share text.
			String msgTitle = laiwangTitlePara == null ? mShareData.getText()
					: laiwangTitlePara.toString();
			
			
			// 图片路径
			String path = null;
			// The picture's path wins over the QR code's; with neither, path stays null.
			if (mShareData.getPicUri() != null) {
				path = mShareData.getPicUri().getPath();
			} else if(mShareData.getQRCodeUri() != null){
				path = mShareData.getQRCodeUri().getPath();
			}
			
			Object lwfrom = mShareData.getCustomParam(mSpt, "k_from");
			// Default source name, replaced by this platform's "k_from" custom parameter when set.
			String from = "手机淘宝";
			if(lwfrom != null){
				from = lwfrom.toString();
			}

			// 如果是活动分享默认的分享内容是“分享宝贝赢来往免单”
			if (SharePlatform.LaiwangActivity.toString().equals(
					mSpt.getValue())) {
				msgTitle = "分享宝贝赢来往免单";
			}

			// 调用来往分享
			this.mLaiwang.share(msgTitle, mShareData.getText(),
					mShareData.getWrappedLink(), path, mShareData.getThumbPicUrl(),
					from, laiwangShareType);
				ret = true;
			
			
		} catch (Exception e) {
			Log.e("LaiwangExecutor", "share fail", e);
		}

		return ret;
	}

}
