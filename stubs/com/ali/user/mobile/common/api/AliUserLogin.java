// Stand-in for the login SDK's entry: registers the host's login caller behind the in-tree LoginBizNotifier
// and opens the plain sign-in screen (LoginActivity showing mUIConfig's fragment).
package com.ali.user.mobile.common.api;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.ui.custom.activity.LoginActivity;
import com.ali.user.mobile.ui.custom.config.LoginUIConfig;

public class AliUserLogin {
    public static LoginUIConfig mUIConfig;
    private static AliUserLoginResultReceiver sResultReceiver;

    /** A later caller replaces the one registered before. */
    public static synchronized void registOnLoginCaller(Context context, OnLoginCaller loginCaller) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        if (sResultReceiver != null) {
            manager.unregisterReceiver(sResultReceiver);
        }
        sResultReceiver = new AliUserLoginResultReceiver(new LoginBizNotifier(context, loginCaller));
        manager.registerReceiver(sResultReceiver, new IntentFilter("com.ali.user.login.biz.NOTIFYBIZ"));
    }

    public void setupLogn(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
