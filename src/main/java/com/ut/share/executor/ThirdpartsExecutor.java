/*
 * Sends an explicit ACTION_SEND intent to the activity named in ThirdPartsInfo, with subject, text
 * and an optional image stream. setThirdPartsInfo must be called before share(); otherwise
 * building the ComponentName throws, and Executor.share reports failure. For SinaWeibo the text is
 * shortened so text plus link fits a length limit.
 */
package com.ut.share.executor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.ut.share.SharePlatform;
import com.ut.share.utils.ShareLinkWrapper;

import java.util.ArrayList;

public class ThirdpartsExecutor extends Executor {

	public static class ThirdPartsInfo {
		public String packageName;
		public String activityName;
	}

	private ThirdPartsInfo mThirdPartsInfo;

	public ThirdpartsExecutor(Activity context, SharePlatform spt) {
		super(context, spt);
	}

	public void setThirdPartsInfo(ThirdPartsInfo info) {
		this.mThirdPartsInfo = info;
	}

	@Override
	public boolean doShare() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		ComponentName comp = new ComponentName(mThirdPartsInfo.packageName,
				mThirdPartsInfo.activityName);
		intent.setComponent(comp);
		intent.putExtra(Intent.EXTRA_SUBJECT, mShareData.getSubject());
		intent.putExtra(Intent.EXTRA_TEXT, genShareContent());
		if (mShareData.getPicUri() == null  && mShareData.getQRCodeUri() == null) {
			intent.setType("text/plain");
		} else {
			intent.setType("image/*");
			if (mShareData.getQRCodeUri() != null){
				intent.putExtra(Intent.EXTRA_STREAM, mShareData.getQRCodeUri());
			}else{
				intent.putExtra(Intent.EXTRA_STREAM, mShareData.getPicUri());
			}
			
		}
		boolean rv = true;
		try {
			// Only a failed startActivity is caught here; earlier failures reach Executor.share.
			mContext.startActivity(intent);
		} catch (Exception e) {
			rv = false;
		}
		return rv;
	}

	@Override
	public boolean isDirectly() {
		return false;
	}

	private String genShareContent() {
		String shareContent = null;
		if (mSpt == SharePlatform.SinaWeibo) {
			String ctext = mShareData.getText();
			String clink = chooseLink();
			
			// Both lengths come from weiboStringLen, not String.length.
			int strLen1 = ShareLinkWrapper.weiboStringLen(ctext); 
			int strLen2 = ShareLinkWrapper.weiboStringLen(clink); 
			
			// shorten the text so text and link fit into a weibo post
			if(strLen1 + strLen2 >= 280){
				ctext = ShareLinkWrapper.cutWeiboString(ctext, 240 - (strLen2 + 1));
			}
		
			shareContent = ctext + " " + clink;
		} else {
			shareContent = mShareData.getText() + " " + chooseLink() ;
		}
		return shareContent;
	}
	
	private String chooseLink(){
		Object nowrapURL = mShareData.getCustomParam(mSpt,
				"weibo_k_nowrap_url");
		String clink = null;

		// The raw link is used only when "weibo_k_nowrap_url" holds Boolean.TRUE; any other value
		// or type falls back to the wrapped link.
		if (nowrapURL != null && nowrapURL instanceof Boolean
				&& Boolean.TRUE.equals(nowrapURL)) {
			clink = mShareData.getLink();
		} else {
			clink = mShareData.getWrappedLink();
		}
		return clink;
	}

	private ArrayList<Uri> getpics() {
		ArrayList<Uri> pics = new ArrayList<Uri>();
		pics.add(mShareData.getPicUri());
		pics.add(mShareData.getQRCodeUri());
		return pics;
	}

}
