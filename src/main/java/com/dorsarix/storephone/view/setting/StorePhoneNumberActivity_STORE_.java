/*
 * Subclass of StorePhoneNumberActivity_STORE that binds its annotated views and click handlers and
 * offers an intent builder for starting it. onCreate installs its own view-change notifier while
 * the base onCreate runs and registers itself as listener. The later setContentView call fires
 * notifyViewChanged, which runs onViewChanged to fill the view fields, attach the title click
 * listeners and call initView. Because the layout is set after the base onCreate, views exist only
 * from then on, which is before onResume rebuilds the list.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.widget.RTPullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorePhoneNumberActivity_STORE_ extends StorePhoneNumberActivity_STORE
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after the base onCreate so the registration in init_
        // goes only to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers onViewChanged, so the annotated fields are null
        // during the base onCreate.
        setContentView(R.layout.layout_activity_store_number_list_store);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    public static StorePhoneNumberActivity_STORE_.IntentBuilder_ intent(Context context) {
        return new StorePhoneNumberActivity_STORE_.IntentBuilder_(context);
    }

    public static StorePhoneNumberActivity_STORE_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StorePhoneNumberActivity_STORE_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not call onBackPressed itself, so a first back key
        // press is routed there by hand; the event is still passed to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleAddTV = ((TextView) hasViews.findViewById(R.id.titleAddTV));
        mTitleRL = ((RelativeLayout) hasViews.findViewById(R.id.titleRL));
        mTitleBackIV = ((ImageView) hasViews.findViewById(R.id.titleBackIV));
        mEmptyViewTV = ((TextView) hasViews.findViewById(R.id.emptyViewTV));
        mStorePhoneListView = ((RTPullListView) hasViews.findViewById(R.id.storePhoneList));
        mTitleTextTV = ((TextView) hasViews.findViewById(R.id.titleTV));
        // Listeners are attached only when the layout actually contains the view; initView then
        // runs once all fields are assigned.
        if (mTitleBackIV != null) {
            mTitleBackIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorePhoneNumberActivity_STORE_.this.clickTitleBackIV();
                }
            });
        }
        if (mTitleAddTV != null) {
            mTitleAddTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorePhoneNumberActivity_STORE_.this.clickTitleAddTV();
                }
            });
        }
        this.initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<StorePhoneNumberActivity_STORE_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StorePhoneNumberActivity_STORE_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StorePhoneNumberActivity_STORE_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment builder starts the activity through the fragment so the result returns
            // there; a plain Activity context uses ActivityCompat with any stored options, and any
            // other context starts it without expecting a result.
            if (fragmentSupport_ != null) {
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
