/*
 * Wraps a single full-width EditText in a LinearLayout and configures it from the box's own
 * android-namespace XML attributes; callers reach the field through getEtContent.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The SDK's input row: an EditText taking the box's android:hint and android:inputType.
 */
public class AUInputBox extends LinearLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private EditText mEtContent;

    public AUInputBox(Context context, AttributeSet attrs) {
        // attrs is read directly, so the box needs the non-null attribute set that layout
        // inflation supplies.
        super(context, attrs);
        mEtContent = new EditText(context);
        // Only a resource reference counts: a literal hint string, or no hint at all, yields 0 and
        // leaves the field without a hint.
        int hint = attrs.getAttributeResourceValue(ANDROID, "hint", 0);
        if (hint != 0) {
            mEtContent.setHint(hint);
        }
        // A missing android:inputType falls back to plain text.
        mEtContent.setInputType(attrs.getAttributeIntValue(ANDROID, "inputType", InputType.TYPE_CLASS_TEXT));
        addView(mEtContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtContent() {
        return mEtContent;
    }
}
