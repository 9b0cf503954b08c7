/*
 * Copies the share text, followed by the wrapped link when there is one, to the system clipboard
 * and shows a toast. API 11 and later use the content clipboard with ClipData; older versions use
 * the text clipboard.
 */
package com.ut.share.executor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.ut.share.SharePlatform;

/*
 * description: 调用复制功能的执行者
 */
public class CopyExecutor extends Executor {

	public CopyExecutor(Activity context, SharePlatform spt) {
		super(context, spt);
	}

	@Override
	public boolean doShare() {
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			copyInNewapi();
		} else {
			ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(getCopyText());
		}
		
		// The toast and the true result follow either path; a clipboard exception escapes to
		// Executor.share, which reports failure.
		Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
		
		return true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void copyInNewapi(){
		android.content.ClipboardManager cm = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		// 最后一个参数就是准备放置在剪切板的内容
		ClipData mClipData = ClipData.newPlainText(mShareData.getSubject(), getCopyText());
		// 把 ClipData 内容放到系统剪切板里。
		cm.setPrimaryClip(mClipData);
	}

	private String getCopyText() {
		Object link = mShareData.getWrappedLink();
		if (link == null) {
			// With no link the result is just the text; the empty-string prefix turns a null text
			// into "null" rather than null.
			return "" + mShareData.getText();
		}
		return mShareData.getText() + " " + link;
	}
	

	@Override
	public boolean isDirectly() {
		return true;
	}


}
