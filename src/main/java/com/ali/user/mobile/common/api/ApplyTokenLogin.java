/*
 * Requests a token for a sid and ecode plus extra map entries on a background executor, then hands
 * the user login service's Result to the callback.
 */
package com.ali.user.mobile.common.api;

import com.ali.user.mobile.api.model.Result;
import com.ali.user.mobile.app.service.BizServiceManager;
import com.ali.user.mobile.core.thread.BackgroundExecutor;
import com.ali.user.mobile.core.util.SDKDialogHelper;
import com.ali.user.mobile.rpc.exception.RpcException;

import java.util.Map;

public class ApplyTokenLogin {
    
    /**
     * 根据sid和ecode申请token
     * @param sid
     * @param ecode
     */
    public void applyToken(String sid, String ecode,Map<String, String> map, CustomCallback<Result<String>> callback) {
        BackgroundExecutor.execute(new MyRunnable(sid, ecode,map, callback));
    }
    
    private class MyRunnable implements Runnable {
        private String sid;
        private String ecode;
        private CustomCallback<Result<String>> loginCallback;
        private Map<String, String> extMap;

        public MyRunnable(String sid, String ecode,Map<String, String> extMap, CustomCallback<Result<String>> loginCallback) {
            this.loginCallback = loginCallback;
            this.sid = sid;
            this.ecode = ecode;
            this.extMap = extMap;
        }

        public void run() {
            // Starting from an empty Result means the callback still gets a non-null object when
            // the service throws RpcException.
            Result<String> result = new Result<String>();
            try {
                result = BizServiceManager.getUserLoginService().applyToken(sid, ecode,extMap);
            } catch (RpcException rpce) {
                // Only RpcException is caught here; it goes to the SDK dialog helper, and the
                // callback then runs with the empty Result.
                SDKDialogHelper.getInstance().rpcExceptionHandler(rpce);
            }
            loginCallback.result(result);
        }
    }

}
