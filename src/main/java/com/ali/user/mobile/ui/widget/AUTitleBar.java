/*
 * Builds a horizontal, vertically centred bar from a back button and an 18sp title, in that order.
 * The back button starts with a listener that finishes the hosting screen. setBackButtonListener
 * replaces that listener outright, so a custom listener must finish the screen itself if that is
 * wanted.
 */
package com.ali.user.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK screens' title bar: a back button (closes the screen unless given another listener) and a title.
 */
public class AUTitleBar extends LinearLayout {
    private Button mBackButton;
    private TextView mTitleText;

    public AUTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new Button(context);
        mBackButton.setText("返回");
        addView(mBackButton);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(18);
        addView(mTitleText);
        setBackButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a context that is itself an Activity gets finished; in any other context
                // the default tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setBackButtonListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setBackButtonVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so the title moves into the freed space.
        mBackButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleText(String title) {
        mTitleText.setText(title);
    }

    public TextView getTitleTextView() {
        return mTitleText;
    }
}
