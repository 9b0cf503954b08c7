/*
 * Feedback screen: the user types a suggestion, sees a live count of characters left out of 287,
 * and taps the title bar's right-hand text to send it. An empty field gets a toast. Otherwise
 * submitFeedback hides the keyboard and passes the text to RequestManager through a
 * ProgressDialogHandle, whose handleData stores the outcome in the ret field for updateUI to read.
 * On success the screen closes; on failure it stays open with an error toast.
 */
package com.dorsarix.storephone.view.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.widget.ProgressDialogHandle;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.statistic.easytrace.EasyTraceActivity;

public class SuggestActivity extends EasyTraceActivity implements View.OnClickListener {
    private ImageView mTitleBackIV;
    private ImageView mTitleMenuIV;
    private TextView mTitleTextTV;
    private TextView mSubmitTV;
    private TextView suggestTipCounts;
    private EditText suggest_field;
    private int suggestCounts = 0;
    /**
     * Holds the last submission result, written by handleData and read by updateUI; it starts
     * false, so updateUI reports failure unless the request returned true.
     */
    private boolean ret = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_suggest);
        initView();
    }

    public void initView() {
        mTitleBackIV = (ImageView) this.findViewById(R.id.titleBackIV);
        mTitleBackIV.setOnClickListener(this);
        mTitleBackIV.setVisibility(View.VISIBLE);
        mTitleTextTV = (TextView) this.findViewById(R.id.titleTextTV);
        mTitleTextTV.setText("意见反馈");

        // The view with id titleCancelTV serves as the submit button, and onClick branches on this
        // same id.
        mSubmitTV = (TextView) this.findViewById(R.id.titleCancelTV);
        mSubmitTV.setVisibility(View.VISIBLE);
        mSubmitTV.setText("提交");
        mSubmitTV.setOnClickListener(this);
        suggestTipCounts = (TextView)this.findViewById(R.id.suggest_text_counts);
        suggest_field = (EditText) findViewById(R.id.edit_suggest);
        // Shows how many characters are still left out of 287
        suggest_field.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    String stringCounts = String.valueOf(287 - (suggestCounts + count));
                    suggestTipCounts.setText(stringCounts);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.length();
                // Recomputed from the whole text after every edit, so deletions raise the count
                // again; with 12 characters typed it shows 275.
                suggestTipCounts.setText(String.valueOf(287 - s.length()));
            }
        });

    }

    private void submitFeedback(final String feedback) {
        CommonUtils.hideInputMethod(this);
        new ProgressDialogHandle(SuggestActivity.this) {
            @Override
            public String[] initialContent() {
                return null;
            }

            @Override
            public void updateUI() {
                // A true ret shows the success toast and closes the screen, while false keeps the
                // typed text so the user can retry.
                if(ret){
                    new MyToast(SuggestActivity.this).showinfo(SuggestActivity.this.getResources().getString(R.string.suggest_submit_successed));
                    SuggestActivity.this.finish();
                }else{
                    new MyToast(SuggestActivity.this).showinfo(SuggestActivity.this.getResources().getString(R.string.suggest_submit_failed));
                }
            }

            @Override
            public void handleData() {
                ret = RequestManager.submitFeedback(feedback);
            }
        }.show(100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackIV:
                CommonUtils.hideInputMethod(this);
                // The keyboard is hidden first, and the Handler, created on the main thread, runs
                // finish 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SuggestActivity.this.finish();
                    }
                }, 100);
                break;
            case R.id.titleCancelTV:
                // The click is recorded before the empty check, so empty attempts are logged as
                // well.
                TBS.Page.ctrlClicked(CT.Button, "FeedbackSubmit");
                String feedback = suggest_field.getText().toString();
                // Only fully empty text is rejected, so text made only of spaces still goes to
                // submitFeedback.
                if(feedback.equals("")){
                    Toast.makeText(SuggestActivity.this,"您填写的意见不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    submitFeedback(feedback);
                }
                break;
            default:
                break;
        }
    }

}
