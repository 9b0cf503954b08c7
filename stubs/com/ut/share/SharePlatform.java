/* Stand-in for the share SDK's platform list (outside code), in the order the share popup lists
 * them; a platform's value is its name. */
package com.ut.share;

public enum SharePlatform {
	Weixin, WeixinPengyouquan, LaiwangChat, LaiwangShare, LaiwangActivity, Wangxin, SinaWeibo, TencentWeibo, QZone, SMS, Copy;

	public String getValue() {
		return name();
	}
}
