/*
 * Turns NOTIFYBIZ broadcasts into calls on a LoginBizNotifier, choosing the method from the
 * currentStep extra. The loginPre and loginPost steps pass the deserialized loginRes extra, while
 * loginFail and loginCancel pass nothing. Other actions and unknown steps are logged or ignored.
 */
package com.ali.user.mobile.common.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.user.mobile.core.log.AliUserLog;
import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

final public class AliUserLoginResultReceiver extends BroadcastReceiver {
    private LoginBizNotifier mLoginBizNotifier;
    private static final String TAG = "AliUserLoginResultReceiver";
    
    public AliUserLoginResultReceiver(LoginBizNotifier loginBizNotifier){
        mLoginBizNotifier = loginBizNotifier;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AliUserLog.d(TAG, "action=" + action);
        if ("com.ali.user.login.biz.NOTIFYBIZ".equals(action)) {
            String step = intent.getStringExtra("currentStep");
            AliUserLog.d(TAG, "step=" + step);
            // For the fail and cancel steps the loginRes extra can be absent, in which case the
            // cast value is null but unused.
            UnifyLoginRes unifyLoginRes = (UnifyLoginRes)intent.getSerializableExtra("loginRes");
            if ("loginPre".equals(step)) {
                mLoginBizNotifier.preNotify(unifyLoginRes);
            } else if ("loginPost".equals(step)) {
                mLoginBizNotifier.postNotify(unifyLoginRes);
            } else if ("loginFail".equals(step)) {
                mLoginBizNotifier.failNotify();
            } else if ("loginCancel".equals(step)) {
                mLoginBizNotifier.cancelNotify();
            }
        }
    }
}
