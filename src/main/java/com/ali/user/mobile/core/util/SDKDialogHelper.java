/*
 * One shared instance posts a toast to the main looper, so rpcExceptionHandler can be called from
 * background threads.
 */
package com.ali.user.mobile.core.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.rpc.exception.RpcException;

/**
 * Tells the user why a gateway call failed (on the main thread, from any thread).
 */
public class SDKDialogHelper {
    private static final SDKDialogHelper sInstance = new SDKDialogHelper();

    public static SDKDialogHelper getInstance() {
        return sInstance;
    }

    public void rpcExceptionHandler(Exception e) {
        // Only an RpcException's own message is shown. Any other exception, or an empty message,
        // falls back to the generic "try again later" network text.
        String msg = e instanceof RpcException ? e.getMessage() : null;
        final String text = TextUtils.isEmpty(msg) ? "网络不给力，请稍后再试" : msg;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The application context is used, so the toast does not depend on any activity
                // still being alive.
                Toast.makeText(DataProviderFactory.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
