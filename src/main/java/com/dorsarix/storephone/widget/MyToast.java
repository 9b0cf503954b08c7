/*
 * A toast with a custom layout whose text box width follows the length of the message. The message
 * is shown centered and raised by 30dp, for the short duration. Nothing is shown for a null or
 * empty message.
 */
package com.dorsarix.storephone.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.utils.DensityUtil;

public class MyToast extends Toast {
    private View layout;// 自定义布局转换布局
    private int screenWidth;
    private LinearLayout.LayoutParams lp;// layout的布局格式
    private TextView tv;// 提示toast的内容
    private Activity ct;
    private LayoutInflater inflater;
    private int textSize;

    public MyToast(Activity con) {

        super(con);
        ct = con;
        inflater = LayoutInflater.from(ct);
    }

    /**
     * The estimated width is the character count times the 18sp text size in pixels. If that is
     * under three quarters of the screen, the box is that width plus 35. Otherwise it is three
     * quarters of the screen plus 35, and the text wraps. With 54px text on a 1080px screen, 10
     * characters give 575 and 20 characters give 845.
     */
    public void showinfo(String infomessage) {

        if (!TextUtils.isEmpty(infomessage)) {
            // A fresh layout is inflated on every call, so repeated calls on the same MyToast
            // never reuse an old view.
            layout = inflater.inflate(R.layout.toast_bg, null);
            textSize = DensityUtil.sp2px(ct, 18.0F);
            screenWidth = DensityUtil.getWidthPixels(ct);
            if ((textSize * infomessage.length() < screenWidth * 3 / 4)) {
                lp = new LinearLayout.LayoutParams(textSize * infomessage.length()+35,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else if ((textSize * infomessage.length() < screenWidth * 3 / 2)) {
                lp = new LinearLayout.LayoutParams(screenWidth * 3 / 4+35,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else {
                lp = new LinearLayout.LayoutParams(screenWidth * 3 / 4+35,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            tv = (TextView) layout.findViewById(R.id.pop_bg_text);

            tv.setText(infomessage);
            tv.setLayoutParams(lp);
            this.setGravity(Gravity.CENTER, 0,-DensityUtil.dip2px(ct, 30));
            setDuration(Toast.LENGTH_SHORT);
            this.setView(layout);
            show();
        }
    }

}
