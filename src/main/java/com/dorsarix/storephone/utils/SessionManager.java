/*
 * Persists the logged-in user's UserSessionInfo in the private preferences file SM_FILE under the
 * single key SM. The object is stored as JSON encrypted with CommonUtils.encryptString; reading
 * reverses this with decryptString and fastjson parsing.
 */
package com.dorsarix.storephone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorsarix.storephone.network.login.UserSessionInfo;

/**
 * 用户会话的管理器
 */
public class SessionManager {

    private static final String SM_FILE = "SM_FILE";
    private static final String SM = "SM";

    /**
     * 保存用户会话信息
     */
    public static void saveUserSessionInfo(Context context, UserSessionInfo userSessionInfo) {
        SharedPreferences preferences = context.getSharedPreferences(SM_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously, so the value is on disk before this method returns.
        editor.putString(SM, CommonUtils.encryptString(JSON.toJSONString(userSessionInfo)));
        editor.commit();
    }

    /**
     * 获取用户会话信息
     */
    public static UserSessionInfo getUserSessionInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SM_FILE, Context.MODE_PRIVATE);
        String jsonString = preferences.getString(SM, null);
        // A missing or empty stored value returns null without being decrypted.
        if (!TextUtils.isEmpty(jsonString)) {
            return JSON.parseObject(CommonUtils.decryptString(jsonString), UserSessionInfo.class);
        } else {
            return null;
        }
    }

    /**
     * 清空用户会话信息
     */
    public static void clearUserSessionInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SM_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in SM_FILE, not only SM.
        editor.clear();
        editor.commit();
    }
}
