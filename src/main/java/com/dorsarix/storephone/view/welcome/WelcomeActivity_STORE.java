/*
 * Shows a four-page welcome pager with a row of dots, then starts login. onCreate fills the page
 * list with four null placeholders that MyPagerAdapter replaces with inflated layouts, and a
 * page-change listener keeps the dots in step with the selected page. goLogin shows a waiting
 * dialog, then starts two paths: a 5-second timeout on the main thread and a task on the shared
 * executor. Both paths clear user data, call setupLogn and finish. The timeout path acts only if
 * the dialog is still showing, and also shows an error toast.
 */
package com.dorsarix.storephone.view.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MyToast;

import java.util.ArrayList;

public class WelcomeActivity_STORE extends Activity {
    private ViewPager mViewPager;
    private ArrayList<View> mWelcomeViewList;
    /**
     * Never assigned, so they are null; adding them gives the page list its size of four with
     * every slot unbuilt.
     */
    private View mWelcomView1, mWelcomView2, mWelcomView3, mWelcomView4;
    private ImageView mDot1, mDot2, mDot3, mDot4;
    private ArrayList<ImageView> mDotList;
    private boolean flag = true;

    private AliDialog mWaitingDialog;

    /**
     * The page at position gets dot_normal and every other dot gets dot_focused; a position
     * outside 0–3 gives all dots dot_focused.
     */
    private void setDot(int position) {
        for (int i = 0; i < mDotList.size(); i++) {
            if (i == position) {
                mDotList.get(i).setImageResource(R.drawable.dot_normal);
            } else {
                mDotList.get(i).setImageResource(R.drawable.dot_focused);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mWelcomeViewList = new ArrayList<>();
        mDot1 = (ImageView) findViewById(R.id.dot_1);
        mDot2 = (ImageView) findViewById(R.id.dot_2);
        mDot3 = (ImageView) findViewById(R.id.dot_3);
        mDot4 = (ImageView) findViewById(R.id.dot_4);

        mDotList = new ArrayList<>();
        mDotList.add(mDot1);
        mDotList.add(mDot2);
        mDotList.add(mDot3);
        mDotList.add(mDot4);

        // pages are inflated lazily by the adapter
        mWelcomeViewList.add(mWelcomView1);
        mWelcomeViewList.add(mWelcomView2);
        mWelcomeViewList.add(mWelcomView3);
        mWelcomeViewList.add(mWelcomView4);


        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Marks the first page as current before any swipe happens.
        setDot(0);
        // The adapter shares this list, so views it inflates are stored back into
        // mWelcomeViewList.
        mViewPager.setAdapter(new MyPagerAdapter(this, mWelcomeViewList));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                setDot(arg0);
            }
        });
    }

    public void goLogin() {
        // Kept in a field so both the timeout and the executor task can reach and dismiss it.
        mWaitingDialog = CreateDialog.waitingDialog(this, getString(R.string.login_waiting_hint));
        // goLogin runs from a click listener on the main thread, so this Handler runs the timeout
        // there after 5000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the executor task has already closed the dialog, isShowing is false and the
                // timeout does nothing.
                if (mWaitingDialog != null) {
                    if(mWaitingDialog.isShowing()){
                        AliDialog.dismiss(WelcomeActivity_STORE.this,mWaitingDialog);
                        MyToast mToast = new MyToast(WelcomeActivity_STORE.this);
                        mToast.showinfo(getString(R.string.relogin_error));
                        PreferenceHelper.clearUserData();
                        try {
                            AliUserLogin mDorsarixLogin = new AliUserLogin();
                            mDorsarixLogin.setupLogn(DailApplication.mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                }
            }
        }, 5000L);
        // Runs on a worker thread; AliDialog.dismiss moves the dismiss onto the UI thread through
        // runOnUiThread.
        DailApplication.executorService.submit(new Runnable() {
            @Override
            public void run() {
                AliDialog.dismiss(WelcomeActivity_STORE.this, mWaitingDialog);
                PreferenceHelper.clearUserData();
                try {
                    AliUserLogin mDorsarixLogin = new AliUserLogin();
                    mDorsarixLogin.setupLogn(DailApplication.mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }
}
