package com.alibaba.mobileim.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.mobileim.sdk.channel.MessageChannel;

/**
 * Connects a host app to the client app named by PACKAGENAME. sendReq checks the installed
 * client's signature, validates the request, flattens it into a Bundle and hands it to
 * MessageChannel.send. handlerIntent checks an incoming Intent's checksum against this app's
 * package name and rebuilds a response for the handler. Once a signature check succeeds,
 * mIsSignCheck stays true for the life of this object and lets later sends skip the package
 * lookup.
 */
public class WWAPIImpl implements IWWAPI.ErroCode,IWWAPI{
	
	private static final String TAG = WWAPIImpl.class.getSimpleName();
	
	private Context mContext;
	private String mAppId;
	private boolean mIgnoreSign;
	/**
	 * Set to true by checkSignatures on success and never reset.
	 */
	private boolean mIsSignCheck;
	
	/**
	 * Sent as the SDK version extra and used by isWWAppSupportAPI as the minimum client
	 * versionCode.
	 */
	private static final int SDK_VERSION = 299;
	private static final String PACKAGENAME = "com.alibaba.mobileim";
	//签名
	private static final String SIGNATURE = "3082022b30820194a00302010202044c7232f2300d06092a864886f70d010105050030593111300f060355040813087a68656a69616e673111300f0603550407130868616e677a686f753110300e060355040a1307616c6962616261310f300d060355040b1306616c6979756e310e300c06035504031305616c6977773020170d3130303832333038333630325a180f32313130303733303038333630325a30593111300f060355040813087a68656a69616e673111300f0603550407130868616e677a686f753110300e060355040a1307616c6962616261310f300d060355040b1306616c6979756e310e300c06035504031305616c69777730819f300d06092a864886f70d010101050003818d0030818902818100abd42ebef34927a6c58535563fbd06debadaef61b2f2100cc145c456ef2cb6875e82b278e3d7d57686a91d713e572df4652938868a9d12ce41bee1b072bc5fc2f8a6937df00bb93a5e89d4e65a03b6892ca9d9c829fdff00f94067d9948f8b19170aaa7e8a7dcf4a1714d5636f2ba8a6d9ac7379e324207f8e5a1c15291d8ae70203010001300d06092a864886f70d010105050003818100a6c4cdc7508b96c6a59a0f6c3d6e9437cac4ab1c7802c5484f708519b19f79dafb681283c4789ab8d6cf06329e8e165641ffcb7f28f1260c7226c1fc1c0c3d84c6d526e95d39c49f63d0a5190c1cae483a43f280285d27019013e48a4ee10cf7a8ab79218b1390bced96d4637ba65245a0a6424e496f9b1aeaf68c64d2bfa9ec";
	
	
	protected WWAPIImpl(Context context, String appId) {
		this(context, appId, false);
	}
	
	protected WWAPIImpl(Context context, String appId, boolean ignoreSign) {
		mContext = context;
		mAppId = appId;
		mIgnoreSign = ignoreSign;
	}
	/**
	 * 发送请求到旺旺客户端
	 * @param req
	 * @return 0成功，-1客户端校验失败，-2参数错误，-3发送失败
	 */
	public int sendReq(BaseReq req){
		// The package lookup and signature check run only until one check has passed; after that,
		// only the argument check and the send can fail.
		if (!mIsSignCheck && !isWWAppInstalled()) {
			Log.w(TAG, "sendReq failed for wx app signature check failed");
			return -1;
		}
		if (!req.checkArgs()) {
			Log.w(TAG, "sendReq failed for checkArgs failed");
			return -2;
		}
		Bundle bundle = new Bundle();
		// For SendMessageReq, toBundle throws on a null message, but checkArgs has already
		// returned false for that case.
		req.toBundle(bundle);
		if(!MessageChannel.send(mContext, mAppId, bundle, SDK_VERSION)){
			return -3;
		}

		return 0;
	}

	/**
	 * 解析旺旺客户端发送过来的Intent
	 * @param intent
	 * @param handler
	 * @return 校验通过返回true
	 */
	public boolean handlerIntent(Intent intent, IWWHandler handler) {
		if (intent == null || handler == null) {
			return false;
		}
		// The checksum is recomputed from this app's own package name, so the sender must have
		// hashed this package name together with mAppId.
		if (MessageChannel.handleResp(intent, mAppId, mContext.getPackageName())) {
			// A missing command type reads as 0 and falls to default; the method still returns
			// true for any type once the checksum passes.
			int commandType = intent.getIntExtra("wwapi_command_type", 0);
			switch (commandType) {
			case 2:
				handler.onResp(new SendMessageResp(intent.getExtras()));
				break;
			default:
				break;
			}
			return true;
		}else{
			Log.w(TAG, "invalid argument");
			return false;
		}
		
	}
	/**
	 * 判断旺旺客户端是否安装且签名校验通过
	 */
	public boolean isWWAppInstalled(){
		try {
			// On success, checkSignatures may set mIsSignCheck, so calling this method can affect
			// later sendReq calls.
			PackageInfo info = mContext.getPackageManager().getPackageInfo(PACKAGENAME, PackageManager.GET_SIGNATURES);
			return info != null ? checkSignatures(info.signatures) : false;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, PACKAGENAME + " NameNotFoundException");	
		}
		return false;
	}

	/**
	 * 判断旺旺客户端是否支持第三方接入API
	 */
	public boolean isWWAppSupportAPI(){
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(PACKAGENAME, 0);
			// Requires versionCode to be at least SDK_VERSION: 298 gives false and 299 gives true.
			// No signature check is done here.
			return  info != null ? (info.versionCode >= SDK_VERSION) : false;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, PACKAGENAME + " NameNotFoundException");	
		}
		return false;
	}

	/**
	 * 未实现，始终返回false
	 * @param appid
	 */
	public boolean registerApp (String appid){
		return false;
	}
	
	/**
	 * 未实现
	 * @param appid
	 */
	public void unregisterApp (String appid){
		
	}

	
	/**
	 * 验证签名
	 * @param signatures
	 * @return true | false
	 */
	private boolean checkSignatures(Signature[] signatures) {
		// With mIgnoreSign set, every installed package passes and mIsSignCheck is still set.
		if (mIgnoreSign) {
			Log.d(TAG, "ignore signature");
			mIsSignCheck =  true;
			return true;
		}
		if (signatures != null) {
			for (Signature signature : signatures) {
				// The signature's toCharsString text must equal SIGNATURE exactly; one matching
				// entry among several is enough.
				if (signature != null && SIGNATURE.equals(signature.toCharsString())) {
					mIsSignCheck =  true;
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean openWWApp() {
		if (!isWWAppInstalled()) {
			Log.w(TAG, "open wx app failed, not installed or signature check failed");
			return false;
		}
		try {
			// Any exception from launching, including a missing launch intent, is caught and
			// yields false.
			mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage(PACKAGENAME));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getWWAppSupportAPI() {
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(PACKAGENAME, 0);
			// Returns the installed versionCode without a signature check, or -1 when the package
			// is not found.
			return  info != null ? info.versionCode : -1;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, PACKAGENAME + " NameNotFoundException");	
		}
		return -1;
	}

}
