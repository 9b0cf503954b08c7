/* Stand-in for the share SDK's entry (outside code): builds the share content. */
package com.ut.share.component;

import android.graphics.Bitmap;

import com.ut.share.data.ShareData;

public class ShareAPIHelper {
	public static ShareData genShareData(String scene, String subject, String text, String link, Bitmap pic, String messageText) {
		return new ShareData(subject, text, link, pic, messageText);
	}
}
