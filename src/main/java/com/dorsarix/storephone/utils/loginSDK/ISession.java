/*
 * Declares the contract for a login session store: setters and getters for tokens, user identity,
 * nick, and login and expiry times, plus operations that clear session, auto-login and
 * session-only cookie data or inject cookies.
 */
package com.dorsarix.storephone.utils.loginSDK;

public interface ISession {
	void clearSessionInfo();

	void clearAutoLoginInfo();

	void setEcode(String ecode);

	void setSsoToken(String ssoToken);

	void setUserName(String userName);

	void setNick(String nick);

	void setLoginTime(String loginTime);

	void setSessionExpiredTime(long sessionExpiredTime);

	/**
	 * cookies and ssoDomains are separate arrays; LoginCaller passes the response's cookies
	 * together with the session manager's SSO domain list.
	 */
	void injectCookie(String[] cookies, String[] ssoDomains);

	void clearSessionOnlyCookie();

	String getLoginTime();

	long getSessionExpiredTime();

	String getSsoToken();

	String getUserId();

	String getUserName();

	String getNick();

	String getEcode();

	String getHeadPicLink();

	void setHeadPicLink(String headPicLink);

	void setSid(String sid);

	void setUserId(String userId);

	void setLoginToken(String token);

	String getLoginToken();

	void setLastEvent(String data);

	String getLastEvent();

	boolean sendClearSessionBroadcast();

	boolean checkSessionValid();

	String getSid();

	String getOldSid();

	String getOldNick();

	boolean isCommentTokenUsed();

	void setCommentTokenUsed(boolean o);
}
