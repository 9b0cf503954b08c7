/*
 * Binds the account-bind screen's views once a layout is in place. Each of the three
 * setContentView overrides first lets the parent install the content, then looks up the account
 * input, password input and confirm button and calls afterViews. onCreate runs init_, then
 * super.onCreate, then sets the bind layout, and that last call is what triggers the binding.
 * IntentBuilder_ builds an Intent aimed at this class and starts it from the given Context.
 */
package com.ali.user.mobile.account.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;

public final class TaobaoAccountBindActivity_
    extends TaobaoAccountBindActivity
{

    private void init_(Bundle savedInstanceState) {
    }

    /**
     * The lookups only find views after content has been set, so this runs after
     * super.setContentView and never before it; afterViews can rely on all three fields being
     * assigned.
     */
    private void afterSetContentView_() {
        mUserAccountInput = ((AUInputBox) findViewById(R.id.alipayAccountInput));
        mConfirmBindBtn = ((Button) findViewById(R.id.bindConfirm));
        mUserPasswordInput = ((AUInputBox) findViewById(R.id.alipayPasswordInput));
        afterViews();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Calling the overridden setContentView here is what binds the views, so the fields are
        // filled before onCreate returns.
        setContentView(R.layout.alimember_taobao_account_bind);
    }

    public static TaobaoAccountBindActivity_ .IntentBuilder_ intent(Context context) {
        return new TaobaoAccountBindActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private final Intent intent_;
        private Context context_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, TaobaoAccountBindActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * setFlags replaces any flags already on the Intent rather than adding to them.
         */
        public TaobaoAccountBindActivity_ .IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * If the Context is not an Activity, the Intent is started normally, requestCode is
         * dropped and no result comes back.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}
