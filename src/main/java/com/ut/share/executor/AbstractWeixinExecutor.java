/*
 * Shares through the Weixin controller for both Weixin platforms, choosing between a text share
 * and a link share from the share data. Subclasses call doWeixinShare from doShare. The share goes
 * to friends' moments only when mSpt is WeixinPengyouquan, so the platform passed in, not the
 * subclass, sets that flag. The title comes from the "k_title" custom parameter for this platform.
 * Success means only that the controller call threw nothing.
 */
package com.ut.share.executor;

import android.app.Activity;
import android.util.Log;

import com.ut.share.SharePlatform;
import com.ut.share.sdk.ShareWeixinController;

public abstract class AbstractWeixinExecutor extends Executor {

	private ShareWeixinController mWeixin;
	/**
	 * Thumbnail size passed unchanged to every shareHypeLink call; a change through
	 * setThumbNailSize takes effect only on shares made after it.
	 */
	private int mThumbNailSize = 80;

	public AbstractWeixinExecutor(Activity context, SharePlatform spt,
			ShareWeixinController weixin) {
		super(context, spt);
		this.mWeixin = weixin;
	}
	
	public void setThumbNailSize(int size){
		mThumbNailSize = size;
	}

	protected boolean doWeixinShare() {

		// With no controller nothing is sent and the share reports failure.
		if (this.mWeixin == null) {
			return false;
		}

		boolean ret = false;
		try {
			boolean bFriend = false;
			if (mSpt == SharePlatform.WeixinPengyouquan) {
				bFriend = true;
			}


				String sharePlatformTitle = null;
				Object platformTitlePara = mShareData.getCustomParam(
						mSpt, "k_title");
				// Three cases: no picture and blank link gives plain text; no picture with a link
				// gives a link share without an image; a picture gives a link share with the image
				// path.
				if (mShareData.getPicUri() == null) {
					if (mShareData.getWrappedLink() == null
							|| mShareData.getWrappedLink().trim().length() == 0) {
						if (platformTitlePara != null) {
							sharePlatformTitle = platformTitlePara.toString();
						}

						this.mWeixin.shareText(sharePlatformTitle,
								mShareData.getText(), bFriend);
					} else {
						if (bFriend) {
							// moments fall back to the text as title
							sharePlatformTitle = platformTitlePara == null ? mShareData
									.getText() : platformTitlePara.toString();
						} else {
							// Without "k_title", a plain Weixin link share passes a null title.
							sharePlatformTitle = platformTitlePara == null ? null
									: platformTitlePara.toString();
						}
						this.mWeixin.shareHypeLink(sharePlatformTitle,
								mShareData.getText(), null,
								mShareData.getWrappedLink(), mThumbNailSize, bFriend);
					}
				} else {
					// With a picture the title never falls back to the text, even for moments.
					sharePlatformTitle = platformTitlePara == null ? null
							: platformTitlePara.toString();

					// strip the "file://" prefix to get the local path
					this.mWeixin.shareHypeLink(sharePlatformTitle,
							mShareData.getText(), mShareData.getPicUri()
									.toString().substring(7),
							mShareData.getWrappedLink(), mThumbNailSize, bFriend);
				}

			

			ret = true;
		} catch (Exception e) {
			Log.e("doWeixinShare", "share fail", e);
		}

		return ret;
	}

}
