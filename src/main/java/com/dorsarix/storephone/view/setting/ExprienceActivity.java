/*
 * Shows experience settings for the currently selected shop number: incoming-call notification,
 * lock-screen number card, and, on dual-SIM phones, which SIM card is used. onCreate resolves the
 * selected number, then initview binds the views and fills the two status labels, then initdata
 * sets the title and SIM label. Clicking a row opens a sub-screen for a result or a SIM-choice
 * dialog. When a sub-screen returns, the status labels are recomputed from the application-wide
 * shop cache and stored preferences.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.TelephonyManagerHelper;
import com.dorsarix.storephone.view.main.LockScreenNumberCard;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.List;

/**
 * 
 * @说明 体验设置界面，功能：来电提醒、锁屏号码卡、选择双卡
 *
 */
public class ExprienceActivity extends Activity implements View.OnClickListener {

    private TextView mTitleTextTV;
    private ImageView mTitleBackIV;
    private Activity mActivity;
    private ViewStub mExperienceVS;
    private TextView mSettingSimCardTV;
    private LinearLayout mSettingSimCardLL;
    private TextView mSettingCallNotifyTV;
    private RelativeLayout mSettingCallNotifyRL;
    private RelativeLayout mSettingScreenLockRL;
    private RelativeLayout mSettingSimCardRL;
    private TextView mSettingScreenLockTV;
    private AliDialog mChangeSim;
    /**
     * Shop number picked by DailApplication.mCurrentSelectShopIndex; its phone number fills
     * mUserNum for the SIM dialog title.
     */
    private ShopNoDTO mSlotDTO;
    private String mUserNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_exprience);
        mActivity = this;
        // Reads the cache first; the stored preference list is consulted only when the cache holds
        // an entry at this index.
        mSlotDTO = DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex);
        if (mSlotDTO != null) {
            List<ShopNoDTO> mSlotDTOList = PreferenceHelper.getShopNoInfo();
            if (mSlotDTOList != null) {
                // The preference list is indexed with the same position as the cache, so it must
                // hold at least that many entries.
                mSlotDTO = mSlotDTOList.get(DailApplication.mCurrentSelectShopIndex);
            }
        }
        if (mSlotDTO != null) {
            mUserNum = mSlotDTO.getPhoneNo();
        }
        initview();
        initdata();
    }

    private void initview() {

        mTitleBackIV = (ImageView) findViewById(R.id.titleBackIV);
        mTitleBackIV.setOnClickListener(this);
        mTitleTextTV = (TextView) findViewById(R.id.titleTV);

        mExperienceVS = (ViewStub) findViewById(R.id.experienceVS);
        // Inflating the stub must come before the lookups below, since those views live in the
        // inflated layout.
        mExperienceVS.inflate();

        mSettingCallNotifyTV = (TextView) findViewById(R.id.settingCallNotifyTV);
        mSettingCallNotifyRL = (RelativeLayout) findViewById(R.id.settingCallNotifyRL);
        mSettingCallNotifyRL.setOnClickListener(this);
        mSettingScreenLockTV = (TextView) findViewById(R.id.settingScreenLockTV);
        mSettingScreenLockRL = (RelativeLayout) findViewById(R.id.settingScreenLockRL);
        mSettingScreenLockRL.setOnClickListener(this);
        // 换卡
        mSettingSimCardLL = (LinearLayout) findViewById(R.id.settingSimCardLL);
        mSettingSimCardRL = (RelativeLayout) findViewById(R.id.settingSimCardRL);
        mSettingSimCardTV = (TextView) findViewById(R.id.settingSimCardTV);
        mSettingSimCardRL.setOnClickListener(this);

        setSettingResult();
    }

    /**
     * Recomputes the call-notify and lock-screen labels, so it runs after setup and again when a
     * sub-screen returns.
     */
    private void setSettingResult() {
        boolean isOpen = false;
        if (DailApplication.shopInfoCacheMap != null
                && DailApplication.shopInfoCacheMap.size() > 0) {
            for (int i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
                ShopNoDTO slotinfo = DailApplication.shopInfoCacheMap.get(i);
                if (slotinfo != null
                        && slotinfo.getStatus() == EnumSecretNoStatus.USED) {
                    if (PreferenceHelper
                            .getNotifyNumberByID(i)) {
                        isOpen = true;
                        break;
                    }
                }
            }
        }
        // Notification reads as off only when USSD is off and no USED number has notification
        // enabled; either one turns it on.
        if (!DailApplication.isOpenUssd && !isOpen) {
            mSettingCallNotifyTV.setText(R.string.close);
            mSettingCallNotifyTV.setTextColor(getResources().getColor(R.color.text_grey25));
        } else {
            mSettingCallNotifyTV.setText(R.string.open);
            mSettingCallNotifyTV.setTextColor(getResources().getColor(R.color.black));
        }

        // i is declared outside the loop so its final value shows whether the loop hit break.
        int i = 0;
        for (i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
            ShopNoDTO slotinfo = DailApplication.shopInfoCacheMap.get(i);
            if (slotinfo.getStatus() == EnumSecretNoStatus.USED) {
                if (PreferenceHelper.getScreenLockNumberByID(i)) {
                    mSettingScreenLockTV.setText(R.string.set);
                    mSettingScreenLockTV.setTextColor(getResources().getColor(R.color.black));
                    break;
                }
            }
        }
        // Reaching the cache size means no USED number has a lock-screen card set. With two
        // entries and no match, i ends at 2 and the label shows unset; an empty cache gives i = 0
        // = size and the same result.
        if (i == DailApplication.shopInfoCacheMap.size()) {
            mSettingScreenLockTV.setText(R.string.unset);
            mSettingScreenLockTV.setTextColor(getResources().getColor(R.color.text_grey25));
        }
    }

    private void initdata() {
        mTitleTextTV.setText(getText(R.string.experience));
        // The SIM row stays hidden on single-SIM phones; a stored choice of 0 or 1 maps to card 1
        // or card 2, and any other value leaves the label untouched.
        if (TelephonyManagerHelper.getInstance().isDualMode()) {
            mSettingSimCardLL.setVisibility(View.VISIBLE);
            if (PreferenceHelper.getUserSelectSim() == 0) {
                mSettingSimCardTV.setText("卡1");
            } else if (PreferenceHelper.getUserSelectSim() == 1) {
                mSettingSimCardTV.setText("卡2");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the SIM dialog before the activity goes away.
        AliDialog.dismiss(mActivity, mChangeSim);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.settingCallNotifyRL:
            // Request code 11 is the call-notify screen and 10 the lock-screen screen, matching
            // the cases handled in onActivityResult.
            startActivityForResult(new Intent(mActivity, CallNotifyActivity.class), 11);
            break;
        case R.id.settingScreenLockRL:
            startActivityForResult(new Intent(mActivity, LockScreenNumberCard.class), 10);
            break;
        case R.id.settingSimCardRL:
            TBS.Page.ctrlClicked(CT.Button, "ChangeSim");
            // Without a phone number, the dialog title is just the two title strings joined;
            // otherwise the number is placed between them.
            if (TextUtils.isEmpty(mUserNum)) {
                mChangeSim = CreateDialog.selectSimDialog(mActivity, getString(R.string.change_sim_title_0) + getString(R.string.change_sim_title_1), getString(R.string.change_sim_hint), getString(R.string.confirm), new confirmBtnClickListener());
            } else {
                mChangeSim = CreateDialog.selectSimDialog(mActivity, getString(R.string.change_sim_title_0) + mUserNum + getString(R.string.change_sim_title_1), getString(R.string.change_sim_hint), getString(R.string.confirm), new confirmBtnClickListener());
            }
            break;
        case R.id.titleBackIV:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch tests the result code, not the request code; 11 or 10 triggers a label
        // refresh, and other codes change nothing.
        switch (resultCode) {
        case 11:
            setSettingResult();
            break;
        case 10:
            setSettingResult();
            break;
        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after the user confirms in the SIM dialog; it closes the dialog and rereads the stored
     * SIM choice so the label shows the new card.
     */
    private class confirmBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mChangeSim.dismiss();
            if (PreferenceHelper.getUserSelectSim() == 0) {
                mSettingSimCardTV.setText("卡1");
            } else if (PreferenceHelper.getUserSelectSim() == 1) {
                mSettingSimCardTV.setText("卡2");
            }
        }
    }
}
