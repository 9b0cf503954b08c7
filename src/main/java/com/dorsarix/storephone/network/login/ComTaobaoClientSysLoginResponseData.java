/*
 * Holds the login reply as fifteen strings, each null until its setter runs and returned unchanged
 * by its getter. No field is parsed or checked here, so a caller that needs a number or a time
 * must convert the string itself. The class implements IMTOPDataObject like the request classes,
 * but not Serializable.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoClientSysLoginResponseData implements IMTOPDataObject
{
	private String activeToken = null;
	/**
	 * checkCodeId has the same name and type as the field in ComTaobaoClientSysLoginRequest, so
	 * its value can be copied across without conversion.
	 */
	private String checkCodeId = null;
	private String checkCodeUrl = null;
	/**
	 * cookies is one string rather than a list of Cookie objects. This class holds no Cookie
	 * instances and does no splitting.
	 */
	private String cookies = null;
	private String ecode = null;
	private String havanaId = null;
	private String loginKey = null;
	/**
	 * logintime and time are both strings with no fixed format here, and nothing in the class
	 * relates one to the other.
	 */
	private String logintime = null;
	private String nick = null;
	private String sid = null;
	private String ssoToken = null;
	private String time = null;
	private String token = null;
	private String topSession = null;
	/**
	 * userId is a String here, while ComTaobaoMtopLoginAutoLoginRequest holds a long userId.
	 * Passing one to the other needs a conversion such as Long.parseLong, which throws
	 * NumberFormatException on null or non-numeric text.
	 */
	private String userId = null;

	public String getActiveToken()
	{
		return activeToken;
	}

	public void setActiveToken(String activeToken)
	{
		this.activeToken = activeToken;
	}

	public String getCheckCodeId()
	{
		return checkCodeId;
	}

	public void setCheckCodeId(String checkCodeId)
	{
		this.checkCodeId = checkCodeId;
	}

	public String getCheckCodeUrl()
	{
		return checkCodeUrl;
	}

	public void setCheckCodeUrl(String checkCodeUrl)
	{
		this.checkCodeUrl = checkCodeUrl;
	}

	public String getCookies()
	{
		return cookies;
	}

	public void setCookies(String cookies)
	{
		this.cookies = cookies;
	}

	public String getEcode()
	{
		return ecode;
	}

	public void setEcode(String ecode)
	{
		this.ecode = ecode;
	}

	public String getHavanaId()
	{
		return havanaId;
	}

	public void setHavanaId(String havanaId)
	{
		this.havanaId = havanaId;
	}

	public String getLoginKey()
	{
		return loginKey;
	}

	public void setLoginKey(String loginKey)
	{
		this.loginKey = loginKey;
	}

	public String getLogintime()
	{
		return logintime;
	}

	public void setLogintime(String logintime)
	{
		this.logintime = logintime;
	}

	public String getNick()
	{
		return nick;
	}

	public void setNick(String nick)
	{
		this.nick = nick;
	}

	public String getSid()
	{
		return sid;
	}

	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public String getSsoToken()
	{
		return ssoToken;
	}

	public void setSsoToken(String ssoToken)
	{
		this.ssoToken = ssoToken;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public String getTopSession()
	{
		return topSession;
	}

	public void setTopSession(String topSession)
	{
		this.topSession = topSession;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}
}
