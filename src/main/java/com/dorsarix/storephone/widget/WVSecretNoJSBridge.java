/*
 * Handles named actions sent from pages in a WindVane web view and turns each one into a native
 * step. These steps start activities, send local broadcasts, copy to the clipboard, show toasts,
 * retitle the page or log the user out. initialize stores the hosting Activity and web view that
 * the actions use. goToLogin tries a background auto-login and loads a return URL on success, but
 * forces a logout when no token exists or a repeat attempt comes within a minute. Unrecognised
 * actions report "noSuchMethod" to the callback and return false; recognised ones return true.
 */
package com.dorsarix.storephone.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.ParamsParcelable;
import android.taobao.windvane.webview.WVWebView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ProcessDeal;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.StringUtils;
import com.dorsarix.storephone.view.dailFragment.DailActivity_STORE_;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;
import com.dorsarix.storephone.view.setting.WVActivity;
import com.dorsarix.storephone.model.Constant;

import org.json.JSONObject;

public class WVSecretNoJSBridge extends WVApiPlugin {
	private Activity mContext;
	private JSONObject mJSONObject;
	private AliDialog mWaitingDialog;
	private String mResult;
	private WVWebView mWVWebView;
	private long mLastLoginTime = 0l;

	@Override
	public void initialize(Context context,WVWebView view) {
		super.initialize(context, view);
		// The context is cast to Activity because actions call finish, startActivity and
		// findViewById on it.
		mContext = (Activity) context;
		mWVWebView = view;
	}
	
