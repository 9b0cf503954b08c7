/*
 * Shares through the Wangxin controller as either a text message or a media message. The choice
 * depends on whether the share data has a picture and a non-empty wrapped link; the title and
 * layout come from Wangxin custom parameters. The result is true only when no exception is thrown.
 */
package com.ut.share.executor;

import android.app.Activity;
import android.util.Log;

import com.ut.share.SharePlatform;
import com.ut.share.sdk.ShareWangxinController;

public class WangxinExecutor extends Executor {

	private ShareWangxinController mWangxin;

	public WangxinExecutor(Activity context, SharePlatform spt,
			ShareWangxinController wangxin) {
		super(context, spt);
		this.mWangxin = wangxin;
	}

	@Override
	public boolean isDirectly() {
		return false;
	}


	@Override
	protected boolean doShare() {

		// A null controller means nothing is sent and the share fails.
		if (this.mWangxin == null) {
			return false;
		}
		boolean ret = false;
		try {
			if (mShareData.getPic() == null ) {
				this.mWangxin.shareTextMessage(mShareData.getText(),mShareData.getWrappedLink());
			} else {
				String wxLink = mShareData.getWrappedLink();
				if(wxLink == null || wxLink.length() == 0){ //这个时候要分享图片，可是没有填shareurl.那么就直接分享文字和链接.
					// Here wxLink is null or empty and is still passed, so the controller receives
					// it unchanged.
					this.mWangxin.shareTextMessage(mShareData.getText(), wxLink);
				} else {
					Object wxTitlePara = mShareData.getCustomParam(
							SharePlatform.Wangxin, "k_title");
					
					Object wxLayoutPara = mShareData.getCustomParam(
							SharePlatform.Wangxin, "k_layout");
					
					// The title falls back to the share text when "k_title" is absent.
					String msgTitle = wxTitlePara==null ?mShareData.getText():wxTitlePara.toString();
					
					String sharePlatformLayout = null;
					// The layout stays null unless "k_layout" is set.
					if (wxLayoutPara!=null) {
						sharePlatformLayout = wxLayoutPara.toString();
					}	
					
					this.mWangxin.shareMediaMessage(msgTitle, mShareData.getText(),
							mShareData.getPic(), wxLink, sharePlatformLayout);
				}
			}

			ret = true;
		} catch (Exception e) {
			Log.e("WangxinExecutor", "share fail", e);
		}

		return ret;

	}

}
