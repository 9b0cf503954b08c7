/*
 * Opens an SMS composer holding the message text, or the plain text, followed by the wrapped link.
 * API 19 and later send ACTION_SEND text, aimed at the default SMS app when one is known; earlier
 * versions use an ACTION_SENDTO "smsto:" intent with an "sms_body" extra.
 */
package com.ut.share.executor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;

import com.ut.share.SharePlatform;

public class MessageExecutor extends Executor {

	public MessageExecutor(Activity context, SharePlatform spt) {
		super(context, spt);
	}

	@Override
	public boolean doShare() {

		String shareContent;
		// The message text takes priority; a null wrapped link is appended as the string "null".
		if (mShareData.getMessageText() != null ) {
			shareContent = mShareData.getMessageText() + " "
					+ mShareData.getWrappedLink();
		} else {
			shareContent = mShareData.getText() + " "
					+ mShareData.getWrappedLink();
		}
		// SDK_INT > 18 means API 19 and later, where Telephony.Sms.getDefaultSmsPackage exists.
		if(android.os.Build.VERSION.SDK_INT > 18)
			return shareSMSKitKatOrAfter(shareContent);
		else
			return shareSMSbeforeKitKat(shareContent);
	}

	private boolean shareSMSbeforeKitKat(String shareContent){
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		intent.putExtra("sms_body", shareContent);
		try {
			mContext.startActivity(intent);
			return true;
		} catch (Exception e) {
			// A failed activity start, such as no app to handle the intent, returns false instead
			// of throwing.
			return false;
		}
		
	}
	
	@SuppressLint("NewApi")
	private boolean shareSMSKitKatOrAfter(String shareContent){
		try {
			String defaultSms = Telephony.Sms.getDefaultSmsPackage(mContext);  
		    Intent sendIntent = new Intent(Intent.ACTION_SEND);    
		    sendIntent.setType("text/plain");  
		    sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);  
		    // With no default SMS package the intent is not bound to a package and the system
		    // resolves the target.
		    if (defaultSms != null) {  
		        sendIntent.setPackage(defaultSms);  
		    }  
		    mContext.startActivity(sendIntent);  
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public boolean isDirectly() {
		return true;
	}

}
