/*
 * Shows a short toast for the login SDK's broadcasts and logs every action it receives. On the
 * success action it reads the from_register extra to tell a registration from a login, and on the
 * cancel action it reports the cancellation.
 */
package com.dorsarix.storephone.utils.loginSDK;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class TaobaoActionReceiver extends BroadcastReceiver {

    public static final String TAG = "AliuserActionReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Log.v(TAG, "onReceive| action : " + action);
            if (action.equals("com.ali.user.sdk.login.SUCCESS")) {
                // The flag defaults to false, so a success broadcast without the extra is shown as
                // a login.
                boolean isFromRegist = intent.getBooleanExtra("from_register", false);
                Log.d(TAG, "isFromRegist: " + isFromRegist);

                if (isFromRegist) {
                    Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                }

            } else if (action.equals("com.ali.user.sdk.login.CANCEL")) {
                Toast.makeText(context, "登录取消", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
