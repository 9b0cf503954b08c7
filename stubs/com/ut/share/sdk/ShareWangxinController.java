/* Stand-in for the Wangxin open SDK (outside code): hands the share to the Wangxin app by an
 * ACTION_SEND intent. */
package com.ut.share.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class ShareWangxinController {
	public static final String PACKAGE = "com.alibaba.mobileim";
	private final Activity mActivity;

	public ShareWangxinController(Activity activity) {
		mActivity = activity;
	}

	public void shareTextMessage(String text, String link) {
		shareMediaMessage(null, text, null, link, null);
	}

	public void shareMediaMessage(String title, String text, Bitmap pic, String link, String layout) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(PACKAGE);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, link == null ? text : text + " " + link);
		mActivity.startActivity(intent);
	}
}
