/*
 * Drives the login session against the Mtop gateway: blocking auto-login, logout and device-id
 * calls, storing a session after a login, and loading server cookies into the WebView cookie
 * store. Both session writers register sid, ecode and user id with the shared Mtop instance, save
 * a UserSessionInfo through SessionManager and stamp the login time, which isNeedReLogin later
 * checks against a 23-hour window. DailApplication.mToke and IS_SID_INVALID are static state that
 * these methods set for other code to read. registerDeviceId hands getDeviceId to the executor
 * because getDeviceId may make a blocking syncApiCall.
 */
package com.dorsarix.storephone.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.LoginDataModel;
import com.dorsarix.storephone.network.ComTaobaoMtopLoginLogoutRequest;
import com.dorsarix.storephone.network.ComTaobaoMtopLoginLogoutResponse;
import com.dorsarix.storephone.network.ComTaobaoMtopLoginLogoutResponseData;
import com.dorsarix.storephone.network.login.ComTaobaoMtopLoginAutoLoginRequest;
import com.dorsarix.storephone.network.login.ComTaobaoMtopLoginAutoLoginResponse;
import com.dorsarix.storephone.network.login.ComTaobaoMtopLoginAutoLoginResponseData;
import com.dorsarix.storephone.network.login.Cookie;
import com.dorsarix.storephone.network.login.MtopSysNewDeviceIdRequest;
import com.dorsarix.storephone.network.login.MtopSysNewDeviceIdResponse;
import com.dorsarix.storephone.network.login.MtopSysNewDeviceIdResponseData;
import com.dorsarix.storephone.network.login.UserSessionInfo;
import com.dorsarix.storephone.utils.loginSDK.LoginResponseData;
import com.ta.utdid2.device.UTDevice;
import com.taobao.dp.DeviceSecuritySDK;

import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.EntranceEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

public class LoginUtils {
	/**
	 * 重登间隔
	 */
	private static final int RELOGIN_INTERVAL = 23;

	/**
	 * 记录重登时间
	 */
	private static final String LOGIN_DATE_FILE = "LOGIN_DATE_FILE";
	/**
	 * Key inside LOGIN_DATE_FILE for the epoch-millisecond time that saveLoginDate writes and
	 * isNeedReLogin reads.
	 */
	private static final String LOGIN_DATE = "LOGIN_DATE";
	
	private static DorsaRixLog logger = DorsaRixLog.getLogger(LoginUtils.class.getName());

	/**
	 * This class only ever sets the flag to true, when a failed response reports an invalid
	 * session; clearing it is left to other code.
	 */
	public static boolean IS_SID_INVALID = false;
	/**
	 * auto login invoke
	 */
	public static synchronized String invokeAutoLogin() {
		// Returns null when there is no token or the response cannot be converted, "SUCCESS" on
		// success, and otherwise the text after "::" in the first ret entry; synchronized, so
		// overlapping callers run one request at a time.
		String returnCode = null;		
		//not login, but has session 
		String userID = null;
		// A stored session replaces the in-memory token, so when both exist the saved token is the
		// one sent.
		UserSessionInfo userSessionInfo = SessionManager.getUserSessionInfo(DailApplication.mContext);
		if (userSessionInfo != null) {
        	 DailApplication.mToke = userSessionInfo.getToken();
        	 userID = userSessionInfo.getUserID();
        }
      // Without a token there is nothing to exchange, so the method returns null and makes no
      // network call.
      if (!TextUtils.isEmpty(DailApplication.mToke)) {
    		ComTaobaoMtopLoginAutoLoginRequest inputDO = new ComTaobaoMtopLoginAutoLoginRequest();
  			inputDO.setAutoLoginToken(DailApplication.mToke);
  			// Asks for cookies, which updateAutoLoginUserSession later passes to
  			// injectArrayCookie.
  			inputDO.setNeedCookie(true);
  			// A stored user id, when present, must parse as a decimal long.
  			if (!TextUtils.isEmpty(userID)) {
  				inputDO.setUserId(Long.parseLong(userID));
  			}
  			inputDO.setUmidToken(DeviceSecuritySDK.getInstance(DailApplication.mContext).getSecurityToken());
  			
  			// Retries on (3 tries set by createSyncMtopProxy) and HTTPS requested, though HTTPS is
  			// applied only when CommonUtils.getMtopValue() is 0.
  			MtopProxy proxy = MtopProxyHelper.createSyncMtopProxy(inputDO, true, true);
  			proxy.setEntrance(EntranceEnum.Api4);
  			MtopResponse response = proxy.syncApiCall();
  			if(response == null || response.getBytedata() == null){
  				logger.error("response invokeAutoLogin is null");
  			}
  			BaseOutDo outputDo = MtopConvert.mtopResponseToOutputDO(response, ComTaobaoMtopLoginAutoLoginResponse.class);
  			if (outputDo == null){
  				logger.error("outputDo converted from invokeAutoLogin MtopResponse is null");
  			} else {
  				String[] ret = outputDo.getRet();
  				logger.info("invokeAutoLogin ret[0] = " + ret[0]);
  				// ret[0] holds a code and a message joined by "::"; success is a substring match,
  				// so any code containing SUCCESS counts.
  				if (ret[0].contains("SUCCESS")) {
  					returnCode = "SUCCESS";
  					ComTaobaoMtopLoginAutoLoginResponseData data = (ComTaobaoMtopLoginAutoLoginResponseData)outputDo.getData();
  					if(data != null && data.getModel() != null){
  						logger.info("invokeAutoLogin ComTaobaoClientSysAutoLoginResponseData = " + data.getModel());
  						// Saves the new session, replaces all WebView cookies when cookies were
  						// returned, and restamps the login date.
  						updateAutoLoginUserSession(data.getModel());
  					}
  				} else {
  					if (response.isSessionInvalid()) {
  						IS_SID_INVALID = true;
  					}
  					// Example: a ret[0] of "ERR_A::Session expired" gives the return value
  					// "Session expired".
  					returnCode = ret[0].split("::")[1];
  				}
  			}
		}
		
		return returnCode;
	}
	
