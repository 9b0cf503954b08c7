/*
 * Runs a login by account id, without a password, on a background executor and reports the outcome
 * as an AsoBindRes through a callback. Both public entry points create a fresh MyRunnable, which
 * calls the bind-login service and copies the gateway result into success, message, code and token
 * fields. When UI is allowed and the gateway returns code 13033 or 13034, it also starts
 * BindActivity before reporting. Each call gets its own runnable, so no result state is shared
 * between calls.
 */
package com.ali.user.mobile.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ali.user.mobile.app.service.BizServiceManager;
import com.ali.user.mobile.bind.LoginResponseData;
import com.ali.user.mobile.core.thread.BackgroundExecutor;
import com.ali.user.mobile.core.util.SDKDialogHelper;
import com.ali.user.mobile.rpc.protocol.GwBizResult;
import com.ali.user.mobile.ui.custom.activity.BindActivity;
import com.alibaba.fastjson.JSON;
import com.alipay.aliusergw.biz.shared.rpc.model.BindASORes;

/**
 * 免登绑定
 * 
 */
public class AliUserBind {

    /**
     * 通过accountId免密码登录，需要时弹出绑定页面
     * @param context
     * @param accountId
     * @param callback 返回结果
     */
    public void aso(Context context, String accountId, CustomCallback<AsoBindRes> callback) {
        // The last argument lets the runnable open BindActivity for codes 13033 and 13034.
        BackgroundExecutor.execute(new MyRunnable(context, accountId,callback,true));
    }
    
    /**
     * 通过accountId免密码登录，不弹出绑定页面
     * @param context
     * @param accountId
     * @param callback 返回结果
     */
    public void asoWithoutUi(Context context, String accountId, CustomCallback<AsoBindRes> callback) {
        // With UI turned off, codes 13033 and 13034 fall through to the generic failure message.
        BackgroundExecutor.execute(new MyRunnable(context, accountId,callback,false));
    }
    
    private class MyRunnable implements Runnable {
        private String accountId;
        private CustomCallback<AsoBindRes> bindCallback;
        private Context context;
        private Boolean isNeedUi;
        /**
         * Stays null when the service call throws, and the null branch in run turns that into a
         * failure result.
         */
        private GwBizResult<BindASORes> asoBindRes;
        private LoginResponseData data;
        public MyRunnable(Context context, String accountId,CustomCallback<AsoBindRes> bindCallback,Boolean isNeedUi) {
            this.bindCallback = bindCallback;
            this.context = context;
            this.accountId = accountId;
            this.isNeedUi = isNeedUi;
        }

        public void run() {
            try {
                asoBindRes = asoBind(accountId);

            } catch (Exception e) {
                e.printStackTrace();
                // The exception is not rethrown, so the callback below is still invoked.
                SDKDialogHelper.getInstance().rpcExceptionHandler(e);
            }
            AsoBindRes bindASORes = new AsoBindRes();
            if(asoBindRes == null){//请求没有结果
                bindASORes.success=false;
                bindASORes.msg="免登失败";
            }else if (asoBindRes.success) {
                //免登成功
                bindASORes.success = asoBindRes.success;
                bindASORes.msg="绑定成功";
                // If returnValue or its data is null, data stays null and success is reported with sid
                // and both tokens left null.
                if(asoBindRes.returnValue!=null && asoBindRes.returnValue.data!=null){
                    // The data string is JSON, parsed into LoginResponseData to pull out sid and
                    // the two tokens.
                    data = JSON.parseObject(asoBindRes.returnValue.data, LoginResponseData.class);
                }
                if(data!=null){
                    bindASORes.sid=data.sid;
                    bindASORes.havanaSsoToken=data.havanaSsoToken;
                    bindASORes.autoLoginToken=data.autoLoginToken;
                }
               
            } else if (13033 == asoBindRes.code && isNeedUi) {
                // A non-null returnValue means an account is already bound, so its taobaoNick is
                // passed and isNeedBind is false.
                if(asoBindRes.returnValue!=null){//有绑定账号
                    openBindPage(context, false,accountId,asoBindRes.returnValue.taobaoNick);
                }else{//没有绑定账号
                    openBindPage(context, true,accountId,null);
                }
                // The success flag copied here was not true in the branch above, so the caller
                // gets a non-success result with code 13033 while the page opens.
                bindASORes.success = asoBindRes.success;
                bindASORes.msg="绑定的账号，弹出页面";
                bindASORes.code=13033;
           } else if (13034 == asoBindRes.code && isNeedUi) {
                openBindPage(context, true,accountId,null);//当成没绑定的账号处理
                bindASORes.success = asoBindRes.success;
                bindASORes.msg="没有绑定的账号，弹出页面";
                // Code 13034 is also reported as 13033, so callers see one code for every case
                // that opened the bind page.
                bindASORes.code=13033;   
             }else {
                // The code field is left null on this path.
                bindASORes.success = asoBindRes.success;
                bindASORes.msg="绑定失败";
            }
            bindCallback.result(bindASORes);
        }
    }
    
    /**
     * 免登绑定
     * @param context
     * @param isNeedBind  需要绑定就为true，不需要绑定就为false
     * @param accountId
     * @param taobaoNick
     */
    private void openBindPage(Context context,Boolean isNeedBind,String accountId,String taobaoNick) {
        try {
            Intent bindIntent = new Intent(context, BindActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, such as the application context.
            if (!(context instanceof Activity)) {
                bindIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            bindIntent.putExtra("isNeedBind", isNeedBind);
            bindIntent.putExtra("accountId", accountId);
            bindIntent.putExtra("taobaoNick", taobaoNick);
            
            context.startActivity(bindIntent);
        } catch (Exception e) {
            // A failed launch is only logged, and the result reported by run does not reflect it.
            e.printStackTrace();
        }
    }
    
    private GwBizResult<BindASORes> asoBind(String accountId) {
        return BizServiceManager.getBindLoginService().asoLogin(accountId);
    }
}
