/*
 * Builds request objects for the app-token, login and feedback APIs, and wraps request objects in
 * MtopProxy instances with retry, protocol and HTTP-method settings. LoginUtils takes a proxy from
 * the two-flag createSyncMtopProxy and then calls syncApiCall on it. getEncyptPwd RSA-encodes a
 * password with a given public key for the login request.
 */
package com.dorsarix.storephone.utils;

import android.content.Context;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.network.ComTaobaoClientUserFeedback2Request;
import com.dorsarix.storephone.network.login.ComTaobaoClientSysGetAppTokenRequest;
import com.dorsarix.storephone.network.login.ComTaobaoClientSysLoginRequest;

import mtopsdk.common.util.StringUtils;
import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.common.MtopNetworkProp;
import mtopsdk.mtop.domain.EntranceEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.util.MtopConvert;

public class MtopProxyHelper {
	/**
	 * The username is sent as the request key.
	 */
	public static IMTOPDataObject initGetAppTokenInputDO(String username){
		ComTaobaoClientSysGetAppTokenRequest getApptokenRequest = new ComTaobaoClientSysGetAppTokenRequest();
		getApptokenRequest.setKey(username);
		return getApptokenRequest;
	}
	public static IMTOPDataObject initLoginInputDO(String token, String encryptPwd, String username, String checkCode, String checkCodeId){
		ComTaobaoClientSysLoginRequest inputDO = new ComTaobaoClientSysLoginRequest();
		inputDO.setToken(token);
		inputDO.setPassword(encryptPwd);
		inputDO.setUsername(username);
		inputDO.setNeedSSOToken(true);
		inputDO.setNeedCookie(true);
		// The check code and its id are sent only as a pair; if either is null, neither is set.
		if (checkCode != null && checkCodeId != null) {
			inputDO.setCheckCode(checkCode);
			inputDO.setCheckCodeId(checkCodeId);
		}
		
		return inputDO;
	}
	
	public static IMTOPDataObject initUserFeedbackInputDO(String feedback){
		ComTaobaoClientUserFeedback2Request inputDo = new ComTaobaoClientUserFeedback2Request();
		inputDo.setContent(feedback);
		inputDo.setApptype("qxxh_android");
		inputDo.setAppInfo(assemblyFeedbackAppInfo());
		return inputDo;
	}
	
	/**
	 * Fields are joined by ':' in this order: version, SDK level, handset type, the fixed "China",
	 * network type, e.g. "v:s:h:China:n".
	 */
	public static String assemblyFeedbackAppInfo() {
		String appInfo = PhoneInfoHelper.getVersion_number() + ":"
				+ PhoneInfoHelper.getSDKLevle() + ":"
				+ PhoneInfoHelper.getHstype() + ":"
				+ "China" + ":" 
				+ PhoneInfoHelper.getNetWorkType(DailApplication.mContext, false);
		
		return appInfo;
		
	}
	
    public static MtopProxy createSyncMtopProxy(IMTOPDataObject inputDO, boolean needRetry,
                                                boolean isHttps) {
        MtopNetworkProp property = new MtopNetworkProp();
        property.setAutoRedirect(true);
        // Either 3 retries or none; there is no other count.
        if (needRetry) {
            property.setRetryTime(3);
        } else {
            property.setRetryTime(0);
        }
        // HTTPS only when the caller asks for it and CommonUtils.getMtopValue() returns 0;
        // otherwise MtopNetworkProp keeps its default protocol.
        if (isHttps && CommonUtils.getMtopValue() == 0) {
            property.setProtocol(ProtocolEnum.HTTPSECURE);
        }

        MtopProxy proxy = new MtopProxy(MtopConvert.inputDoToMtopRequest(inputDO), property, new Object());
        return proxy;
    }
	
	/**
	 * Also sets the HTTP method, then hands off to the overload that takes a context and sets the
	 * Api4 entrance itself.
	 */
	public static MtopProxy createSyncMtopProxy(Context context, IMTOPDataObject inputDO, MethodEnum method, boolean needRetry){
	    MtopNetworkProp property = new MtopNetworkProp();
        property.setAutoRedirect(true);
        property.setMethod(method);
	    if (needRetry) {
            property.setRetryTime(3);
        } else {
            property.setRetryTime(0);
        }
	    MtopProxy proxy = createSyncMtopProxy(context, inputDO, property);
	    return proxy;
	}
	
	public static MtopProxy createSyncMtopProxy(Context context, IMTOPDataObject inputDO, MtopNetworkProp property){
		MtopProxy proxy = new MtopProxy(MtopConvert.inputDoToMtopRequest(inputDO), property, context, null);
		proxy.setEntrance(EntranceEnum.Api4);
		return proxy;
    }
	
	/**
	 * Returns "" when either input is blank; otherwise returns RSAUtil's encoding of the password
	 * with the given key.
	 */
	public static String getEncyptPwd(String password, String pubKey) {
        if (!StringUtils.isBlank(password) && !StringUtils.isBlank(pubKey)) {
        	return RSAUtil.encode(password, pubKey);
        }
        return "";
   }
	
	
}
