/* Stand-in for the share SDK's popup base (outside code): holds the content and the listener that
 * a tapped target is reported to. */
package com.ut.share.view;

import com.ut.share.data.ShareAppInfo;
import com.ut.share.data.ShareData;

import java.util.List;

public abstract class AbstractShareView {
	protected ShareData mShareData;
	protected ShareListener mShareListener;

	public void setShareData(ShareData data) {
		mShareData = data;
	}

	public void setShareListener(ShareListener listener) {
		mShareListener = listener;
	}

	public abstract void makeView(String title, List<ShareAppInfo> list);
}
