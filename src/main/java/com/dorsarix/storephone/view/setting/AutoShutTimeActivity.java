/*
 * Lets the user switch scheduled auto shut-off on or off for one cached shop number and pick its
 * off and on times. onCreate picks the record from DailApplication.shopInfoCacheMap using the
 * "mIndex" extra. initView fills the switch and the two time labels from that record. Every switch
 * change or picker choice goes through secretNoAutoShut, which sends the request behind a progress
 * dialog and then either commits the new values to the record or rolls the views back. After each
 * request a background thread fetches the server's copy; if it differs, the record is overwritten
 * and the screen repainted. Times are shared between these paths as four-digit "HHmm" strings.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumAutoShutStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoResponseData;
import com.dorsarix.storephone.network.MtopSecretShopTimeShutdownResponseData;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.widget.ProgressDialogHandle;
import com.dorsarix.storephone.widget.switchButton.SwitchButton;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.statistic.easytrace.EasyTraceActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_activity_autoshut)
public class AutoShutTimeActivity extends EasyTraceActivity {

    @ViewById(R.id.titleBackIV)
    ImageView mTitleBackIV;

    @ViewById(R.id.titleTV)
    TextView mTitleTV;

    @ViewById(R.id.autoSwitchBT)
    SwitchButton mAutoSwitchBT;

    @ViewById(R.id.autoSwitchLL)
    LinearLayout mAutoSwitchLL;

    @ViewById(R.id.autoSwitchTurnOffRL)
    RelativeLayout mAutoSwitchTurnOffRL;

    @ViewById(R.id.autoSwitchTurnOnRL)
    RelativeLayout mAutoSwitchTurnOnRL;

    @ViewById(R.id.autoSwitchTurnOffTV)
    TextView mAutoSwitchTurnOffTV;
    @ViewById(R.id.autoSwitchTurnOnTV)
    TextView mAutoSwitchTurnOnTV;

    //接口返回数值
    private MtopSecretShopTimeShutdownResponseData mAutoSwitchResponseData;

    /**
     * "HHmm" strings that stay empty until setAutoSwitchTime finds a record. mSTime comes from
     * undisturbEnd and fills the turn-on label; mETime comes from undisturbBeg and fills the
     * turn-off label.
     */
    private String mSTime = "";
    private String mETime = "";

    /**
     * Kept so the anonymous handlers below can build toasts on this activity.
     */
    private Activity mActivity;
    private ShopNoDTO mShopNoDTO;
    /**
     * Held in a field so it can be reattached after being detached around programmatic setChecked
     * calls.
     */
    private AutoSwitchOnChangedListener mAutoSwitchOnChangedListener;

    @Click(R.id.titleBackIV)
    void clickTitleBackIV() {
        onBackPressed();
    }

    @Click(R.id.autoSwitchTurnOffRL)
    void clickAutoSwitchTurnOffRL() {
        // With no record mETime is empty, and the substring and parseInt calls that seed the
        // picker would throw, so the picker is not opened.
        if (TextUtils.isEmpty(mETime))
            return;

        TimePickerDialog timePicker = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view,
                            int hourOfDay,
                            int minute) {

                        // Rebuilds the "HHmm" form: hour 7, minute 5 gives "0705". The final true
                        // argument makes the picker 24-hour, so hours stay within 00 to 23.
                        String tmp =
                                String.format("%02d", hourOfDay) +
                                        String.format("%02d", minute);

                        // Re-picking the current time sends no request.
                        if (tmp.equals(mETime)) {
                            return;
                        } else {
                            // The field is updated before the request; if it fails, updateUI
                            // reloads it from the record.
                            mETime = tmp;
                            secretNoAutoShut("1", mETime, mSTime);
                        }

                    }
                }, Integer.parseInt(mETime.substring(0, 2)),
                Integer.parseInt(mETime.substring(2)),
                true);
        timePicker.show();
    }

    @Click(R.id.autoSwitchTurnOnRL)
    void clickAutoSwitchTurnOnRL() {
        if (TextUtils.isEmpty(mSTime))
            return;

        TimePickerDialog timePicker = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view,
                            int hourOfDay,
                            int minute) {

                        String tmp =
                                String.format("%02d", hourOfDay) +
                                        String.format("%02d", minute);

                        if (tmp.equals(mSTime)) {
                            return;
                        } else {
                            mSTime = tmp;
                            // The turn-on time travels as the third argument, eTime, and is stored
                            // back into undisturbEnd on success.
                            secretNoAutoShut("1", mETime, mSTime);
                        }

                    }
                }, Integer.parseInt(mSTime.substring(0, 2)),
                Integer.parseInt(mSTime.substring(2)),
                true);
        timePicker.show();
    }

    /**
     * 页面初始化使用
     */
    @AfterViews
    void initView() {
        mTitleTV.setText("自动开关机设置");
        // Fills the views before the listener is attached, so this initial setChecked does not
        // fire a request.
        setAutoSwitchTime();
        mAutoSwitchOnChangedListener = new AutoSwitchOnChangedListener();
        mAutoSwitchBT.setOnCheckedChangeListener(mAutoSwitchOnChangedListener);
    }

    /**
     * 页面初始化自动开关时间段
     */
    private void setAutoSwitchTime() {
        if (mShopNoDTO != null) {
            //数据接口
            mSTime = TextUtils.isEmpty(mShopNoDTO.getUndisturbEnd()) ? "2200" : mShopNoDTO.getUndisturbEnd();
            mETime = TextUtils.isEmpty(mShopNoDTO.getUndisturbBeg()) ? "2200" : mShopNoDTO.getUndisturbBeg();

            if (!TextUtils.isEmpty(mETime))
                mAutoSwitchTurnOffTV.setText(mETime.substring(0, 2) + ":" + mETime.substring(2));
            if (!TextUtils.isEmpty(mSTime))
                mAutoSwitchTurnOnTV.setText(mSTime.substring(0, 2) + ":" + mSTime.substring(2));

            // Any status other than OPENED leaves the switch off and the time rows hidden but
            // still taking up space.
            if (mShopNoDTO.getAutoShutStatus() == EnumAutoShutStatus.OPENED) {
                mAutoSwitchBT.setChecked(true);
                mAutoSwitchLL.setVisibility(View.VISIBLE);
            } else {
                mAutoSwitchBT.setChecked(false);
                mAutoSwitchLL.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // A missing extra defaults to index 0. An index outside the map's size, or a failed
        // CommonUtils check, leaves mShopNoDTO null, and the screen then shows layout defaults
        // only.
        int mCurrentIndex = getIntent().getIntExtra("mIndex", 0);
        if (CommonUtils.checkShopNumInfoCorrect() &&
                mCurrentIndex >= 0 && mCurrentIndex < DailApplication.shopInfoCacheMap.size()) {
            mShopNoDTO = DailApplication.shopInfoCacheMap.get(mCurrentIndex);
        }
    }

    /**
     * state is "1" to enable and "0" to disable. Every caller passes mETime as sTime and mSTime as
     * eTime, matching the undisturbBeg and undisturbEnd fields respectively.
     */
    private void secretNoAutoShut(final String state, final String sTime, final String eTime) {
        new ProgressDialogHandle(this) {
            @Override
            public String[] initialContent() {
                return null;
            }

            @Override
            public void handleData() {
                // Without a record no request is made.
                if (null != mShopNoDTO) {
                    mAutoSwitchResponseData =
                            RequestManager.invokeShopTimeShutdown(
                                    mShopNoDTO.getSecretNo(),
                                    state, sTime, eTime);
                }
            }

            @Override
            public void updateUI() {
                if (null != mAutoSwitchResponseData &&
                        (null == mAutoSwitchResponseData || "true".equals(mAutoSwitchResponseData.getResult()))) {
                    //true
                    EnumAutoShutStatus autoShutStatue;
                    // Only the requested state decides the new status; the response carries just a
                    // result string.
                    if ("1".equals(state)) {
                        mAutoSwitchLL.setVisibility(View.VISIBLE);
                        autoShutStatue = EnumAutoShutStatus.OPENED;
                    } else {
                        mAutoSwitchLL.setVisibility(View.GONE);
                        autoShutStatue = EnumAutoShutStatus.CLOSED;
                    }
                    if (mShopNoDTO != null) {
                        // Commits the sent values to the cached record, which is the baseline that
                        // later rollbacks and server comparisons use.
                        mShopNoDTO.setUndisturbBeg(sTime);
                        mShopNoDTO.setUndisturbEnd(eTime);
                        mShopNoDTO.setAutoShutStatus(autoShutStatue);
                        mAutoSwitchTurnOffTV.setText(sTime.substring(0, 2) + ":" + sTime.substring(2));
                        mAutoSwitchTurnOnTV.setText(eTime.substring(0, 2) + ":" + eTime.substring(2));
                    }
                } else {
                    new MyToast(mActivity).showinfo("设置失败");
                    // The listener is detached so the reverting setChecked sends no new request. With a
                    // cached record the switch and both times return to its values; otherwise a
                    // failed enable unchecks the switch and a failed disable checks it again.
                    mAutoSwitchBT.setOnCheckedChangeListener(null);
                    // The record still holds the last committed values, so those are restored.
                    if (mShopNoDTO != null) {
                        mAutoSwitchBT.setChecked(mShopNoDTO.getAutoShutStatus() == EnumAutoShutStatus.OPENED);
                        mSTime = TextUtils.isEmpty(mShopNoDTO.getUndisturbEnd()) ? "2200" : mShopNoDTO.getUndisturbEnd();
                        mETime = TextUtils.isEmpty(mShopNoDTO.getUndisturbBeg()) ? "2200" : mShopNoDTO.getUndisturbBeg();
                    } else {
                        mAutoSwitchBT.setChecked(("1".equals(state)) ? false : true);
                    }
                    mAutoSwitchBT.setOnCheckedChangeListener(mAutoSwitchOnChangedListener);
                }
                // Runs after both success and failure, off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronizeWithServer();
                    }
                }).start();
            }
        }.show(0);
    }

    @Override
    public void onBackPressed() {
        returnData();
        finish();
    }

    private void returnData() {
        // The result code is always 1, and the boolean extra reflects the switch at the moment of
        // leaving.
        if (mAutoSwitchBT.isChecked()) {
            setResult(1, new Intent().putExtra("SERRET_AUTOSHUT", true));
        } else {
            setResult(1, new Intent().putExtra("SERRET_AUTOSHUT", false));
        }
    }

    private class AutoSwitchOnChangedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Logs a click event named "ServiceAutoshutStatusOpen" or
            // "ServiceAutoshutStatusClose".
            TBS.Page.ctrlClicked(CT.Check, "ServiceAutoshutStatus" + (isChecked ? "Open" : "Close"));

            if (isChecked) {
                //开启定时开关机
                if (mShopNoDTO != null) {
                    // Refreshes the labels from the current fields before enabling. Disabling
                    // leaves them as they are.
                    mAutoSwitchTurnOffTV.setText(mETime.substring(0, 2) + ":" + mETime.substring(2));
                    mAutoSwitchTurnOnTV.setText(mSTime.substring(0, 2) + ":" + mSTime.substring(2));
                }
                secretNoAutoShut("1", mETime, mSTime);
            } else {
                //关闭定时开关机
                secretNoAutoShut("0", mETime, mSTime);
            }
        }
    }

    private void upDateUI() {
        // Called from synchronizeWithServer on a worker thread, so all view changes are posted to
        // the UI thread. mShopNoDTO is used without a check because that caller only runs when it
        // is non-null.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MyToast(mActivity).showinfo("接口调用失败，请稍后重试！");
                // Detached so the corrective setChecked does not send another request.
                mAutoSwitchBT.setOnCheckedChangeListener(null);
                mAutoSwitchBT.setChecked((mShopNoDTO.getAutoShutStatus() == EnumAutoShutStatus.OPENED));
                if (mShopNoDTO.getAutoShutStatus() == EnumAutoShutStatus.OPENED) {
                    mAutoSwitchLL.setVisibility(View.VISIBLE);
                } else {
                    mAutoSwitchLL.setVisibility(View.GONE);
                }
                // Rereads both times from the record that synchronizeWithServer just overwrote,
                // using the same "2200" fallback as setAutoSwitchTime.
                mSTime = TextUtils.isEmpty(mShopNoDTO.getUndisturbEnd()) ? "2200" : mShopNoDTO.getUndisturbEnd();
                mETime = TextUtils.isEmpty(mShopNoDTO.getUndisturbBeg()) ? "2200" : mShopNoDTO.getUndisturbBeg();
                mAutoSwitchTurnOffTV.setText(mETime.substring(0, 2) + ":" + mETime.substring(2));
                mAutoSwitchTurnOnTV.setText(mSTime.substring(0, 2) + ":" + mSTime.substring(2));
                mAutoSwitchBT.setOnCheckedChangeListener(mAutoSwitchOnChangedListener);
            }
        });
    }

    /**
     * Runs on the background thread started in updateUI and performs a blocking request. A null
     * response or an empty list means nothing is changed.
     */
    private void synchronizeWithServer() {
        if (mShopNoDTO != null) {
            MtopSecretShopOperateNoResponseData mSlotGetResponseData =
                    RequestManager.invokeGetShopNoDetail(mShopNoDTO.getPhoneNo());

            if (null == mSlotGetResponseData ||
                    null == mSlotGetResponseData.getResult() ||
                    mSlotGetResponseData.getResult().size() <= 0) {
                return;
            }

            // Matches by secret number and handles only the first match. If none matches, nothing
            // happens.
            for (int i = 0; i < mSlotGetResponseData.getResult().size(); i++) {
                if (mSlotGetResponseData.getResult().get(i).getSecretNo().equals(mShopNoDTO.getSecretNo())) {
                    //咨询的状态是否一致
                    boolean isSame = mSlotGetResponseData.getResult().get(i).getAutoShutStatus() ==
                            mShopNoDTO.getAutoShutStatus() &&
                            mSlotGetResponseData.getResult().get(i).getUndisturbEnd().equals(
                                    mShopNoDTO.getUndisturbEnd()) &&
                            mSlotGetResponseData.getResult().get(i).getUndisturbBeg().equals(
                                    mShopNoDTO.getUndisturbBeg());

                    if (!isSame) {
                        mShopNoDTO.setUndisturbBeg(mSlotGetResponseData.getResult().get(i).getUndisturbBeg());
                        mShopNoDTO.setUndisturbEnd(mSlotGetResponseData.getResult().get(i).getUndisturbEnd());
                        EnumAutoShutStatus autoShutStatue =
                                mSlotGetResponseData.getResult().get(i).getAutoShutStatus();
                        mShopNoDTO.setAutoShutStatus(autoShutStatue);
                        // Runs only when the server disagreed with the cached record, repainting
                        // the screen from the server's values.
                        upDateUI();
                    }
                    break;
                }
            }
        }
    }

}
