/* Stand-in for the share SDK's share target (outside code): a platform and its label. */
package com.ut.share.data;

import com.ut.share.SharePlatform;

public class ShareAppInfo {
	private final SharePlatform spt;
	private final String name;

	public ShareAppInfo(SharePlatform spt, String name) {
		this.spt = spt;
		this.name = name;
	}

	public SharePlatform getSpt() {
		return spt;
	}

	public String getName() {
		return name;
	}
}
