/*
 * Sets up WebViewActivity around its layout: after the parent onCreate it inflates the web view
 * layout. Each setContentView overload then binds the web container and title bar and runs
 * initBackButton followed by init. Unlike the registration variant, initBackButton runs only once,
 * before init. A static builder creates intents for this screen and starts it, with or without a
 * result request.
 */
package com.ali.user.mobile.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;

public final class WebViewActivity_
    extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        // Parent setup runs first; views are bound only when setContentView is called below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alimember_activity_webview);
    }

    private void init_(Bundle savedInstanceState) {
    }

    private void afterSetContentView_() {
        // The fields are assigned before the setup calls so that those calls can reach the views.
        mAPRelativeLayout = ((RelativeLayout) findViewById(R.id.relativeLayout_webview));
        mAPTitleBar = ((AUTitleBar) findViewById(R.id.titleBar));
        initBackButton();
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static WebViewActivity_.IntentBuilder_ intent(Context context) {
        return new WebViewActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, WebViewActivity_.class);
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
