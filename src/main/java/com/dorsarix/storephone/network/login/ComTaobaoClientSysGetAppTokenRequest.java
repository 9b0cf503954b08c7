/*
 * Request object for the app-token call, built the same way as the other request classes. The
 * upper-case fields name the call and its settings, and key is its only per-call value, null until
 * set. NEED_ECODE and NEED_SESSION both start false.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoClientSysGetAppTokenRequest implements IMTOPDataObject
{
	private String API_NAME = "com.taobao.client.sys.getAppToken";
	/**
	 * VERSION is the string "*" rather than a numbered version like the other requests.
	 */
	private String VERSION = "*";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;

	private String key;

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

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}
}
