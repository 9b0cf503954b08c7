package com.dorsarix.storephone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The dial pad's number field. Text arrives from the pad, paste or the intent; the activity
 * turns the soft keyboard off (TYPE_NULL, not focusable).
 */
public class DigitsEditText extends EditText {

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
