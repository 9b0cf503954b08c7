/*
 * Initialises anti-trojan protection with the context, account and current app ID.
 */
package com.ali.user.mobile.utils;

import android.content.Context;

import com.ali.user.mobile.core.config.AppIdConfig;
import com.taobao.infsword.client.IAntiTrojan;

public class SecurityUtil {
	public static void startAntiTrojan(final String account, final Context context) {
        // Runs on a new thread so the caller is not blocked; each call creates a new thread and
        // instance.
        new Thread() {
            @Override
            public void run() {
            	String loignAccount = account;
                IAntiTrojan aniAntiTrojan = IAntiTrojan.Stub.createInstance();
                aniAntiTrojan.init(context, loignAccount, AppIdConfig.currentAppId()); // initialize.
            }
        }.start();
    }
}
