// Stand-in for the login SDK's default login caller: every step is answered at once, with no biz params.
package com.ali.user.mobile.login;

import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

public class DefaultLoginCaller implements OnLoginCaller {
    @Override
    public void filterLogin(UnifyLoginRes unifyLoginRes, AbsNotifyFinishCaller notifyCaller) {
        notifyCaller.notifyPacelable(null);
    }

    @Override
    public void postFinishLogin(UnifyLoginRes unifyLoginRes, AbsNotifyFinishCaller notifyCaller) {
        notifyCaller.notifyPacelable(null);
    }

    @Override
    public void failLogin(AbsNotifyFinishCaller notifyCaller) {
        notifyCaller.notifyPacelable(null);
    }

    @Override
    public void cancelLogin(AbsNotifyFinishCaller notifyCaller) {
        notifyCaller.notifyPacelable(null);
    }
}
