/*
 * Shows the settings screen: the user's own phone number and nick, plus rows for changing the
 * number, help, experience, about and logging out. onCreate inflates the layout and wires the back
 * button and every row to the single onClick dispatcher. onResume refreshes the number and nick
 * from preferences each time the screen comes to the front. Changing the number and logging out go
 * through confirmation dialogs whose buttons are the inner listener classes, which share the
 * dialog fields and the static mActivity reference with the activity. A RESULT_OK coming back from
 * any started activity closes this screen.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.windvane.webview.ParamsParcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.network.MtopDorsarixSecretConstantResponseData;
import com.dorsarix.storephone.network.login.UserSessionInfo;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PhoneInfoHelper;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.SessionManager;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.model.Constant;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.statistic.easytrace.EasyTraceActivity;

public class SettingActivity extends EasyTraceActivity implements View.OnClickListener {

    private TextView mSettingLogoutTV;
    private RelativeLayout mSettingPhoneRL;
    private RelativeLayout mSettingFeedbackRL;
    private RelativeLayout mSettingExperienceRL;
    private RelativeLayout mSettingAboutRL;
    private TextView mSettingPhoneTV;
    private TextView mSettingAccountTV;
    /**
     * Static reference set in onCreate; the inner listeners, the toasts and the dialog dismissal
     * calls use it as their context.
     */
    public static Activity mActivity;
    private AliDialog mAlertDialog;
    private AliDialog mChangePhone;
    /**
     * Recycled and cleared in onDestroy when it is non-null.
     */
    private Bitmap mQRBitmap;
    private String mUserNum;
    private String mNick;

    private ImageView mTitleBackIV;
    private TextView mTitleTextTV;
    private ScrollView settingSV;
    private MtopDorsarixSecretConstantResponseData mSecretItemInfoResponseData;

    @Override
    protected void onDestroy() {
        if (mQRBitmap != null) {
            mQRBitmap.recycle();
            mQRBitmap = null;
        }
        // Both dialogs are dismissed before super.onDestroy, while the activity passed in is still
        // the one they were shown on.
        AliDialog.dismiss(mActivity, mChangePhone);
        AliDialog.dismiss(mActivity, mAlertDialog);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_setting_store);
        mActivity = SettingActivity.this;

        Intent mIntent = getIntent();
        // Read from the extra "INTENT_EXTRA_URL" and cast to the response type; it stays null when
        // the intent carries no such extra.
        mSecretItemInfoResponseData = (MtopDorsarixSecretConstantResponseData) mIntent.getSerializableExtra("INTENT_EXTRA_URL");

        initView();
    }

    private void initView() {
        mTitleBackIV = (ImageView) findViewById(R.id.titleBackIV);
        mTitleBackIV.setOnClickListener(this);
        mTitleTextTV = (TextView) findViewById(R.id.titleTV);
        mTitleTextTV.setText("设置");
        settingSV = (ScrollView) findViewById(R.id.settingSV);
        mSettingLogoutTV = (TextView) findViewById(R.id.settingLogoutTV);
        mSettingAccountTV = (TextView) findViewById(R.id.settingAccountTV);

        mSettingPhoneRL = (RelativeLayout) findViewById(R.id.settingPhoneRL);
        mSettingPhoneRL.setOnClickListener(this);
        mSettingPhoneTV = (TextView) findViewById(R.id.settingPhoneTV);

        mSettingExperienceRL = (RelativeLayout) findViewById(R.id.settingExperienceRL);
        mSettingExperienceRL.setOnClickListener(this);

        mSettingAboutRL = (RelativeLayout) findViewById(R.id.settingAboutRL);
        mSettingAboutRL.setOnClickListener(this);

        mSettingLogoutTV.setOnClickListener(this);
        mSettingFeedbackRL = (RelativeLayout) findViewById(R.id.settingFeedbackRL);
        mSettingFeedbackRL.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the top each time the screen is shown again.
        settingSV.smoothScrollTo(0, 0);
        //自己手机号码，不是被叫的
        mUserNum = PreferenceHelper.getUserPhoneNum();
        //非首次进入时，判断号码是否发生变化，变化弹出提示
        if (!TextUtils.isEmpty(mSettingPhoneTV.getText()) &&
                !mSettingPhoneTV.getText().equals(CommonUtils.changeSecretNumberShowType(0, mUserNum))) {
            // The label is empty only before the first resume, so this toast can appear only on
            // later resumes, when the stored number, formatted the same way, no longer matches the
            // text on screen, for example after coming back from the change-number flow.
            new MyToast(mActivity).showinfo(getString(R.string.change_num_success));
        }

        // Formatted with mode 0 here and in the comparison above, so an unchanged number compares
        // equal on the next resume.
        mSettingPhoneTV.setText(CommonUtils.changeSecretNumberShowType(0, mUserNum));
        if (TextUtils.isEmpty(mUserNum)) {
            // Hides the change-number row when no number is stored.
            mSettingPhoneRL.setVisibility(View.GONE);
        }

        mNick = PreferenceHelper.getNick();
        // Falls back to the login session when preferences hold no nick, and caches a non-empty
        // one. The account label is set only in the else branch, so it is filled only when
        // preferences already hold a nick at resume time.
        if (TextUtils.isEmpty(mNick)) {
            UserSessionInfo userSessionInfo = SessionManager.getUserSessionInfo(DailApplication.mContext);
            if (userSessionInfo != null) {
                mNick = userSessionInfo.getNick();
                if (!TextUtils.isEmpty(mNick)) {
                    PreferenceHelper.setNick(mNick);
                }
            }
        } else {
            mSettingAccountTV.setText(mNick);
        }
    }

    @Override
    public void onClick(View v) {

        Intent mIntent;
        // Web view parameters with the JS bridge on and the nav bar and loading indicator off;
        // only the feedback branch passes them on.
        ParamsParcelable params = new ParamsParcelable();
        params.setJsbridgeEnabled(true);
        params.setNavBarEnabled(false);
        params.setShowLoading(false);
        switch (v.getId()) {
            case R.id.titleBackIV:
                finish();
                break;

            case R.id.settingPhoneRL:
                TBS.Page.ctrlClicked(CT.Button, "ChangePhoneNum");
                // The dialog is kept in mChangePhone so both of its button listeners can dismiss
                // it.
                mChangePhone = CreateDialog.alertDialog(this, "", getString(R.string.change_num_hint), "取消",
                        "更正", new CancelBtnClickListener(), new ChangeBtnClickListener());

                break;

            case R.id.settingFeedbackRL:
                TBS.Page.ctrlClicked(CT.Button, "Feedback");
                // The help page opens only when the network check passes; otherwise a no-network
                // toast is shown.
                if (PhoneInfoHelper.checkNetwork()) {
                    mIntent = new Intent(this, WVActivity.class);
                    mIntent.putExtra("URL", CommonUtils.getHelpUrl());
                    mIntent.putExtra("PARAMS", params);
                    mIntent.putExtra("H5_SHOW_FEEDBACK", false);
                    mIntent.putExtra("H5_TITLE", getString(R.string.help));
                    startActivity(mIntent);
                } else {
                    new MyToast(mActivity).showinfo(mActivity.getString(R.string.nonet_hint));
                }

                break;

            case R.id.settingExperienceRL:
                startActivity(new Intent(this, ExprienceActivity.class));
                break;

            case R.id.settingAboutRL:
                TBS.Page.ctrlClicked(CT.Button, "About");
                mIntent = new Intent(this, AboutActivity.class);
                startActivity(mIntent);
                break;

            case R.id.settingLogoutTV:
                // The cancel button uses CancelUpdateClickListen(false), which only dismisses the
                // dialog; the confirm button runs the logout sequence.
                mAlertDialog = CreateDialog.alertDialog(this, "", getString(R.string.logout_hint), "取消",
                        "确定", new CancelUpdateClickListen(false), new LogOutClickListener());
                break;

            default:
                break;
        }
    }

    /**
     * Confirm button of the change-number dialog: opens the verification screen with GOTO_SETTING
     * and type 1, then dismisses the dialog. The new number then shows up through the comparison
     * in onResume.
     */
    private class ChangeBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TBS.Page.ctrlClicked(CT.Button, "ChangePhoneNum");
            Intent mIntent = new Intent(mActivity, RemindVerifyActivity.class);
            mIntent.putExtra("GOTO", Constant.GOTO_SETTING);
            mIntent.putExtra("REMIND_VERIFY_ACTIVITY_TYPE", 1);

            startActivity(mIntent);
            mChangePhone.dismiss();
        }

    }

    /**
     * Cancel button of the change-number dialog; it only dismisses the dialog.
     */
    private class CancelBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mChangePhone.dismiss();
        }

    }

    private class LogOutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TBS.Page.ctrlClicked(CT.Button, "Logout");
            AliDialog.dismiss(SettingActivity.this, mAlertDialog);
            // The login setup call is wrapped so that an exception is printed and the rest of the
            // logout still runs.
            try {
                AliUserLogin aliuserLogin = new AliUserLogin();
                aliuserLogin.setupLogn(DailApplication.mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A local "FINISH" broadcast goes out before CommonUtils.loginOut clears the login
            // state, and then this screen closes.
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("FINISH"));
            CommonUtils.loginOut(mActivity, true);
            finish();
        }

    }

    /**
     * When forceUpdate is true it also finishes this screen and broadcasts "FINISH"; the one use
     * here passes false, so it only dismisses the logout dialog.
     */
    private class CancelUpdateClickListen implements View.OnClickListener {
        private boolean forceUpdate;

        public CancelUpdateClickListen(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void onClick(View v) {
            AliDialog.dismiss(mActivity, mAlertDialog);
            if (forceUpdate) {
                finish();
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("FINISH"));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only resultCode is checked and requestCode is ignored, so a RESULT_OK from any activity
        // started here closes this screen.
        switch (resultCode) {
            case RESULT_OK:
                finish();
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
