// Stand-in for the login SDK's login-step callback: what the app's LoginCaller receives through LoginBizNotifier.
package com.ali.user.mobile.login;

import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

public interface OnLoginCaller {
    void filterLogin(UnifyLoginRes unifyLoginRes, AbsNotifyFinishCaller notifyCaller);

    void postFinishLogin(UnifyLoginRes unifyLoginRes, AbsNotifyFinishCaller notifyCaller);

    void failLogin(AbsNotifyFinishCaller notifyCaller);

    void cancelLogin(AbsNotifyFinishCaller notifyCaller);
}
