/*
 * Carries requests to another app's activity as Intent extras and checks the replies, tagging each
 * message with an MD5 hex digest of a package name followed by an app id. send fills the Intent
 * with the caller's extras plus the app id, the sending package name, an SDK version and that
 * digest. handleResp recomputes the digest from the receiving package name and the app id found in
 * the Intent. checkSum, getMD5Value and toHexString form the digest path, and calls share no
 * mutable state.
 */
package com.alibaba.mobileim.sdk.channel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageChannel {
	private static final String TAG = MessageChannel.class.getSimpleName();


	private final static String MESSAGE_APPID = "message_from";
	private final static String MESSAGE_PACKAGENAME = "message_packagename";
	private final static String MESSAGE_CHECK_SUM = "message_check_sum";
	private final static String MESSAGE_SDK_VERSION = "message_sdk_version";
	
	
	/**
	 * Returns true only when startActivity finished without ActivityNotFoundException; a null
	 * context or empty appId only logs a warning and returns false.
	 */
	public static boolean send(Context context, String appId, Bundle paramBundle, int version) {
		boolean result = false;
		if(context == null || TextUtils.isEmpty(appId)) {
			Log.w(TAG, "send fail, invalid arguments");
		}else{
			Intent intent = new Intent();
			intent.setClassName("com.alibaba.mobileim", "com.alibaba.mobileim.ui.sharereceive.ThridAppShareReceiveActivity");
			// The caller's extras go in first, so the four channel keys written after them
			// overwrite any same-named entries in the bundle.
			if (paramBundle != null) {
				intent.putExtras(paramBundle);
			}
			intent.putExtra(MESSAGE_APPID, appId);
			intent.putExtra(MESSAGE_PACKAGENAME, context.getPackageName());
			intent.putExtra(MESSAGE_SDK_VERSION, version);
			intent.putExtra(MESSAGE_CHECK_SUM, checkSum(context.getPackageName(), appId));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				context.startActivity(intent);
				result = true;
			} catch (ActivityNotFoundException localActivityNotFoundException) {
				Log.w(TAG, localActivityNotFoundException);
			}
		}
		return result;
	}


	public static boolean handleResp(Intent intent, String appId, String packageName) {
		String appIdRet = intent.getStringExtra(MESSAGE_APPID);
		String strMsgCVK = intent.getStringExtra(MESSAGE_CHECK_SUM);
		boolean ret = false;
		// Accepts only when the checksum is present, the received app id equals appId (two nulls
		// count as equal), and the checksum equals the MD5 hex of packageName followed by the
		// received app id.
		if (TextUtils.isEmpty(strMsgCVK) || !TextUtils.equals(appId, appIdRet) || !strMsgCVK.equals(checkSum(packageName, appIdRet))) {
			ret = false;
		} else {
			ret = true;
		}
		return ret;
	}
	

	
	private static String checkSum(String packageName, String appId) {
		StringBuffer localStringBuffer = new StringBuffer();
		if (packageName != null) {
			localStringBuffer.append(packageName);
		}
		localStringBuffer.append(appId);
		return getMD5Value(packageName + appId);
	}

	

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	/**
	 * Returns null for null input or when MD5 is unavailable; otherwise a 32-character lowercase
	 * hex string, because the digest is 16 bytes. getBytes uses the platform default charset.
	 */
	private static String getMD5Value(String paramString) {
		String str = null;
		if (paramString == null)
			return str;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(paramString.getBytes());
			byte[] bytes = md5.digest();
			str = toHexString(bytes);
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
			localNoSuchAlgorithmException.printStackTrace();
		}
		return str;
	}

	private static String toHexString(byte[] paramArrayOfByte) {
		StringBuilder localStringBuilder = new StringBuilder(2 * paramArrayOfByte.length);
		for (int i = 0; i < paramArrayOfByte.length; ++i) {
			// Masking before the shift keeps negative bytes in range: (byte) -1 gives (0xFF &
			// 0xF0) >>> 4 = 15 and 0xFF & 0xF = 15, so it writes "ff".
			localStringBuilder.append(HEX_DIGITS[((paramArrayOfByte[i] & 0xF0) >>> 4)]).append(HEX_DIGITS[(paramArrayOfByte[i] & 0xF)]);
		}
		return localStringBuilder.toString();
	}
	
	


}
