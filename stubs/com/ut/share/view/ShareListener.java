/* Stand-in for the share SDK's popup listener (outside code). */
package com.ut.share.view;

import com.ut.share.data.ShareAppInfo;

public interface ShareListener {
	void onShare(ShareAppInfo appInfo);
}
