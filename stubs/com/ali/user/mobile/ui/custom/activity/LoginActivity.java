// Stand-in for the login SDK's sign-in screen: hosts the fragment that AliUserLogin.mUIConfig names;
// going back cancels the sign-in.
package com.ali.user.mobile.ui.custom.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.common.api.AliUserLogin;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                Fragment fragment = (Fragment) AliUserLogin.mUIConfig.customFragment.newInstance();
                getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            } catch (Exception e) {
                throw new IllegalStateException("no login fragment configured", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.sendBroadcast(new Intent("com.ali.user.login.biz.NOTIFYBIZ").putExtra("currentStep", "loginCancel"));
        manager.sendBroadcast(new Intent("com.ali.user.sdk.login.CANCEL"));
        super.onBackPressed();
    }
}
