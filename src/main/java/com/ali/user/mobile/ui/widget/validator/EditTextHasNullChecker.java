/*
 * Keeps a set of buttons enabled only while every registered EditText has text. The add methods
 * only collect views: the caller must also attach this watcher to each EditText, and the buttons
 * keep their current state until the first text change.
 */
package com.ali.user.mobile.ui.widget.validator;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables its buttons only while none of its inputs is empty.
 */
public class EditTextHasNullChecker implements TextWatcher {
    private List<Button> mButtons = new ArrayList<Button>();
    private List<EditText> mEditTexts = new ArrayList<EditText>();

    public void addNeedEnabledButton(Button button) {
        mButtons.add(button);
    }

    public void addNeedCheckView(EditText editText) {
        mEditTexts.add(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = true;
        for (EditText editText : mEditTexts) {
            // One empty field turns the result false, while with no fields registered it stays
            // true; e.g. fields holding "ab" and "" disable every button.
            enabled &= !TextUtils.isEmpty(editText.getText());
        }
        for (Button button : mButtons) {
            button.setEnabled(enabled);
        }
    }
}
