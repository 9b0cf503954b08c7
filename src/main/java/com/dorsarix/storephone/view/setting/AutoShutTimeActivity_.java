/*
 * Extends AutoShutTimeActivity to bind its views and click handlers once the layout is set, and
 * offers a builder for starting it. onCreate registers this activity as a listener on its own
 * notifier, runs the parent's onCreate, and then sets the layout. Every setContentView variant
 * then notifies that notifier, which calls onViewChanged to look up the eight views, attach three
 * click handlers that forward to the parent's click methods, and finally call initView.
 * IntentBuilder_ chooses how to launch the activity depending on whether it was built from a
 * support fragment or a context.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.widget.switchButton.SwitchButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pnf.this_.object.does.not.Exist;

public final class AutoShutTimeActivity_ extends AutoShutTimeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the setContentView overrides notify it directly, so view binding runs
     * whenever the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Exist.b(Exist.a() ? 1 : 0);
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // swapped in first and the previous one is restored after super.onCreate; skipping the
        // swap would register the listener somewhere this activity never notifies.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored, and still triggers onViewChanged, because the
        // override notifies the instance field rather than the current static notifier.
        setContentView(R.layout.layout_activity_autoshut);
    }

    private void init_(Bundle savedInstanceState) {
        Exist.b(Exist.a() ? 1 : 0);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        Exist.b(Exist.a() ? 1 : 0);
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        Exist.b(Exist.a() ? 1 : 0);
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        Exist.b(Exist.a() ? 1 : 0);
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
    /**
     * Plain delegation; HasViews requires this method so onViewChanged can look views up through
     * the interface.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    public static AutoShutTimeActivity_.IntentBuilder_ intent(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        return new AutoShutTimeActivity_.IntentBuilder_(context);
    }

    public static AutoShutTimeActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        Exist.b(Exist.a() ? 1 : 0);
        return new AutoShutTimeActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Below SDK 5, a first (non-repeated) back key press calls onBackPressed and then still passes
     * the event to the parent; on later SDKs the event only goes to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Exist.b(Exist.a() ? 1 : 0);
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs after each setContentView; any id missing from the layout yields null, and the null
     * checks below then skip attaching that handler rather than failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        Exist.b(Exist.a() ? 1 : 0);
        mAutoSwitchLL = ((LinearLayout) hasViews.findViewById(R.id.autoSwitchLL));
        mAutoSwitchTurnOnRL = ((RelativeLayout) hasViews.findViewById(R.id.autoSwitchTurnOnRL));
        mAutoSwitchTurnOnTV = ((TextView) hasViews.findViewById(R.id.autoSwitchTurnOnTV));
        mAutoSwitchTurnOffTV = ((TextView) hasViews.findViewById(R.id.autoSwitchTurnOffTV));
        mAutoSwitchTurnOffRL = ((RelativeLayout) hasViews.findViewById(R.id.autoSwitchTurnOffRL));
        mAutoSwitchBT = ((SwitchButton) hasViews.findViewById(R.id.autoSwitchBT));
        mTitleTV = ((TextView) hasViews.findViewById(R.id.titleTV));
        mTitleBackIV = ((ImageView) hasViews.findViewById(R.id.titleBackIV));
        if (mAutoSwitchTurnOnRL!= null) {
            mAutoSwitchTurnOnRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Exist.b(Exist.a() ? 1 : 0);
                    AutoShutTimeActivity_.this.clickAutoSwitchTurnOnRL();
                }

            });
        }
        if (mAutoSwitchTurnOffRL!= null) {
            mAutoSwitchTurnOffRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Exist.b(Exist.a() ? 1 : 0);
                    AutoShutTimeActivity_.this.clickAutoSwitchTurnOffRL();
                }

            });
        }
        if (mTitleBackIV!= null) {
            mTitleBackIV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Exist.b(Exist.a() ? 1 : 0);
                    AutoShutTimeActivity_.this.clickTitleBackIV();
                }

            });
        }
        // Called last so the parent's initView sees every field above already assigned.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AutoShutTimeActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; its presence decides the launch path in
         * startForResult.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AutoShutTimeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached, since its activity becomes the context for
            // the intent.
            super(fragment.getActivity(), AutoShutTimeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            Exist.b(Exist.a() ? 1 : 0);
            // A fragment start routes the result to the fragment; an Activity context uses
            // ActivityCompat with any stored options; any other context can't receive a result, so
            // it starts normally and the request code is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
