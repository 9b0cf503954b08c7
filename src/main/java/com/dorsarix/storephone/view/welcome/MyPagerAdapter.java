/*
 * Feeds welcome pages to a ViewPager from a list owned by the caller, where a null slot means the
 * page has not been built yet. instantiateItem inflates a null slot from a fixed table of four
 * layouts and stores the view back in the list, so a revisited page reuses the same view. On the
 * fourth page it wires a button that clears the first-launch flag and calls goLogin, so the
 * context must be a WelcomeActivity_STORE. destroyItem only detaches views; they stay cached in
 * the list.
 */
package com.dorsarix.storephone.view.welcome;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.utils.PreferenceHelper;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {
    private static final String TAG = "PagerAdapter";
    private ArrayList<View> mWelcomViewList;
    /**
     * Indexed by page position, so a null slot at position 4 or above has no layout to inflate.
     */
    private int[] layoutID={R.layout.welcome1_store,R.layout.welcome2_store,R.layout.welcome3_store,R.layout.welcome4_store};
    Context mContext;

    public MyPagerAdapter(Context context, ArrayList<View> welcomViewList) {
        mContext = context;
        mWelcomViewList = welcomViewList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mWelcomViewList == null ? 0 : mWelcomViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object ;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if(mWelcomViewList.get(position)==null){
            // Inflated with no parent because container.addView attaches it below; the cast
            // requires an Activity context.
            mWelcomViewList.set(position,((Activity)mContext).getLayoutInflater().inflate(layoutID[position],null));
        }
        // Position 3 is the last page; the listener is set again each time the page is
        // instantiated, replacing the earlier one.
        if(position==3){
            mWelcomViewList.get(position).findViewById(R.id.rippleViewBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferenceHelper.setFirstInApp(false);
                    ((WelcomeActivity_STORE)mContext).goLogin();
                }
            });

        }
        container.addView(mWelcomViewList.get(position));
        return mWelcomViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d(TAG, "destroyItem:" + position);
        container.removeView((View) object);
    }
}
