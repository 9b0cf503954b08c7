/*
 * Plain mutable holder. Each private field pairs with a getter and a setter, and nothing checks or
 * links them, so a field reads null (loginTime reads 0) until it is set.
 */
package com.dorsarix.storephone.network.login;

/**
 * The signed-in session that SessionManager stores (as JSON) and restores at start.
 */
public class UserSessionInfo
{
	/**
	 * token, ecode, sid and ssoToken are separate fields; setting one leaves the others unchanged.
	 */
	private String token;
	private String ecode;
	private String sid;
	private String nick;
	private String userID;
	/**
	 * No unit or clock is fixed here; whoever calls setLoginTime decides what the number means.
	 */
	private long loginTime;
	private String ssoToken;
	/**
	 * Free text; this class enforces no set of allowed values.
	 */
	private String loginType;

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public String getEcode()
	{
		return ecode;
	}

	public void setEcode(String ecode)
	{
		this.ecode = ecode;
	}

	public String getSid()
	{
		return sid;
	}

	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public String getNick()
	{
		return nick;
	}

	public void setNick(String nick)
	{
		this.nick = nick;
	}

	public String getUserID()
	{
		return userID;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	public long getLoginTime()
	{
		return loginTime;
	}

	public void setLoginTime(long loginTime)
	{
		this.loginTime = loginTime;
	}

	public String getSsoToken()
	{
		return ssoToken;
	}

	public void setSsoToken(String ssoToken)
	{
		this.ssoToken = ssoToken;
	}

	public String getLoginType()
	{
		return loginType;
	}

	public void setLoginType(String loginType)
	{
		this.loginType = loginType;
	}
}
