/*
 * A screen with three buttons. Buy opens Qianniu's activation URL if that app is installed.
 * Have-bought queries the shop numbers again with ProcessDeal on the shared executor and routes by
 * the status returned. Logout signs out and closes the screen.
 */
package com.dorsarix.storephone.view.enter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ProcessDeal;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.model.Constant;

/**
 * Shown when the account has no shop number: buy one in Qianniu, or, once bought, check again.
 */
public class NumberBuyActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_number_buy);
        findViewById(R.id.goto_buy_btn).setOnClickListener(this);
        findViewById(R.id.haveBuyBtn).setOnClickListener(this);
        findViewById(R.id.logout_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_buy_btn:
                // The buy page opens only in Qianniu; without it a toast says it is missing.
                if (CommonUtils.isInstalledApp("com.taobao.qianniu")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(CommonUtils.getActivateQNUrl()));
                    startActivity(intent);
                } else {
                    new MyToast(this).showinfo(getString(R.string.not_install_qn));
                }
                break;
            case R.id.haveBuyBtn:
                checkIsNoDetailNone();
                break;
            case R.id.logout_btn:
                // Signs out first, then closes this screen.
                CommonUtils.loginOut(this, true);
                finish();
                break;
        }
    }

    /**
     * Asks the gateway again for the shop numbers and leaves this screen once one exists.
     */
    private void checkIsNoDetailNone() {
        // Declared final so the Runnable below can reach the same instance the callback is set on.
        final ProcessDeal mProcessDeal = new ProcessDeal();
        // The callback is set before the query is submitted, so a result always has a receiver.
        mProcessDeal.setSlotDetailCallback(new ProcessDeal.onSlotDetailCallback() {
            @Override
            public void onResult(EnumSecretNoStatus hasNum) {
                Intent intent;
                // USED and BINDING both count as having a number.
                if (hasNum == EnumSecretNoStatus.USED || hasNum == EnumSecretNoStatus.BINDING) {
                    // As after sign-in: without a verified own number the numbers are only shown.
                    if (TextUtils.isEmpty(PreferenceHelper.getUserPhoneNum())) {
                        PreferenceHelper.setPageStatus(Constant.LOGIN_NOVERIVY);
                        intent = new Intent(NumberBuyActivity.this, NumberShowActivity.class);
                    } else {
                        PreferenceHelper.setPageStatus(Constant.LOGIN);
                        intent = new Intent(NumberBuyActivity.this, MainActivity_STORE_.class);
                    }
                } else if (hasNum == EnumSecretNoStatus.ANOTHER_BIND) {
                    // ANOTHER_BIND leads to RemindVerifyActivity instead.
                    intent = new Intent(NumberBuyActivity.this, RemindVerifyActivity.class);
                } else {
                    // Any other status, null included, shows a toast and leaves the screen open so
                    // the user can press again.
                    new MyToast(NumberBuyActivity.this).showinfo(getString(R.string.store_buy_hint1));
                    return;
                }
                startActivity(intent);
                // Finishing means Back does not return to this screen.
                finish();
            }
        });
        // The query runs on the application-wide executor, off the calling thread.
        DailApplication.executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The stored own number is passed as is, and it may be empty.
                mProcessDeal.IsSlotDetailNone(NumberBuyActivity.this, PreferenceHelper.getUserPhoneNum());
            }
        });
    }
}