	/**
	 * logout invoke
	 */
	public static String invokeLoginOut() {
		// Same result contract as invokeAutoLogin, but with no retries and no HTTPS request; the
		// response data is only logged, and the stored session and cookies stay as they are.
		String returnCode = null;		
		ComTaobaoMtopLoginLogoutRequest inputDO = new ComTaobaoMtopLoginLogoutRequest();
		
		String umidToken = DeviceSecuritySDK.getInstance(DailApplication.mContext).getSecurityToken();
		inputDO.setUmidToken(umidToken);
		
		MtopProxy proxy = MtopProxyHelper.createSyncMtopProxy(inputDO, true, false);
		proxy.setEntrance(EntranceEnum.Api4);
		MtopResponse response = proxy.syncApiCall();
		if(response == null || response.getBytedata() == null){
			logger.error("response invokeAutoLogin is null");
		}
		BaseOutDo outputDo = MtopConvert.mtopResponseToOutputDO(response, ComTaobaoMtopLoginLogoutResponse.class);
		if (outputDo == null){
			logger.error("outputDo converted from invokeAutoLogin MtopResponse is null");
		} else {
			String[] ret = outputDo.getRet();
			if (ret[0].contains("SUCCESS")) {
				returnCode = "SUCCESS";
				ComTaobaoMtopLoginLogoutResponseData data = (ComTaobaoMtopLoginLogoutResponseData)outputDo.getData();
				if(data != null){
					logger.info("invokeAutoLogin ComTaobaoClientSysAutoLoginResponseData = " + data);
				}
			} else {
				if (response.isSessionInvalid()) {
					IS_SID_INVALID = true;
				}
				returnCode = ret[0].split("::")[1];
			}
		}
		
		return returnCode;
	}
	
	/**
	 * 存储登录时间
	 */
	public static void saveLoginDate(){
	    SharedPreferences sp = DailApplication.mContext.getSharedPreferences(LOGIN_DATE_FILE, Activity.MODE_PRIVATE);
	    SharedPreferences.Editor ed = sp.edit();
	    ed.putLong(LOGIN_DATE, System.currentTimeMillis());
	    // commit writes to disk before it returns, so a following isNeedReLogin sees the new time.
	    ed.commit();
	}
	
