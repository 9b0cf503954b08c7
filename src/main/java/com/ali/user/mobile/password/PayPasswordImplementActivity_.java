/*
 * Concrete subclass of PayPasswordImplementActivity that performs the layout and view binding its
 * annotations describe. onCreate sets the layout. Each setContentView override then looks up the
 * button, input box and layout by id and calls afterViews, so the fields are set before afterViews
 * uses them. IntentBuilder_ builds an explicit intent for this class and starts it, with or
 * without a request code.
 */
package com.ali.user.mobile.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

public final class PayPasswordImplementActivity_
    extends PayPasswordImplementActivity
{

    public PayPasswordImplementActivity_() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, and the layout is set only after super.onCreate
        // returns.
        Exist.b(Exist.a() ? 1 : 0);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alimember_set_pay_password);
    }

    private void init_(Bundle savedInstanceState) {
        Exist.b(Exist.a() ? 1 : 0);
    }

    /**
     * Binds the fields from the current content view. findViewById returns null for an id the
     * layout lacks, and afterViews would then fail on that field.
     */
    private void afterSetContentView_() {
        Exist.b(Exist.a() ? 1 : 0);
        mConfirmSettingBtn = ((Button) findViewById(R.id.comfirmSetting));
        mPaymentPasswordInputBox = ((AUInputBox) findViewById(R.id.payPasswordInput));
        mSetPWView = ((LinearLayout) findViewById(R.id.set_layout));
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        Exist.b(Exist.a() ? 1 : 0);
        // Super is called first so the views exist when afterSetContentView_ looks them up. Every
        // setContentView variant rebinds the fields and runs afterViews again.
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        Exist.b(Exist.a() ? 1 : 0);
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        Exist.b(Exist.a() ? 1 : 0);
        super.setContentView(view);
        afterSetContentView_();
    }

    /**
     * Entry point for launching, for example intent(ctx).flags(f).start().
     */
    public static PayPasswordImplementActivity_ .IntentBuilder_ intent(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        return new PayPasswordImplementActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        /**
         * Explicit intent targeting this subclass, so its binding code runs.
         */
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, PayPasswordImplementActivity_ .class);
            if (Boolean.FALSE) {
                System.out.println(Verifier.class);
            }
        }

        /**
         * Returns the builder's own intent object, so later changes made through the builder also
         * affect that intent.
         */
        public Intent get() {
            Exist.b(Exist.a() ? 1 : 0);
            return intent_;
        }

        public PayPasswordImplementActivity_ .IntentBuilder_ flags(int flags) {
            Exist.b(Exist.a() ? 1 : 0);
            // setFlags replaces any flags set earlier rather than adding to them.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            Exist.b(Exist.a() ? 1 : 0);
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            Exist.b(Exist.a() ? 1 : 0);
            // A request code only takes effect when starting from an Activity. Otherwise the
            // builder falls back to a plain start and the code is dropped.
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}
