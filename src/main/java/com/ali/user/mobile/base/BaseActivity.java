/*
 * alert, showProgress and dismissProgress post their work with runOnUiThread, so they can be
 * called from background threads. mProgress is read and written only inside those posted
 * runnables, on the UI thread.
 */
package com.ali.user.mobile.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The SDK screens' base: the soft keyboard, alerts and a progress dialog (these two from any thread).
 */
public class BaseActivity extends Activity {
    /**
     * Non-null exactly while a progress dialog is up, so at most one is shown at a time.
     */
    private ProgressDialog mProgress;

    protected void showInputMethodPannel(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    /** a button whose text is empty is not shown */
    public void alert(final String title, final String msg, final String positive,
                      final DialogInterface.OnClickListener positiveListener, final String negative,
                      final DialogInterface.OnClickListener negativeListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity can't show a dialog, so the alert is dropped.
                if (isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(BaseActivity.this).setTitle(title).setMessage(msg)
                        .setPositiveButton(positive, positiveListener)
                        .setNegativeButton(negative, negativeListener).show();
            }
        });
    }

    public void showProgress(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second showProgress while a dialog is up is ignored, and its message is not
                // applied.
                if (mProgress == null && !isFinishing()) {
                    // The dialog is indeterminate and not cancelable, so only dismissProgress
                    // removes it.
                    mProgress = ProgressDialog.show(BaseActivity.this, null, msg, true, false);
                }
            }
        });
    }

    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgress != null) {
                    mProgress.dismiss();
                    // Cleared so that the next showProgress can open a new dialog.
                    mProgress = null;
                }
            }
        });
    }
}
