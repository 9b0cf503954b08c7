/*
 * Request object for the auto-login call, built like the other request classes, with NEED_ECODE
 * and NEED_SESSION both false. Its per-call values are several identifiers and a token, all
 * strings starting as null, plus a needCookie flag and a numeric userId.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginAutoLoginRequest implements IMTOPDataObject
{
	private String API_NAME = "com.taobao.mtop.login.autoLogin";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;

	/**
	 * needCookie defaults to false, matching the field of the same name in
	 * ComTaobaoClientSysLoginRequest.
	 */
	private boolean needCookie = false;
	private String deviceKey = null;
	private String apdid = null;
	private String umidToken = null;
	/**
	 * userId is a primitive long, so an unset request holds 0 rather than null. A string id, such
	 * as the userId of ComTaobaoClientSysLoginResponseData, must be parsed first; for example,
	 * "12345" becomes 12345L.
	 */
	private long userId = 0;
	private String apiReferer = null;
	/**
	 * autoLoginToken, like every string field here, stays null until set. The class does not
	 * require it before the request is used.
	 */
	private String autoLoginToken = null;

	public String getAPI_NAME()
	{
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME)
	{
		this.API_NAME = API_NAME;
	}

	public String getVERSION()
	{
		return VERSION;
	}

	public void setVERSION(String VERSION)
	{
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE()
	{
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE)
	{
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION()
	{
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION)
	{
		this.NEED_SESSION = NEED_SESSION;
	}

	public boolean isNeedCookie()
	{
		return needCookie;
	}

	public void setNeedCookie(boolean needCookie)
	{
		this.needCookie = needCookie;
	}

	public String getDeviceKey()
	{
		return deviceKey;
	}

	public void setDeviceKey(String deviceKey)
	{
		this.deviceKey = deviceKey;
	}

	public String getApdid()
	{
		return apdid;
	}

	public void setApdid(String apdid)
	{
		this.apdid = apdid;
	}

	public String getUmidToken()
	{
		return umidToken;
	}

	public void setUmidToken(String umidToken)
	{
		this.umidToken = umidToken;
	}

	public long getUserId()
	{
		return userId;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}

	public String getApiReferer()
	{
		return apiReferer;
	}

	public void setApiReferer(String apiReferer)
	{
		this.apiReferer = apiReferer;
	}

	public String getAutoLoginToken()
	{
		return autoLoginToken;
	}

	public void setAutoLoginToken(String autoLoginToken)
	{
		this.autoLoginToken = autoLoginToken;
	}
}