	/**
	 * 判断是否需要重新登录
	 */
	public static boolean isNeedReLogin(){
	    SharedPreferences sp = DailApplication.mContext.getSharedPreferences(LOGIN_DATE_FILE, Activity.MODE_PRIVATE);
	    // A missing value reads as 0, so a device with no recorded login always needs a relogin.
	    long oldLoginTime= sp.getLong(LOGIN_DATE, 0);
	    long currentTime = System.currentTimeMillis();
	    // RELOGIN_INTERVAL is in hours: 23 * 60 * 60 * 1000 = 82,800,000 ms, which still fits in
	    // int before it is widened for the comparison.
	    return (currentTime - oldLoginTime) > RELOGIN_INTERVAL * 60 * 60 * 1000;
	}
	
	
	/**
	 * Stores the result of an interactive login: unlike updateAutoLoginUserSession it builds a
	 * fresh UserSessionInfo, dropping every field of any stored one, and it also records the SSO
	 * token.
	 */
	public static void updateUserSession(LoginResponseData loginResponseData){
		DailApplication.mToke = loginResponseData.autoLoginToken;
		
		Mtop instance = Mtop.instance(DailApplication.mContext, DailApplication.mContext.getString(R.string.ttid) + "@" 
				+ DailApplication.mContext.getString(R.string.group) + "_" 
				+ PhoneInfoHelper.getVersion_number());
		// Registering the session with Mtop lets later gateway calls carry this sid and user id.
		instance.registerSessionInfo(loginResponseData.sid, loginResponseData.ecode, loginResponseData.userId);
		
		UserSessionInfo userSessionInfo = new UserSessionInfo();
		
		userSessionInfo.setToken(loginResponseData.autoLoginToken);
		userSessionInfo.setEcode(loginResponseData.ecode);
		userSessionInfo.setSid(loginResponseData.sid);
		userSessionInfo.setNick(loginResponseData.nick);
		userSessionInfo.setUserID(loginResponseData.userId);
		userSessionInfo.setLoginTime(System.currentTimeMillis());
		userSessionInfo.setSsoToken(loginResponseData.ssoToken);
		userSessionInfo.setLoginType("normal_Login");
        
		// A null cookie array leaves the existing WebView cookies in place.
		injectArrayCookie(loginResponseData.cookies);
		
		SessionManager.saveUserSessionInfo(DailApplication.mContext, userSessionInfo);
		
		saveLoginDate();
	}
	
	/**
	 * Reuses the stored UserSessionInfo when there is one, so fields not set below, such as the
	 * SSO token, carry over from the earlier login.
	 */
	public static void updateAutoLoginUserSession(LoginDataModel loginDataModel){
		DailApplication.mToke = loginDataModel.autoLoginToken;
		Mtop instance = Mtop.instance(DailApplication.mContext, DailApplication.mContext.getString(R.string.ttid) + "@" 
				+ DailApplication.mContext.getString(R.string.group) + "_" 
				+ PhoneInfoHelper.getVersion_number());
		instance.registerSessionInfo(loginDataModel.sid, loginDataModel.ecode, loginDataModel.userId);
		
		UserSessionInfo userSessionInfo = SessionManager.getUserSessionInfo(DailApplication.mContext);
		if (userSessionInfo == null) {
			userSessionInfo = new UserSessionInfo();
		}
		
		userSessionInfo.setToken(loginDataModel.autoLoginToken);
		userSessionInfo.setEcode(loginDataModel.ecode);
		userSessionInfo.setSid(loginDataModel.sid);
		userSessionInfo.setNick(loginDataModel.nick);
		userSessionInfo.setUserID(loginDataModel.userId);
		userSessionInfo.setLoginTime(System.currentTimeMillis());
		userSessionInfo.setLoginType("auto_Login");
        
		injectArrayCookie(loginDataModel.cookies);
		
		SessionManager.saveUserSessionInfo(DailApplication.mContext, userSessionInfo);
		
		saveLoginDate();
	}
	
	/**
	 * A null array changes nothing; a non-null one, even an empty one, first removes every WebView
	 * cookie, so the store ends up holding only these cookies.
	 */
	public static void injectArrayCookie(String[] arrayCookies){
		if (arrayCookies != null) {
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			for (String cookieStr : arrayCookies) {
				Cookie cookie = CookieUtils.parseCookie(cookieStr);
            	// Each cookie is set against the URL built from its own domain, after CookieUtils
            	// adjusts its expiry.
            	String domin = CookieUtils.getHttpDomin(cookie);
            	CookieUtils.adjustExpiresTime(cookie);
            	cookieManager.setCookie(domin, cookie.toString());
            }
		}
	}
	
