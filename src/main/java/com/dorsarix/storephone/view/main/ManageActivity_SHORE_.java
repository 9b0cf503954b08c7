/*
 * Subclass that binds the views and clicks of ManageActivity_SHORE and offers an intent builder to
 * launch it. onCreate registers this object as a view-change listener while the parent's onCreate
 * runs, then sets the layout. Every setContentView override sends a notification, which runs
 * onViewChanged. onViewChanged looks up each field, attaches the click handlers and calls
 * initTitleView last. IntentBuilder_ starts the activity from a context or from a support
 * Fragment.
 */
package com.dorsarix.storephone.view.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.widget.switchButton.SwitchButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManageActivity_SHORE_ extends ManageActivity_SHORE
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ goes to it; the previous
        // notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so mShopNoDTO and the switch
        // listener exist when onViewChanged calls initTitleView.
        setContentView(R.layout.layout_activity_manage_number_store);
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


    /**
     * Returns a builder for an intent aimed at this subclass.
     */
    public static ManageActivity_SHORE_.IntentBuilder_ intent(Context context) {
        return new ManageActivity_SHORE_.IntentBuilder_(context);
    }

    public static ManageActivity_SHORE_.IntentBuilder_ intent(Fragment fragment) {
        return new ManageActivity_SHORE_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned whatever findViewById returns, which is null if the layout lacks
        // that id.
        mManagePhoneShutdownTV = ((TextView) hasViews.findViewById(R.id.managePhoneShutdownTV));
        mManagePhoneStateSB = ((SwitchButton) hasViews.findViewById(R.id.managePhoneStateSB));
        mTitleTV = ((TextView) hasViews.findViewById(R.id.titleTV));
        mStroreName = ((TextView) hasViews.findViewById(R.id.store_name));
        mTitleBackIV = ((ImageView) hasViews.findViewById(R.id.titleBackIV));
        mCardStaffNameTV = ((TextView) hasViews.findViewById(R.id.cardStaffNameTV));
        mCardShopNameTV = ((TextView) hasViews.findViewById(R.id.cardShopNameTV));
        mCardStateTV = ((TextView) hasViews.findViewById(R.id.cardStateTV));
        mCardStateIV = ((ImageView) hasViews.findViewById(R.id.cardStateIV));
        mManagePhoneTV = ((TextView) hasViews.findViewById(R.id.managePhoneTV));
        mManageAutoStartTV = ((TextView) hasViews.findViewById(R.id.manageAutoStartTV));
        {
            // This row has no field; its click handler is attached only when the view is found.
            View view = hasViews.findViewById(R.id.manageAutoStartPhoneRL);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ManageActivity_SHORE_
                            .this.clickManageAutoStartPhoneRL();
                    }

                }
                );
            }
        }
        if (mTitleBackIV!= null) {
            mTitleBackIV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManageActivity_SHORE_
                        .this.clicktitleBackIV();
                }

            }
            );
        }
        // Called last, so initTitleView sees every field already bound.
        initTitleView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ManageActivity_SHORE_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor, and it decides which route startForResult takes.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ManageActivity_SHORE_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ManageActivity_SHORE_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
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
