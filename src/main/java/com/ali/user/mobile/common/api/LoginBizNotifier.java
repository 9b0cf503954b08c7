/*
 * Passes the login flow's step notifications to an OnLoginCaller and announces completion through
 * a local broadcast. Each method hands the caller an AbsNotifyFinishCaller. When the caller
 * invokes notifyPacelable, an intent with action NOTIFYLOGIN and a matching currentStep
 * (preFinish, postFinish, failFinish or cancelFinish) is sent through LocalBroadcastManager, so it
 * reaches only receivers in this app process. No broadcast goes out until the caller calls back,
 * which lets it finish its own work first, even asynchronously.
 */
package com.ali.user.mobile.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.login.AbsNotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

public class LoginBizNotifier {
    private OnLoginCaller mLoginCaller;
    private LocalBroadcastManager mLocalBroadcastManager;
    private Context mContext;
    
    public LoginBizNotifier(Context context,OnLoginCaller loginCaller){
        mLoginCaller = loginCaller;
        mContext = context;
        // The manager is fetched once and reused by every callback below.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
    }
    
    public void preNotify(final UnifyLoginRes unifyLoginRes){
        mLoginCaller.filterLogin(unifyLoginRes,new AbsNotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable bizParams) {
                Intent intent = new Intent("com.ali.user.login.biz.NOTIFYLOGIN");
                intent.putExtra("currentStep", "preFinish");
                intent.putExtra("loginRes", unifyLoginRes);
                // The caller's parcelable result travels back under bizRes, alongside the original
                // login result under loginRes.
                intent.putExtra("bizRes", bizParams);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
    }
    
    public void postNotify(final UnifyLoginRes unifyLoginRes){
        mLoginCaller.postFinishLogin(unifyLoginRes,new  AbsNotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable bizParams) {
                Intent intent = new Intent("com.ali.user.login.biz.NOTIFYLOGIN");
                intent.putExtra("currentStep", "postFinish");
                intent.putExtra("loginRes", unifyLoginRes);
                intent.putExtra("bizRes", bizParams);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
    }
    
    public void failNotify(){
        mLoginCaller.failLogin(new AbsNotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable bizParams) {
                Intent intent = new Intent("com.ali.user.login.biz.NOTIFYLOGIN");
                intent.putExtra("currentStep", "failFinish");
                // Fail and cancel replies carry only the step name; their bizParams argument is
                // ignored.
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
    }
    
    public void cancelNotify(){
        mLoginCaller.cancelLogin(new AbsNotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable bizParams) {
                Intent intent = new Intent("com.ali.user.login.biz.NOTIFYLOGIN");
                intent.putExtra("currentStep", "cancelFinish");
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
    }

}
