/*
 * Binds views and click handling for the mask-store screen and builds the intents that open it.
 * onCreate installs this instance's own notifier as the current one while init_ registers the
 * activity as a listener, then restores the previous notifier and sets the layout. Each
 * setContentView overload calls super and then notifies, so onViewChanged runs against the new
 * views: it looks up the store-name TextView and routes iknow_tv clicks to ok(). The static
 * intent() factories return an IntentBuilder_ that starts this activity from a Context or a
 * support Fragment.
 */
package com.dorsarix.storephone.view.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarix.storephone.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pnf.this_.object.does.not.Exist;

public final class MaskActivity_SHORE_
    extends MaskActivity_SHORE
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it receives the listener that init_ registers because it is the
     * current notifier at that moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Exist.b(Exist.a()?1:0);
        // The private notifier must be current before init_ runs, or the static registration lands
        // on another notifier and onViewChanged never fires. Restoring the previous one after
        // super.onCreate keeps other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the override below, so the notify step runs and IKnow and the click
        // listener are bound.
        setContentView(R.layout.layout_activity_main_mask_store);
    }

    private void init_(Bundle savedInstanceState) {
        Exist.b(Exist.a()?1:0);
        // The static call registers on whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        Exist.b(Exist.a()?1:0);
        super.setContentView(layoutResID);
        // Notifying only after super has inflated the layout lets onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        Exist.b(Exist.a()?1:0);
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        Exist.b(Exist.a()?1:0);
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    public static MaskActivity_SHORE_ .IntentBuilder_ intent(Context context) {
        Exist.b(Exist.a()?1:0);
        return new MaskActivity_SHORE_ .IntentBuilder_(context);
    }

    public static MaskActivity_SHORE_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        Exist.b(Exist.a()?1:0);
        return new MaskActivity_SHORE_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        Exist.b(Exist.a()?1:0);
        IKnow = ((TextView) hasViews.findViewById(R.id.store_nameTV));
        View view_tmp = hasViews.findViewById(R.id.iknow_tv);
        // If the layout has no iknow_tv view, no click handler is attached and ok() is never
        // reached this way.
        if (view_tmp!= null) {
            view_tmp.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Exist.b(Exist.a()?1:0);
                    ok();
                }

            });
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MaskActivity_SHORE_ .class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so that
            // results come back to it.
            super(fragment.getActivity(), MaskActivity_SHORE_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            Exist.b(Exist.a()?1:0);
            // Routing order: a stored fragment wins; otherwise an Activity context starts for a
            // result with lastOptions; any other Context uses plain startActivity, so requestCode
            // is dropped and no result returns.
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
