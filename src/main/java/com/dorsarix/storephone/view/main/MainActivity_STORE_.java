/*
 * Subclass of MainActivity_STORE that looks up its views and wires their click handlers whenever
 * the content view is set, and offers an intent builder for starting it. onCreate installs its own
 * OnViewChangedNotifier, registers this activity with it through init_, runs the parent onCreate,
 * puts the previous notifier back and then sets the layout. Setting the layout calls
 * notifyViewChanged, which leads to onViewChanged, where fields are assigned, listeners attached
 * and initTitleView called last.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.widget.RTPullListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_STORE_
    extends MainActivity_STORE
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only around init_ and super.onCreate, so listeners
        // registered in that span attach to this activity's notifier, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields assigned in onViewChanged are bound only from this call on, after
        // super.onCreate has already run.
        setContentView(R.layout.layout_activity_main_store);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the listeners, so views and handlers are bound
        // again whenever the content changes.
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
        // Plain delegation; HasViews requires this method and onViewChanged looks views up through
        // it.
        return super.findViewById(id);
    }


    /**
     * Entry points for starting this activity from a Context or from a support Fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null when the layout lacks that id; the listener blocks below
        // check for it before attaching.
        mCallLogLL = ((LinearLayout) hasViews.findViewById(R.id.callLogLL));
        mSelectRightView = hasViews.findViewById(R.id.selectRightView);
        mEmptyDataTV = ((TextView) hasViews.findViewById(R.id.call_list_emptydata_TV));
        mCallListCollectionIV = ((ImageView) hasViews.findViewById(R.id.calllist_collection_IV));
        mPhoneCallIV = ((ImageView) hasViews.findViewById(R.id.phonecall_IV));
        mCallLogCollectionLL = ((LinearLayout) hasViews.findViewById(R.id.callLogCollectionLL));
        mCallListLV = ((RTPullListView) hasViews.findViewById(R.id.call_list));
        mStoreNameTV = ((TextView) hasViews.findViewById(R.id.store_nameTV));
        mCallListIV = ((ImageView) hasViews.findViewById(R.id.calllist_IV));
        mCallListCollectLV = ((ListView) hasViews.findViewById(R.id.call_list_collect));
        mListFL = hasViews.findViewById(R.id.listFL);
        mSelectLeftView = hasViews.findViewById(R.id.selectLeftView);
        if (mStoreNameTV != null) {
            mStoreNameTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_STORE_.this.clickStoreName();
                }

            }
            );
            // Long-click handlers return true to consume the event, so a long press does not also
            // trigger the click handler.
            mStoreNameTV.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    MainActivity_STORE_.this.longClickStoreName();
                    return true;
                }

            }
            );
        }
        if (mCallLogLL != null) {
            mCallLogLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_STORE_.this.selectCallList();
                }

            }
            );
        }
        if (mPhoneCallIV != null) {
            mPhoneCallIV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_STORE_.this.callPhone();
                }

            }
            );
            mPhoneCallIV.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    MainActivity_STORE_.this.longClickPhoneCall();
                    return true;
                }

            }
            );
        }
        {
            // The store logo view is not kept in a field; it only gets a click listener.
            View view = hasViews.findViewById(R.id.storeLogoLeftIV);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_STORE_.this.clickStoreLogo();
                    }

                }
                );
            }
        }
        if (mCallLogCollectionLL != null) {
            mCallLogCollectionLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_STORE_.this.selectCallListCollection();
                }

            }
            );
        }
        // Runs last, after all the fields above are assigned.
        initTitleView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_STORE_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, results go back to the fragment
         * rather than to its activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_STORE_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_STORE_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment path is tried first, then an Activity context using lastOptions; a
            // non-Activity context cannot receive results, so it falls back to startActivity and
            // requestCode goes unused.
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
