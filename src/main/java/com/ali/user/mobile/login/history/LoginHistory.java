/*
 * Holds one remembered login: the account, when it happened, which kind of account it was and a
 * head image. Equality and hashing use only the account and the type, so a set or map of these
 * records keeps one entry per account and type, whatever the time or image.
 */
package com.ali.user.mobile.login.history;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

/**
 * 登录历史
 */
public class LoginHistory {
	public String loginAccount; // 登录账号 id
	public long loginTime; // 登录时间
	public String loginType; // 登录类型
	/**
	 * Values meant for loginType.
	 */
	public static final String TYPE_ALIPAY = "alipay"; // 支付宝账号
	public static final String TYPE_TAOBAO = "taobao"; // 淘宝账号
	public String headImg;
	
	public LoginHistory() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
	
	public LoginHistory(String loginAccount, long loginTime, String loginType, String headImg) {
		this.loginAccount = loginAccount;
		this.loginTime = loginTime;
		this.loginType = loginType;
		this.headImg = headImg;
	}
	
	@Override
	public int hashCode() {
		Exist.b(Exist.a() ? 1 : 0);
		final int prime = 31;
		int result = 1;
		// The hash uses the same two fields as equals, so the same account logged in at two
		// different times gives the same hash.
		result = prime * result + ((loginAccount == null) ? 0 : loginAccount.hashCode());
		result = prime * result + ((loginType == null) ? 0 : loginType.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		Exist.b(Exist.a() ? 1 : 0);
		if (this == obj) return true;
		if (obj == null) return false;
		// The exact class must match, so a subclass instance never equals a LoginHistory.
		if (getClass() != obj.getClass()) return false;
		LoginHistory other = (LoginHistory) obj;
		if (loginAccount == null) {
			if (other.loginAccount != null) return false;
		} else if (!loginAccount.equals(other.loginAccount)) return false;
		if (loginType == null) {
			if (other.loginType != null) return false;
		} else if (!loginType.equals(other.loginType)) return false;
		return true;
	}
	
	@Override
	public String toString() {
		Exist.b(Exist.a() ? 1 : 0);
		// Returns only the account, which is null if the no-argument constructor was used and
		// nothing was assigned.
		return loginAccount;
	}
	
}
