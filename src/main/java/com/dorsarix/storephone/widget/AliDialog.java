/*
 * Builds one of several dialog layouts in onCreate, chosen by which fields the constructor set. A
 * null hint string selects dialog_qr. A hint with a title selects dialog_alert2, which has a
 * title, message, optional update hint, a SIM-card choice row, and either two buttons or one
 * middle button. A hint without a title selects the out-call or agreement layout when both
 * listeners are set, and otherwise the waiting layout. The static dismiss closes a dialog from any
 * thread by posting to the activity's UI thread.
 */
package com.dorsarix.storephone.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.utils.PreferenceHelper;

public class AliDialog extends Dialog {

    /**
     * Null and empty differ here: null sends onCreate away from the alert layout, while an empty
     * title keeps that layout and hides the title view.
     */
    private String mTitle = null;
    private String mHintStr = null;
    private String mBottonL = null;
    private String mBottonR = null;
    /**
     * In the alert layout, a null cancel listener replaces the two-button row with the single
     * middle button.
     */
    private View.OnClickListener mCancleClickListener = null;
    private View.OnClickListener mConfirmClickListener = null;
    private TextView mTileTextView;
    private TextView mHintTextView;
    private Button mMiddleBtn = null;
    private Button mCancelBtn = null;
    private Button mConfirmBtn = null;
    private ImageView mSplitIV = null;
    private String mUpdateHint = null;
    private TextView mUpdateHintTextView;

    /**
     * 是否现实双卡选择按钮
     */
    private boolean isShowSelectBtn = false;
    private LinearLayout mSelectCardLL;
    private TextView mLeftCardBtn;
    private TextView mRightCardBtn;
    private LinearLayout mDialogBtnLL;
    /**
     * True picks dialog_outcall_hint over dialog_agreement when there is no title.
     */
    private boolean isCallTip=false;
    private TextView mUpdateContentHintTextView;
    private String mContentHint=null;
    /**
     * When true, SIM row clicks are not saved and the saved choice is not restored.
     */
    private boolean mIsOriginCall=false;

    /**
     * Leaves mHintStr null, so onCreate uses the dialog_qr layout.
     */
    public AliDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Also leaves mHintStr null, so this too ends in the dialog_qr branch.
     */
    public AliDialog(Context context, int theme, View.OnClickListener cancleClickListener
            , View.OnClickListener confirmClickListener) {
        super(context, theme);
        mCancleClickListener = cancleClickListener;
        mConfirmClickListener = confirmClickListener;
    }

    public AliDialog(Context context, int theme, String title, String hintStr
            , View.OnClickListener cancleClickListener, View.OnClickListener confirmClickListener,String UpdateHint) {
        super(context, theme);
        mTitle = title;
        mHintStr = hintStr;
        mCancleClickListener = cancleClickListener;
        mConfirmClickListener = confirmClickListener;
        mUpdateHint = UpdateHint;
    }

    /**
     * Turns on the SIM row; with no cancel listener the alert shows only the middle button.
     */
    public AliDialog(Context context, int theme, String title, String hintStr,
                     String bottonR, View.OnClickListener confirmClickListener) {
        super(context, theme);
        mTitle = title;
        mHintStr = hintStr;
        mBottonR = bottonR;
        mConfirmClickListener = confirmClickListener;
        isShowSelectBtn = true;
    }


    /**
     * No title, so onCreate uses dialog_agreement when both listeners are non-null and
     * dialog_waiting otherwise.
     */
    public AliDialog(Context context, int theme, String hintStr,
                     String bottonL, String bottonR, View.OnClickListener cancleClickListener
            , View.OnClickListener confirmClickListener) {
        super(context, theme);
        mHintStr = hintStr;
        mBottonL = bottonL;
        mBottonR = bottonR;
        mCancleClickListener = cancleClickListener;
        mConfirmClickListener = confirmClickListener;
    }

    /**
     * With isCallHint true and both listeners set, onCreate uses dialog_outcall_hint and puts
     * content in its content-hint view.
     */
    public AliDialog(Context context, int theme, String hintStr,
                     String bottonL, String bottonR, View.OnClickListener cancleClickListener
            , View.OnClickListener confirmClickListener,boolean isCallHint,String content) {
        super(context, theme);
        mHintStr = hintStr;
        mBottonL = bottonL;
        mBottonR = bottonR;
        mCancleClickListener = cancleClickListener;
        mConfirmClickListener = confirmClickListener;
        isCallTip=isCallHint;
        mContentHint=content;
    }

