/* Stand-in for the share SDK's Weibo text helper (outside code): a Weibo post counts a character
 * above U+00FF as 2 and any other as 1. */
package com.ut.share.utils;

public class ShareLinkWrapper {
	public static int weiboStringLen(String s) {
		int len = 0;
		for (int i = 0; s != null && i < s.length(); i++) {
			len += s.charAt(i) > 0xff ? 2 : 1;
		}
		return len;
	}

	/** The longest start of s whose Weibo length is at most maxLen. */
	public static String cutWeiboString(String s, int maxLen) {
		int len = 0;
		for (int i = 0; s != null && i < s.length(); i++) {
			len += s.charAt(i) > 0xff ? 2 : 1;
			if (len > maxLen) {
				return s.substring(0, i);
			}
		}
		return s;
	}
}
