/* Stand-in for the share SDK's share content (outside code): subject, text, link, picture, an
 * optional SMS text, and per-platform parameters such as "k_title". No picture file, QR code or
 * thumbnail URL is made, and the link is shared as it is. */
package com.ut.share.data;

import android.graphics.Bitmap;
import android.net.Uri;

import com.ut.share.SharePlatform;

import java.util.HashMap;
import java.util.Map;

public class ShareData {
	private final String subject;
	private final String text;
	private final String link;
	private final Bitmap pic;
	private final String messageText;
	private final Map<String, Object> customParams = new HashMap<String, Object>();

	public ShareData(String subject, String text, String link, Bitmap pic, String messageText) {
		this.subject = subject;
		this.text = text;
		this.link = link;
		this.pic = pic;
		this.messageText = messageText;
	}

	public void addCustomParam(SharePlatform spt, String key, Object value) {
		customParams.put(spt.name() + "/" + key, value);
	}

	public Object getCustomParam(SharePlatform spt, String key) {
		return customParams.get(spt.name() + "/" + key);
	}

	public String getSubject() {
		return subject;
	}

	public String getText() {
		return text;
	}

	public String getLink() {
		return link;
	}

	public String getWrappedLink() {
		return link;
	}

	public String getMessageText() {
		return messageText;
	}

	public Bitmap getPic() {
		return pic;
	}

	public Uri getPicUri() {
		return null;
	}

	public Uri getQRCodeUri() {
		return null;
	}

	public String getThumbPicUrl() {
		return null;
	}
}
