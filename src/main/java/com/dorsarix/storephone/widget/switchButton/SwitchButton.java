package com.dorsarix.storephone.widget.switchButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a tap toggles it, and its label and background (layout) follow the checked state.
 */
public class SwitchButton extends CompoundButton {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(isChecked() ? "开" : "关");
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setText(checked ? "开" : "关");
    }
}
