/*
 * Turns a ListView placed in a WindowManager overlay into a draggable floating window. Each touch
 * moves the overlay so that the grab point stays under the finger. When the finger lifts, the
 * final x and y are saved through PreferenceHelper so the widget can be placed there again.
 */
package com.dorsarix.storephone.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ListView;

import com.dorsarix.storephone.utils.PreferenceHelper;

public class MyTextView extends ListView {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;

    /**
     * Read once at construction and subtracted from the raw touch Y, because the overlay's y is
     * measured below the status bar.
     */
    private int mStatusheight; // 状态栏高度

    private float mStartX;
    private float mStartY;


    private float mRawX;
    private float mRawY;
    private int fastClickCount = 0;

    public MyTextView(Context context, WindowManager wm, WindowManager.LayoutParams lp) {
        super(context);
        mWindowManager = wm;
        mWindowParams = lp;

        mStatusheight = PreferenceHelper.getStatusHeight();
    }

    /**
     * Returns true without calling super, so every touch is used for dragging and the list never
     * scrolls or clicks itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mRawX = event.getRawX();
        mRawY = event.getRawY() - mStatusheight;

        int action = event.getAction();
        switch (action){
            // Keeps the finger's offset inside the view so the window does not jump to put its
            // corner under the finger.
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                updateWindowPosition();
                PreferenceHelper.setLockWidGetX(mWindowParams.x);
                PreferenceHelper.setLockWidGetY(mWindowParams.y);

                break;
        }

        return  true;
    }

    /**
     * For example, a raw touch at (500,800) with a status bar of 60 and a grab offset of (20,30)
     * puts the window at (480,710).
     */
    private void updateWindowPosition() {
        mWindowParams.x = (int) (mRawX - mStartX);
        mWindowParams.y = (int) (mRawY - mStartY);

        mWindowManager.updateViewLayout(this, mWindowParams);
    }
}
