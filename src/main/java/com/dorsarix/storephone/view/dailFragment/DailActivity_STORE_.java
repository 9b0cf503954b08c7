/*
 * A subclass that wires DailActivity_STORE's view fields and click handlers through
 * AndroidAnnotations' OnViewChangedNotifier. onCreate makes this instance's notifier current,
 * registers the activity on it, restores the previous notifier, and then sets the layout. Each
 * setContentView overload notifies after the layout is in place, which calls onViewChanged.
 * onViewChanged looks up the views, attaches the delete, back, call and number-area listeners, and
 * finally calls init(). The view fields are therefore null until setContentView has run. Setting
 * the content again repeats the lookup, the listeners and init().
 */
package com.dorsarix.storephone.view.dailFragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.widget.DigitsEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the dial pad's views, clicks and long clicks for DailActivity_STORE once the layout is
 * set, then runs init(). This is the class to launch.
 */
public final class DailActivity_STORE_
    extends DailActivity_STORE
    implements HasViews, OnViewChangedListener
{

    /**
     * A notifier for this instance only; listeners registered while it is current are the ones it
     * notifies.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current and returns the former one, so the
        // registration in init_ lands here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from attaching to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView below triggers onViewChanged, which binds the views and
        // runs init().
        setContentView(R.layout.layout_activity_dail_store);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means findViewById in onViewChanged already sees
        // the new layout.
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
        // A plain pass-through that satisfies HasViews, which onViewChanged uses for every lookup.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any field is null if the layout lacks its id. Listeners are attached only to views that
        // were found.
        mTitleRL = ((RelativeLayout) hasViews.findViewById(R.id.titleRL));
        mEllipsisTV = ((TextView) hasViews.findViewById(R.id.ellipsisTV));
        mTitleBackIV = ((ImageView) hasViews.findViewById(R.id.titleBackIV));
        mCallIV = ((ImageView) hasViews.findViewById(R.id.callIV));
        mDeleeteIV = ((ImageView) hasViews.findViewById(R.id.deleteIV));
        mPhoneNumRL = ((RelativeLayout) hasViews.findViewById(R.id.phonenumRL));
        mDivideLineView = hasViews.findViewById(R.id.divideLineView);
        mkeyboardGV = ((GridView) hasViews.findViewById(R.id.keyboardGV));
        mPhonenumET = ((DigitsEditText) hasViews.findViewById(R.id.phonenumET));
        attributionTV = ((TextView) hasViews.findViewById(R.id.attributionTV));
        if (mDeleeteIV != null) {
            mDeleeteIV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DailActivity_STORE_.this.clickDeleteIV();
                }

            });
            mDeleeteIV.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    DailActivity_STORE_.this.longClickDeleteIV();
                    // Returning true consumes the long press, so no tap on the delete key follows
                    // it.
                    return true;
                }

            });
        }
        if (mTitleBackIV != null) {
            mTitleBackIV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DailActivity_STORE_.this.clickTitleBackIV();
                }

            });
        }
        if (mCallIV != null) {
            mCallIV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DailActivity_STORE_.this.clickCallIV();
                }

            });
        }
        if (mPhoneNumRL != null) {
            mPhoneNumRL.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    // longClickPhonenumRL's result decides whether the long press is consumed.
                    return DailActivity_STORE_.this.longClickPhonenumRL();
                }

            });
        }
        // init() runs last, once every field and listener is in place.
        init();
    }

}
