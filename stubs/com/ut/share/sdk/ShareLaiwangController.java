/* Stand-in for the Laiwang open SDK (outside code): hands the share to the Laiwang app by an
 * ACTION_SEND intent, as a chat message ("SMS") or a post ("DYNAMIC2"). */
package com.ut.share.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareLaiwangController {
	public static final String PACKAGE = "com.alibaba.android.babylon";
	private final Activity mActivity;

	public ShareLaiwangController(Activity activity) {
		mActivity = activity;
	}

	public void share(String title, String text, String link, String picPath, String thumbUrl, String from, String shareType) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(PACKAGE);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
		intent.putExtra("from", from);
		intent.putExtra("type", shareType);
		intent.setType("text/plain");
		if (picPath != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
		}
		mActivity.startActivity(intent);
	}
}