    /**
     * mHintTextView is only found in the alert branch of onCreate, so before onCreate or with any
     * other layout this does nothing.
     */
    public void setDialogTextView(String str){
        if(mHintTextView!=null){
            mHintTextView.setText(str);
        }
    }

    /**
     * Same as the SIM-row constructor, but isOriginCall stops the SIM choice from being read or
     * saved.
     */
    public AliDialog(Context context, int theme, String title, String hintStr,
                     String bottonR, View.OnClickListener confirmClickListener,boolean isOriginCall) {
        super(context, theme);
        mTitle = title;
        mHintStr = hintStr;
        mBottonR = bottonR;
        mConfirmClickListener = confirmClickListener;
        isShowSelectBtn = true;
        mIsOriginCall=isOriginCall;
    }

    public AliDialog(Context context, int theme, String title, String hintStr,
                     String bottonL, String bottonR, View.OnClickListener cancleClickListener
            , View.OnClickListener confirmClickListener) {
        super(context, theme);
        mTitle = title;
        mHintStr = hintStr;
        mBottonL = bottonL;
        mBottonR = bottonR;
        mCancleClickListener = cancleClickListener;
        mConfirmClickListener = confirmClickListener;
    }

    /**
     * Hint only, with no title and no listeners, leads to the dialog_waiting branch, which sets no
     * text.
     */
    public AliDialog(Context context, int theme, String hintStr) {
        super(context, theme);
        mHintStr = hintStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mHintStr == null) {
            setContentView(R.layout.dialog_qr);
        } else {
            if (mTitle != null) {
                setContentView(R.layout.dialog_alert2);
                mTileTextView = (TextView) findViewById(R.id.alert_dialog_title);
                mHintTextView = (TextView) findViewById(R.id.alert_dialog_message);
                mSelectCardLL=(LinearLayout) findViewById(R.id.alert_dialog_select_LL);
                mLeftCardBtn=(TextView)findViewById(R.id.alert_dialog_select_LeftBtn);
                mRightCardBtn=(TextView)findViewById(R.id.alert_dialog_select_RightBtn);

                mConfirmBtn = (Button) findViewById(R.id.alert_dialog_confirm_btn);
                // The confirm listener goes on both the confirm and middle buttons, so it works
                // whichever of them ends up visible.
                mConfirmBtn.setOnClickListener(mConfirmClickListener);

                mCancelBtn = (Button) findViewById(R.id.alert_dialog_cancel_btn);

                mDialogBtnLL=(LinearLayout)findViewById(R.id.alert_dialog_button_rl);



                mMiddleBtn = (Button) findViewById(R.id.alert_dialog_confirmOnly_btn);
                mMiddleBtn.setOnClickListener(mConfirmClickListener);

                // The SIM row is made visible only when the flag is set; otherwise it keeps the
                // layout's own visibility.
                if(isShowSelectBtn){
                    mSelectCardLL.setVisibility(View.VISIBLE);

                }


                if (!TextUtils.isEmpty(mTitle)) {
                    // Titles over 8 characters drop to 16 dip; a 9-character title is shrunk and
                    // an 8-character one is not.
                    if (mTitle.length() > 8) {
                        mTileTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    }
                    mTileTextView.setText(mTitle);
                } else {
                    mTileTextView.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE, so the margin view still takes up space.
                    findViewById(R.id.dialog_margin).setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(mHintStr)) {
                    mHintTextView.setText(mHintStr);
                } else {
                    mHintTextView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mUpdateHint)) {
                    mUpdateHintTextView= (TextView) findViewById(R.id.alert_dialog_updateHint);
                    mUpdateHintTextView.setVisibility(View.VISIBLE);
                    mUpdateHintTextView.setText(mUpdateHint);
                }


                // If either label has 4 or more characters, cancel and confirm both drop to 14
                // dip, so the pair stays matched. The middle button shows the right label, so it
                // shrinks only when that label is long. For example, left "Cancel" with right "OK"
                // shrinks the pair but not the middle button.
                if((mBottonL!=null&&mBottonL.length()>=4)||(mBottonR!=null&&mBottonR.length()>=4)){
                    if(mBottonR!=null&&mBottonR.length()>=4){
                        mMiddleBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                    }
                    mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                    mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                }

                // An empty label keeps the text from the layout.
                if (!TextUtils.isEmpty(mBottonL)) {
                    mCancelBtn.setText(mBottonL);
                }

                if (!TextUtils.isEmpty(mBottonR)) {
                    mConfirmBtn.setText(mBottonR);
                    mMiddleBtn.setText(mBottonR);
                }

                // Without a cancel listener, the splitter and two-button row are hidden and the
                // middle button is shown on its own.
                if (mCancleClickListener != null) {
                    mCancelBtn.setOnClickListener(mCancleClickListener);
                } else {
                    mSplitIV = (ImageView) findViewById(R.id.alert_dialog_middle);
                    if (mSplitIV != null) {
                        mSplitIV.setVisibility(View.GONE);
                    }
                    mDialogBtnLL.setVisibility(View.GONE);
                    mMiddleBtn.setVisibility(View.VISIBLE);
                }

                // The two SIM buttons are kept mutually exclusive, with index 0 saved for the left
                // and 1 for the right.
                mLeftCardBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLeftCardBtn.setSelected(true);
                        mRightCardBtn.setSelected(false);
                        if(!mIsOriginCall){
                            PreferenceHelper.setUserSelectSim(0);
                        }
                    }
                });

                mRightCardBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLeftCardBtn.setSelected(false);
                        mRightCardBtn.setSelected(true);
                        if(!mIsOriginCall){
                            PreferenceHelper.setUserSelectSim(1);
                        }
                    }
                });

                // performClick runs the listeners set just above, so those must be attached first;
                // it also saves the same value again. Any saved value other than 0 or 1 leaves
                // both unselected.
                if(!mIsOriginCall){
                    switch (PreferenceHelper.getUserSelectSim()){
                        case 0:mLeftCardBtn.performClick();break;
                        case 1:mRightCardBtn.performClick();break;
                    }
                }


            } else {
                // Both listeners are needed for the agreement or out-call layout; otherwise the
                // waiting layout is used.
                if (mCancleClickListener != null && mConfirmClickListener != null) {
                    if (isCallTip) {
                        setContentView(R.layout.dialog_outcall_hint);
                        // Only the out-call layout has this view, so it stays null for the
                        // agreement layout, which is why it is checked before use below.
                        mUpdateContentHintTextView=(TextView)findViewById(R.id.alert_dialog_update_context_Hint);
                    } else {
                        setContentView(R.layout.dialog_agreement);
                    }

                    mUpdateHintTextView = (TextView) findViewById(R.id.alert_dialog_updateHint);
                    mConfirmBtn = (Button) findViewById(R.id.alert_dialog_confirm_btn);
                    mConfirmBtn.setOnClickListener(mConfirmClickListener);

                    mCancelBtn = (Button) findViewById(R.id.alert_dialog_cancel_btn);
                    mCancelBtn.setOnClickListener(mCancleClickListener);

                    // Checked for null only, so an empty label blanks the button.
                    if(mBottonL!=null){
                        mCancelBtn.setText(mBottonL);
                    }

                    if(mBottonR!=null){
                        mConfirmBtn.setText(mBottonR);
                    }
                    // In this branch the hint goes into the update-hint view, and mHintTextView
                    // stays null.
                    if(mHintStr!=null){
                        mUpdateHintTextView.setText(mHintStr);
                    }

                    if(mContentHint!=null&&mUpdateContentHintTextView!=null){
                        mUpdateContentHintTextView.setText(mContentHint);
                    }

                } else {
                    setContentView(R.layout.dialog_waiting);
                }
            }

        }

    }

    /**
     * Returns null unless the alert branch of onCreate has run.
     */
    public TextView getmTextView() {
        return mHintTextView;
    }

    /**
     * 关闭Dialog
     *
     * @param context   Activity
     * @param aliDialog Dialog
     */
    public static void dismiss(final Activity context, final AliDialog aliDialog) {
        // The checks run on the calling thread and skip a finishing activity or a dialog that is
        // not showing. Posting through runOnUiThread lets worker threads call this, and any
        // exception from the dismiss itself is caught and printed.
        if (context != null && !context.isFinishing()
                && aliDialog != null && aliDialog.isShowing()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        aliDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
