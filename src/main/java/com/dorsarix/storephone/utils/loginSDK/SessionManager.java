/*
 * Every value is read from and written to one private SharedPreferences file under fixed keys, and
 * instances cache nothing, so separate instances always agree. Each write uses commit(), which
 * finishes before the setter returns. checkSessionValid depends on both the sid and
 * sessionExpiredTime, so both must be stored for a session to count. clearSessionInfo wipes the
 * whole file except the previous sid and nick. clearAutoLoginInfo drops only the two tokens.
 */
package com.dorsarix.storephone.utils.loginSDK;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dorsarix.storephone.network.login.Cookie;
import com.dorsarix.storephone.utils.CookieUtils;

/**
 * The login SDK's view of the session (ISession), kept in its own preferences file. The app's
 * stored session is utils.SessionManager; this one holds the login token and injects the
 * session cookies into the WebView.
 */
public class SessionManager implements ISession {
    /**
     * All instances open this same file, which is what makes getInstance's fresh objects
     * equivalent.
     */
    private static final String SESSION_FILE = "SDK_SESSION_FILE";
    /**
     * Only receivers registered with LocalBroadcastManager inside this process receive this
     * action.
     */
    private static final String ACTION_CLEAR_SESSION = "com.dorsarix.storephone.session.CLEAR";
    private Context mContext;
    private SharedPreferences mPreferences;

    private SessionManager(Context context) {
        // Keeping the application context means an instance never holds on to an Activity.
        mContext = context.getApplicationContext();
        mPreferences = mContext.getSharedPreferences(SESSION_FILE, Context.MODE_PRIVATE);
    }

    /** The session lives in the preferences file, so every instance sees the same one. */
    public static SessionManager getInstance(Context context) {
        return new SessionManager(context);
    }

    private String get(String key) {
        // Missing keys read as null, and checkSessionValid's TextUtils.isEmpty treats that as no
        // sid.
        return mPreferences.getString(key, null);
    }

    private void put(String key, String value) {
        // commit() blocks the caller on disk I/O. The value is then stored before any later get,
        // in this instance or another.
        mPreferences.edit().putString(key, value).commit();
    }

    /** The session's cookies are set for these domains too; this app shares its session with none. */
    public String[] getSsoDomainList() {
        return new String[0];
    }

    @Override
    public void injectCookie(String[] cookies, String[] ssoDomains) {
        // A null cookie array does nothing, but ssoDomains is iterated without a check, so it must
        // not be null; getSsoDomainList gives an empty array.
        if (cookies == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookieStr : cookies) {
            // Strings that CookieUtils cannot parse are skipped.
            Cookie cookie = CookieUtils.parseCookie(cookieStr);
            if (cookie == null) {
                continue;
            }
            CookieUtils.adjustExpiresTime(cookie);
            if (cookie.domain != null) {
                // The cookie is set for its own domain only when it carries one.
                cookieManager.setCookie(CookieUtils.getHttpDomin(cookie), cookie.toString());
            }
            for (String domain : ssoDomains) {
                // The same Cookie object is rewritten for each SSO domain, so its own domain must
                // be set above, before this loop overwrites cookie.domain.
                cookie.domain = domain;
                cookieManager.setCookie(CookieUtils.getHttpDomin(cookie), cookie.toString());
            }
        }
    }

    @Override
    public void clearSessionOnlyCookie() {
        // This removes every cookie without an expiry time from the WebView store, not only this
        // session's cookies.
        CookieManager.getInstance().removeSessionCookie();
    }

    /** The old sid and nick stay readable after the session is cleared. */
    @Override
    public void clearSessionInfo() {
        // Both values are read before the clear below, because it erases them.
        String sid = getSid();
        String nick = getNick();
        // Editor.clear() is applied before the puts in the same edit, whatever the call order, so
        // oldSid and oldNick survive the wipe.
        mPreferences.edit().clear().putString("oldSid", sid).putString("oldNick", nick).commit();
    }

    @Override
    public void clearAutoLoginInfo() {
        // sid and expiry are kept, so checkSessionValid can still return true after this call.
        mPreferences.edit().remove("loginToken").remove("ssoToken").commit();
    }

    @Override
    public boolean sendClearSessionBroadcast() {
        // Returns true only when at least one registered receiver matched the action.
        return LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_CLEAR_SESSION));
    }

    /** Valid while there is a sid and its expiry time has not passed. */
    @Override
    public boolean checkSessionValid() {
        // The expiry defaults to 0, so a sid with no stored expiry counts as invalid. For example,
        // with an expiry of 1000 ms past the epoch, any current time is already later.
        return !TextUtils.isEmpty(getSid()) && System.currentTimeMillis() < getSessionExpiredTime();
    }

    @Override
    public void setSessionExpiredTime(long sessionExpiredTime) {
        // Milliseconds since the epoch, the same clock as System.currentTimeMillis in
        // checkSessionValid.
        mPreferences.edit().putLong("sessionExpiredTime", sessionExpiredTime).commit();
    }

    @Override
    public long getSessionExpiredTime() {
        return mPreferences.getLong("sessionExpiredTime", 0);
    }

    @Override
    public boolean isCommentTokenUsed() {
        return mPreferences.getBoolean("commentTokenUsed", false);
    }

    @Override
    public void setCommentTokenUsed(boolean o) {
        mPreferences.edit().putBoolean("commentTokenUsed", o).commit();
    }

    @Override
    public void setEcode(String ecode) {
        put("ecode", ecode);
    }

    @Override
    public String getEcode() {
        return get("ecode");
    }

    @Override
    public void setSsoToken(String ssoToken) {
        put("ssoToken", ssoToken);
    }

    @Override
    public String getSsoToken() {
        return get("ssoToken");
    }

    @Override
    public void setUserName(String userName) {
        put("userName", userName);
    }

    @Override
    public String getUserName() {
        return get("userName");
    }

    @Override
    public void setNick(String nick) {
        put("nick", nick);
    }

    @Override
    public String getNick() {
        return get("nick");
    }

    @Override
    public void setLoginTime(String loginTime) {
        put("loginTime", loginTime);
    }

    @Override
    public String getLoginTime() {
        return get("loginTime");
    }

    @Override
    public void setHeadPicLink(String headPicLink) {
        put("headPicLink", headPicLink);
    }

    @Override
    public String getHeadPicLink() {
        return get("headPicLink");
    }

    @Override
    public void setSid(String sid) {
        put("sid", sid);
    }

    @Override
    public String getSid() {
        return get("sid");
    }

    @Override
    public void setUserId(String userId) {
        put("userId", userId);
    }

    @Override
    public String getUserId() {
        return get("userId");
    }

    @Override
    public void setLoginToken(String token) {
        put("loginToken", token);
    }

    @Override
    public String getLoginToken() {
        return get("loginToken");
    }

    @Override
    public void setLastEvent(String data) {
        put("lastEvent", data);
    }

    @Override
    public String getLastEvent() {
        return get("lastEvent");
    }

    @Override
    public String getOldSid() {
        // Only clearSessionInfo writes oldSid and oldNick, so both are null until the first clear.
        return get("oldSid");
    }

    @Override
    public String getOldNick() {
        return get("oldNick");
    }
}