	/**
	 * Injects cookies given as a JSON array string; parse errors are ignored.
	 * @param cookie
	 */
	public static void injectCookie(String cookie){
		// For example, the JSON text ["a=1","b=2"] becomes a two-element array. An exception while
		// parsing happens before any cookie is removed, but one while setting cookies leaves the
		// store partly rebuilt.
		try {
			JSONArray array = JSON.parseArray(cookie);
			String[] injectCookie = new String[array.size()];
			for (int i = 0; i < array.size(); i++) {
				injectCookie[i] = new String(array.getString(i));
			}
			
			if (injectCookie != null) {
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeAllCookie();
				for (String cookieStr : injectCookie) {
					Cookie cookieObj = CookieUtils.parseCookie(cookieStr);
	            	String domin = CookieUtils.getHttpDomin(cookieObj);	            	
	            	CookieUtils.adjustExpiresTime(cookieObj);
	            	cookieManager.setCookie(domin, cookieObj.toString());
	            }
			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * A cached id is registered at once; otherwise the request runs on the executor, where
	 * getDeviceId caches and registers the id it gets back.
	 */
	public static void registerDeviceId(){
		String deviceId = PreferenceHelper.getUserPref("USER_DATA_FILE", "deviceId", null);
		Mtop instance = Mtop.instance(DailApplication.mContext, DailApplication.mContext.getString(R.string.ttid) + "@" 
				+ DailApplication.mContext.getString(R.string.group) + "_" 
				+ PhoneInfoHelper.getVersion_number());
		if(!TextUtils.isEmpty(deviceId)){
			instance.registerDeviceId(deviceId);
		}else{
			DailApplication.executorService.submit(new Runnable() {
				@Override
				public void run() {
					getDeviceId();
				}
			});
		}
	}

	/**
	 * get deviceId
	 */
	public static  String getDeviceId(){
		// Returns the cached id from USER_DATA_FILE when present. Otherwise it asks the server for
		// a new id tied to the UTDID and returns null on any failure.
		String deviceId = PreferenceHelper.getUserPref("USER_DATA_FILE", "deviceId", null);
		 Mtop instance = Mtop.instance(DailApplication.mContext, DailApplication.mContext.getString(R.string.ttid) + "@" 
					+ DailApplication.mContext.getString(R.string.group) + "_" 
					+ PhoneInfoHelper.getVersion_number());
		 if(!TextUtils.isEmpty(deviceId)){
				instance.registerDeviceId(deviceId);
		 }else{
			 MtopSysNewDeviceIdRequest inputDO = new MtopSysNewDeviceIdRequest();
			 inputDO.setDevice_global_id(UTDevice.getUtdid(DailApplication.mContext));
			 
			 // No retries and no HTTPS request, matching invokeLoginOut.
			 MtopProxy proxy = MtopProxyHelper.createSyncMtopProxy(inputDO, true, false);
			 proxy.setEntrance(EntranceEnum.Api4);
			 MtopResponse response = proxy.syncApiCall();
			if(response == null || response.getBytedata() == null){
				logger.error("response getDeviceIdByMtop is null");
			}
			 BaseOutDo outputDo = MtopConvert.mtopResponseToOutputDO(response, MtopSysNewDeviceIdResponse.class);
			 if (outputDo == null){
					logger.error("outputDo converted from getDeviceIdByMtop MtopResponse is null");
					deviceId = null;
			 } else {
					String[] ret = outputDo.getRet();
					
					if (ret[0].contains("SUCCESS")) {
						
						MtopSysNewDeviceIdResponseData data = (MtopSysNewDeviceIdResponseData)outputDo.getData();
						if(data != null){
							logger.info("getDeviceIdByMtop MtopSysNewDeviceIdResponseData deviceId = " + data.getDevice_id());
							deviceId = data.getDevice_id();
							// Only a non-empty id is cached and registered, so after an empty or
							// failed reply the preference stays unset and the next call asks
							// again.
							if(!TextUtils.isEmpty(deviceId)){
								PreferenceHelper.setUserPref("USER_DATA_FILE", "deviceId", deviceId);
								instance.registerDeviceId(deviceId);
							}else{
								deviceId = null;
							}
						}else{
							deviceId = null;
						}
					}  else {
						if (response.isSessionInvalid()) {
							IS_SID_INVALID = true;
						}
						deviceId = null;
					}
			}
		}
		return deviceId;
	}
}