	@Override
	public boolean execute(String action, String params, WVCallBackContext callback) {
		// Launch parameters for pages opened by goToChangeNum and openWebView: bridge on,
		// navigation bar off, loading indicator off.
		ParamsParcelable param = new ParamsParcelable();
		param.setJsbridgeEnabled(true);
		param.setNavBarEnabled(false);
        param.setShowLoading(false);
		try {
			// A parse failure is only logged. mJSONObject then still holds the previous call's
			// object, or null on the first call.
			mJSONObject = new JSONObject(params);
		} catch(Exception e1) {
			Log.e("JSONObject", e1.getMessage());
		}
		// goToApp
		if("goToApp".equals(action)) {
			// If the main screen exists, it is told to refresh silently and web pages are told to
			// close. Otherwise slot info is fetched, and its callback launches the main screen.
			if(CommonUtils.isActivityExist(mContext, MainActivity_STORE_.class)) {
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("SERRET_NUMBER_REFRESH_SLIENCE"));
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("FINISH_WV"));
			} else {
				getSlotInfo();				
			}
		} else if("goToLogin".equals(action)) {
			// Relogin
			try {
				mResult = (String) mJSONObject.get("backUrl");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			
			final String backUrl = mResult;
			// isFastDoubleLogin is evaluated first and records the time on a slow attempt. On the
			// very first attempt the gap is the whole clock value, so it records the time and
			// falls through to auto-login unless there is no token.
			if((isFastDoubleLogin() && mLastLoginTime != 0l) || DailApplication.mToke == null) {
				CommonUtils.loginOut(mContext, false);
				
				try{
					AliUserLogin aliuserLogin = new AliUserLogin();
					aliuserLogin.setupLogn(DailApplication.mContext);
				}catch(Exception e){
					e.printStackTrace();
				}
				
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("FINISH"));
				mContext.finish();
			} else { 
				DailApplication.executorService.submit(new Runnable() {					
					@Override
					public void run() {
						// Auto-login runs off the UI thread and counts as success when the reply
						// contains "SUCCESS". backUrl is then loaded through runOnUiThread,
						// because the web view must be used on the UI thread.
						String ret = LoginUtils.invokeAutoLogin();	
						if(!TextUtils.isEmpty(ret) && ret.contains("SUCCESS")) {
							mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mWVWebView.loadUrl(backUrl);
								}
							});
						} else {
							// A failed auto-login takes the same logout, login-setup and close
							// steps as the forced path.
							CommonUtils.loginOut(mContext, true);
							try{
								AliUserLogin aliuserLogin = new AliUserLogin();
								aliuserLogin.setupLogn(DailApplication.mContext);
							}catch(Exception e){
								e.printStackTrace();
							}
							
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("FINISH"));
							mContext.finish();
						}
					}
				});
			}
		} else if("call".equals(action)) {
			mResult = null;
			try {
				mResult = (String) mJSONObject.get("num");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			// The main screen is started first when missing, so the dial screen opens on top of
			// it.
			if(!CommonUtils.isActivityExist(mContext, MainActivity_STORE_.class)) {
				mContext.startActivity(new Intent(mContext,MainActivity_STORE_.class));
			} 
			Intent mIntent = new Intent(mContext, DailActivity_STORE_.class);
			mIntent.putExtra("TEL", mResult);
			mContext.startActivity(mIntent);
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("FINISH_WV"));
		} else if("copy".equals(action)) {
			try {
				mResult = (String) mJSONObject.get("num");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
    		ClipboardManager mClipboard = (ClipboardManager) mContext
    					.getSystemService(Context.CLIPBOARD_SERVICE);
    		// mResult is not cleared here, so a missing "num" copies whatever an earlier action
    		// left in it.
    		mClipboard.setText(mResult);
    		new MyToast(mContext).showinfo(mContext.getString(R.string.copy));
		} else if("toast".equals(action)) {
			try {
				mResult = (String) mJSONObject.get("txt");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			new MyToast(mContext).showinfo(mResult);
		} else if("openBrowser".equals(action)) {
			try {
				mResult = (String) mJSONObject.get("url");
				// A bad or missing url, or no activity to open it, is caught and only logged.
				Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(mResult));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
		} else if ("showLoading".equals(action)) { 
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("SHOW_LOADING"));
		} else if ("hideLoading".equals(action)) {
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("HIDE_LOADING"));
		} else if ("setCustomPageTitle".equals(action)) {
			try {
				mResult = (String) mJSONObject.get("txt");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			View mView = mContext.findViewById(R.id.titleTextTV);
			if(mView != null) 
				((TextView)mView).setText(mResult);
		} else if ("getJSCallback".equals(action)) {
			try {
				mResult = (String) mJSONObject.get("result");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			// Any result other than the exact string "true", including a missing one, steps back
			// in web history. With no history, it closes the activity.
			if(TextUtils.isEmpty(mResult) || !"true".equals(mResult)) {
				if(mWVWebView != null && mWVWebView.canGoBack()) {
					mWVWebView.goBack();
				} else {
					mContext.finish();
				}
			}
		} else if ("switchNum".equals(action)) { 
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("SERRET_NUMBER_REFRESH_SLIENCE"));
			mContext.finish();
		} else if ("goToChangeNum".equals(action)) { 
			try {
				mResult = (String) mJSONObject.get("num");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			Intent intent = new Intent(mContext, WVActivity.class);
			// Opens the change-number page built from the stored phone number and the num
			// parameter, then closes this page.
			intent.putExtra("URL", CommonUtils.getH5Url(5, PreferenceHelper.getUserPhoneNum(), mResult));
			intent.putExtra("PARAMS", param);
			mContext.startActivity(intent);
			mContext.finish();
		} else if ("openWebView".equals(action)) {
			String title = null;
			String supportShare = null;
			try {
				// The title goes through StringUtils' GBK-to-UTF-8 conversion. An empty or missing
				// title is replaced by a fixed loading text.
				title = StringUtils.getUTF8StringFromGBKString((String) mJSONObject.get("title"));		
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			
			try {
				mResult = (String) mJSONObject.get("url");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			
			try {
				supportShare = (String) mJSONObject.get("supportShare");
			} catch(Exception e1) {
				Log.e("JSONObject", e1.getMessage());
			}
			
			Intent mIntent = new Intent(mContext,WVActivity.class);
			mIntent.putExtra("URL", mResult);
			mIntent.putExtra("PARAMS", param);
			if(TextUtils.isEmpty(title)) {
				title = "加载中...";
			}

			mIntent.putExtra("H5_TITLE", title);
			// Sharing is shown only when supportShare is exactly "true".
			if(!TextUtils.isEmpty(supportShare) && "true".equals(supportShare)) {
				mIntent.putExtra("SHOWSHARE", true);
			} else {
				mIntent.putExtra("SHOWSHARE", false);
			}
			mContext.startActivity(mIntent);
			mContext.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
		} else if ("logout".equals(action)) {
			// Logs out, sets up the login component again, tells listeners to finish and closes
			// this page.
			CommonUtils.loginOut(mContext, true);
			
			try{
				AliUserLogin aliuserLogin = new AliUserLogin();
				aliuserLogin.setupLogn(DailApplication.mContext);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("FINISH"));
			mContext.finish();
		} else if ("popWebView".equals(action)) { 
			// Forwards the whole parameter object as a script string on a "WV" broadcast, then
			// closes this page.
			mResult = mJSONObject.toString();
			Intent mIntent = new Intent("WV");
			mIntent.putExtra("WV_SCRIPT", mResult);
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
			mContext.finish();
		} else if ("changeRealNum".equals(action)) { 
			Intent mIntent = new Intent(mContext, RemindVerifyActivity.class);
			mContext.startActivity(mIntent);
			mContext.finish();
		} else {
			callback.error("noSuchMethod");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns true when under 60000 ms have passed since the last recorded time, and records
	 * nothing in that case. Recorded at t, a call at t+30 s returns true; a call at t+61 s returns
	 * false and records the new time.
	 */
	private boolean isFastDoubleLogin() {
		long time = System.currentTimeMillis();
		long timeD = time - mLastLoginTime;
		if (0l < timeD && timeD < 60000l) {
			return true;
		}
		mLastLoginTime = time;
		return false;
	}
	
	private void getSlotInfo(){
		// Sets the shared SIM status before the slot check. Whatever status the callback reports,
		// it sets the page status to LOGIN, starts the main screen and tells web pages to close.
		DailApplication.currentSimStatus = 300;
		
		ProcessDeal mProcessDeal = new ProcessDeal();
		mProcessDeal.setSlotDetailCallback(new ProcessDeal.onSlotDetailCallback() {
			@Override
			public void onResult(EnumSecretNoStatus hasNum) {
				PreferenceHelper.setPageStatus(Constant.LOGIN);
				Intent mIntent = new Intent(mContext, MainActivity_STORE_.class);
				mContext.startActivity(mIntent);
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("FINISH_WV"));
			}
		});
		mProcessDeal.IsSlotDetailNone(mContext, null);
	}
}
