/* Stand-in for the WeChat open SDK (outside code): hands the share to the WeChat app by an explicit
 * ACTION_SEND intent, to its chat or its moments screen. */
package com.ut.share.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareWeixinController {
	public static final String PACKAGE = "com.tencent.mm";
	private final Activity mActivity;

	public ShareWeixinController(Activity activity) {
		mActivity = activity;
	}

	public void shareText(String title, String text, boolean friend) {
		send(title, text, null, friend);
	}

	public void shareHypeLink(String title, String text, String picPath, String link, int thumbSize, boolean friend) {
		send(title, text + " " + link, picPath, friend);
	}

	private void send(String title, String text, String picPath, boolean friend) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setComponent(new ComponentName(PACKAGE, friend ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		if (picPath != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
		}
		mActivity.startActivity(intent);
	}
}
