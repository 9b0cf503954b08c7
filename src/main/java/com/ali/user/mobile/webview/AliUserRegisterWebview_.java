/*
 * Wires up the annotations of AliUserRegisterWebview: after the parent onCreate it inflates the
 * web view layout, binds the title bar and web container, and runs the back-button and init setup.
 * It reroutes doEmailRegister onto a background executor and afterEmailRegister onto the main
 * thread. Those two overrides are what make the activation request run off the main thread and
 * bring its result back to the main thread. A static intent builder starts the screen.
 */
package com.ali.user.mobile.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.alipay.aliusergw.biz.shared.processer.register.vo.EmailActivateRes;
import com.googlecode.androidannotations.api.BackgroundExecutor;

public final class AliUserRegisterWebview_
    extends AliUserRegisterWebview {

    /**
     * Created with the activity, so it posts to the looper of the constructing thread, which for
     * an activity is the main thread.
     */
    private Handler handler_ = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        // The parent onCreate runs before the layout is set, so values it reads, such as the nick
        // extra, are ready when the setup below runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alimember_activity_webview);
    }

    private void init_(Bundle savedInstanceState) {
    }

    private void afterSetContentView_() {
        mAPTitleBar = ((AUTitleBar) findViewById(R.id.titleBar));
        mAPRelativeLayout = ((RelativeLayout) findViewById(R.id.relativeLayout_webview));
        // initBackButton runs both before and after init, so its settings are applied again after
        // whatever init changes.
        initBackButton();
        init();
        initBackButton();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload rebinds the views and reruns the setup.
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    public static AliUserRegisterWebview_.IntentBuilder_ intent(Context context) {
        return new AliUserRegisterWebview_.IntentBuilder_(context);
    }

    @Override
    public void afterEmailRegister(final EmailActivateRes email) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // RuntimeExceptions from the posted call are logged and not rethrown, so the
                    // navigation or dialog simply does not happen.
                    AliUserRegisterWebview_.super.afterEmailRegister(email);
                } catch (RuntimeException e) {
                    Log.e("AliUserRegisterWebview_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void doEmailRegister(final String url) {
        // The caller returns at once; the parent's blocking request runs on the executor, and any
        // RuntimeException is only logged.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AliUserRegisterWebview_.super.doEmailRegister(url);
                } catch (RuntimeException e) {
                    Log.e("AliUserRegisterWebview_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, AliUserRegisterWebview_.class);
        }

        public Intent get() {
            return intent_;
        }

        public IntentBuilder_ flags(int flags) {
            // setFlags replaces any flags set earlier rather than adding to them.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // Without an Activity context the screen is started plainly, and no result is
            // delivered back.
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}
