/*
 * Request object for the login call (VERSION "v3"), filled through setters and passed to the mtop
 * SDK like the other request classes, with NEED_ECODE and NEED_SESSION both false. Besides
 * username and password, it carries check-code fields, tokens and a umid. All of these are strings
 * that start as null, plus two boolean flags that start false.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoClientSysLoginRequest implements IMTOPDataObject
{
	private String API_NAME = "com.taobao.client.sys.login";
	private String VERSION = "v3";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;

	/**
	 * needCookie and needSSOToken are primitives, so they always hold a value and default to
	 * false, whereas the string fields can be left null.
	 */
	private boolean needCookie = false;
	private String username = null;
	private boolean needSSOToken = false;
	/**
	 * checkCode and checkCodeId are independent fields. Nothing in this class checks that one is
	 * set when the other is.
	 */
	private String checkCode = null;
	private String token = null;
	private String topToken = null;
	private String checkCodeId = null;
	private String umid = null;
	/**
	 * password is held as a plain String like every other field. getPassword returns the same
	 * reference that setPassword stored.
	 */
	private String password = null;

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

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public boolean isNeedSSOToken()
	{
		return needSSOToken;
	}

	public void setNeedSSOToken(boolean needSSOToken)
	{
		this.needSSOToken = needSSOToken;
	}

	public String getCheckCode()
	{
		return checkCode;
	}

	public void setCheckCode(String checkCode)
	{
		this.checkCode = checkCode;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public String getTopToken()
	{
		return topToken;
	}

	public void setTopToken(String topToken)
	{
		this.topToken = topToken;
	}

	public String getCheckCodeId()
	{
		return checkCodeId;
	}

	public void setCheckCodeId(String checkCodeId)
	{
		this.checkCodeId = checkCodeId;
	}

	public String getUmid()
	{
		return umid;
	}

	public void setUmid(String umid)
	{
		this.umid = umid;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}
}
