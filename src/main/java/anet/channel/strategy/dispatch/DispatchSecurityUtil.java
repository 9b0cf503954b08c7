/*
 * Signs dispatch request parameters. sign stamps the map with the current time and joins a fixed
 * sequence of its values with "&" into one string. getSign then passes that string to the security
 * guard signature component, and the result is stored under "sign". The same map is changed and
 * returned, so the caller's map gains the "t" and "sign" entries.
 */
package anet.channel.strategy.dispatch;

import anet.channel.GlobalAppRuntimeInfo;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.SecurityGuardParamContext;
import com.taobao.wireless.security.sdk.securesignature.ISecureSignatureComponent;

import java.util.Map;

class DispatchSecurityUtil {

	private static final String SPLIT_SYMBOL = "&";
	
	public static DispatchSecurityUtil getInstance() {
		return Singleton.instance;
	}

	private DispatchSecurityUtil() {
	}

	private static class Singleton {
		static DispatchSecurityUtil instance = new DispatchSecurityUtil();
	}

	public Map<String, String> sign(Map<String, String> params) {

		// The time must be set before the string is built, because "t" is one of the joined
		// fields.
		params.put("t", String.valueOf(System.currentTimeMillis()));

		StringBuilder sb = new StringBuilder(128);
		// Field order is fixed and absent keys become empty strings. For example, with only appkey
		// "k" present, the string starts "k&&&", so an empty field still keeps its place.
		sb.append(convertNull2Default(params.get("appkey")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("domain")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("appName")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("appVersion")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("bssid")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("channel")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("deviceId")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("lat")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("lng")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("machine")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("netType")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("lng")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("platform")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("platformVersion")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("preIp")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("sid")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("t")))
				.append(SPLIT_SYMBOL)
				.append(convertNull2Default(params.get("v")));

		String sign = getSign(sb.toString());

		params.put("sign", sign);

		return params;
	}

	private String convertNull2Default(String param) {
		return param == null ? "" : param;
	}

	/**
	 * Signs the given data with the security guard signature component.
	 * 
	 * @param params data to sign
	 * @return the signature, or an empty string if signing is not possible
	 */
	public String getSign(String params) {
		String ret = "";
		// Returns "" rather than null when the guard manager, its signature component, the input
		// or the produced signature is null, so callers always get a non-null string.
		SecurityGuardManager sgMgr = SecurityGuardManager
				.getInstance(GlobalAppRuntimeInfo.getContext());
		if (sgMgr != null && params != null) {
			ISecureSignatureComponent ssComp = sgMgr.getSecureSignatureComp();
			if (ssComp != null) {
				SecurityGuardParamContext sgc = new SecurityGuardParamContext();
				// The request carries the app key from the global runtime info, with the joined
				// string under the "INPUT" key and request type 1.
				sgc.appKey = GlobalAppRuntimeInfo.getAppKey();
				sgc.paramMap.put("INPUT", params);
				sgc.requestType = 1;
				String ssStr = ssComp.signRequest(sgc);
				if (ssStr != null) {
					ret = ssStr;
				}
			}
		}
		return ret;
	}

}
