/*
 * Builds and shows the app's dialogs and gates calls behind the user's login and secret-number
 * state. Each AliDialog factory first checks that the activity exists and is not finishing, and
 * otherwise returns null without showing anything. The factories differ only in the AliDialog
 * constructor they pick and in how cancel and outside touches behave. callDialog builds a two-row
 * chooser that dials directly or through the user's secret number. callAvilible reads the page
 * status from PreferenceHelper and the selected shop slot cached in DailApplication, and either
 * allows the call or shows a toast or dialog explaining why not.
 */
package com.dorsarix.storephone.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.listener.DialCallback;
import com.dorsarix.storephone.model.EnumSwitchStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.CommunicationUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.view.dailFragment.SelectNumAdapter;
import com.dorsarix.storephone.view.main.ManageActivity_SHORE_;
import com.dorsarix.storephone.model.Constant;

import java.util.ArrayList;
import java.util.List;

public class CreateDialog {
    /**
     * Holds the last dialog that callAvilible showed. Each blocking branch there overwrites it,
     * and it can be null when the activity was finishing.
     */
    static AliDialog mAlertDialog;

    /**
     * Plain dialog that can be dismissed by touching outside it; it is shown before being
     * returned.
     */
    public static AliDialog qrDialog(Activity activity) {
        AliDialog qrDialog = null;
        if (null != activity && !activity.isFinishing()) {
            qrDialog = new AliDialog(activity, R.style.dialog);
            qrDialog.setCanceledOnTouchOutside(true);
            qrDialog.show();
        }
        return qrDialog;
    }

    /**
     * Progress-style dialog showing the title; outside touches do not close it.
     */
    public static AliDialog waitingDialog(Activity activity, String title) {
        AliDialog waitingDialog = null;
        if (null != activity && !activity.isFinishing()) {
            waitingDialog = new AliDialog(activity, R.style.dialog, title);
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.show();
        }
        return waitingDialog;
    }

    /**
     * Unlike the other factories, this one returns an unshown platform builder and does no
     * activity checks. The caller must call show() on it, and the left label maps to the negative
     * button and the right label to the positive one.
     */
    public static AlertDialog.Builder alertDialog_n(Activity activity, String title,
            String hint, String bottonL, String bottonR,
            DialogInterface.OnClickListener cancelBtnClickListener,
            DialogInterface.OnClickListener confirmBtnClickListener) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(hint);
        alertBuilder.setPositiveButton(bottonR, confirmBtnClickListener);
        alertBuilder.setNegativeButton(bottonL, cancelBtnClickListener);

        return alertBuilder;
    }

    /**
     * Two-button dialog. Cancel and outside touches close it, and the caller's listeners decide
     * whether a button press dismisses it.
     */
    public static AliDialog alertDialog(Activity activity, String title,
            String hint, String bottonL, String bottonR,
            View.OnClickListener cancelBtnClickListener,
            View.OnClickListener confirmBtnClickListener) {
        AliDialog alertDialog = null;
        if (null != activity && !activity.isFinishing()) {
            alertDialog = new AliDialog(activity, R.style.dialog, title, hint, bottonL, bottonR,
                    cancelBtnClickListener, confirmBtnClickListener);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
            alertDialog.setCancelable(true);
        }

        return alertDialog;
    }

    /**
     * Single-button variant: the AliDialog constructor is chosen by taking only the right button
     * label and its listener.
     */
    public static AliDialog selectSimDialog(Activity activity, String title,
            String hint, String bottonR,
            View.OnClickListener confirmBtnClickListener) {
        AliDialog alertDialog = null;
        if (null != activity && !activity.isFinishing()) {
            alertDialog = new AliDialog(activity, R.style.dialog, title, hint, bottonR,
                    confirmBtnClickListener);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
            alertDialog.setCancelable(true);
        }

        return alertDialog;
    }

    /**
     * Same as selectSimDialog except that the trailing true selects the AliDialog constructor used
     * for choosing a SIM before a call.
     */
    public static AliDialog selectCallSimDialog(Activity activity, String title,
            String hint, String bottonR,
            View.OnClickListener confirmBtnClickListener) {
        AliDialog alertDialog = null;
        if (null != activity && !activity.isFinishing()) {
            alertDialog = new AliDialog(activity, R.style.dialog, title, hint, bottonR,
                    confirmBtnClickListener, true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
            alertDialog.setCancelable(true);
        }

        return alertDialog;
    }

    /**
     * Blocking dialog: neither back nor outside touches close it, so only the two listeners can
     * end it.
     */
    public static AliDialog updateDialog(Activity activity, String title,
            String hint, View.OnClickListener cancelBtnClickListener,
            View.OnClickListener confirmBtnClickListener, String updateHint) {
        AliDialog alertDialog = null;
        if (null != activity && !activity.isFinishing()) {
            alertDialog = new AliDialog(activity, R.style.dialog, title, hint, cancelBtnClickListener,
                    confirmBtnClickListener, updateHint);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            alertDialog.setCancelable(false);
        }

        return alertDialog;
    }

    /**
     * Untitled two-button dialog; back closes it but outside touches do not.
     */
    public static AliDialog agreementDialog(Activity activity, String hint,
            String bottonL, String bottonR,
            View.OnClickListener cancelBtnClickListener,
            View.OnClickListener confirmBtnClickListener) {
        AliDialog alertDialog = null;
        if (null != activity && !activity.isFinishing()) {
            alertDialog = new AliDialog(activity, R.style.dialog, hint, bottonL, bottonR,
                    cancelBtnClickListener, confirmBtnClickListener);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            alertDialog.setCancelable(true);
        }

        return alertDialog;
    }

    /**
     * The clicked flag and the content text are passed straight into AliDialog, which decides how
     * they are shown.
     */
    public static AliDialog callTipDialog(Activity activity, String title,
                                          String bottonL, String bottonR,
                                          View.OnClickListener cancelBtnClickListener,
                                          View.OnClickListener confirmBtnClickListener, boolean clicked,
                                          String content) {
        AliDialog alertDialog = null;
        if (null != activity && !activity.isFinishing()) {
            alertDialog = new AliDialog(activity, R.style.dialog, title, bottonL, bottonR,
                    cancelBtnClickListener, confirmBtnClickListener, clicked, content);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
            alertDialog.setCancelable(true);
        }

        return alertDialog;
    }


    /**
     * Returns the dialog without showing it, so the caller must call show(). It returns null when
     * the activity is finishing.
     */
    public static Dialog callDialog(final Activity activity, String title, final String num) {
        Dialog mSelectNumDialog = null;
        if (null != activity && !activity.isFinishing()) {
            final List<String> mPhoneList = new ArrayList<String>();
            String mUserNum = PreferenceHelper.getUserPhoneNum();
            String mUserSecretNum = PreferenceHelper.getUserSecretPhoneNum();
            // The list always has exactly two rows. Row 0 is the user's own number and row 1 the
            // secret number, and an empty string keeps the row when a number is missing.
            if (TextUtils.isEmpty(mUserNum)) {
                mPhoneList.add("");
            } else {
                mPhoneList.add(mUserNum);
            }

            if (TextUtils.isEmpty(mUserSecretNum)) {
                mPhoneList.add("");
            } else {
                mPhoneList.add(mUserSecretNum);
            }

            mSelectNumDialog = new Dialog(activity, R.style.SelectMyNumDialog);
            View mSelectNumView = LayoutInflater.from(activity).inflate(R.layout.dialog_selectnum, null);

            TextView mSelectNumTitleTV = (TextView)mSelectNumView.findViewById(R.id.selectNumTitleTV);
            mSelectNumTitleTV.setText(title);

            ListView mSelectNumLV = (ListView)mSelectNumView.findViewById(R.id.selectNumLV);
            mSelectNumLV.setAdapter(new SelectNumAdapter(activity, mPhoneList));
            mSelectNumDialog.setContentView(mSelectNumView);
            final Dialog dialog = mSelectNumDialog;
            mSelectNumLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (!CommonUtils.isFastDoubleClick(3000)) { // 3秒钟内不能重复点击
                        dialog.dismiss();
                        // Row 0 dials the target directly, whatever the stored user number is. Row
                        // 1 dials the secret number followed by a comma pause and then the target,
                        // for example "S" and "N" give "S,N".
                        if (position == 0) {
                            CommunicationUtils.call(activity, num);
                        } else {
                            // With no secret number stored, callAvilible is used only to show the
                            // explaining dialog; its result is ignored.
                            if (!TextUtils.isEmpty(mPhoneList.get(position))) {
                                CommunicationUtils.call(activity, mPhoneList.get(position) + "," + num);
                            } else {
                                CreateDialog.callAvilible(activity, true);
                            }
                        }
                    }

                }
            });
        }
        return mSelectNumDialog;
    }

    /**
     * Convenience overload for callers that need no callback after the login prompt.
     */
    public static boolean callAvilible(Activity mActivity,boolean isCall) {
       return callAvilible(mActivity, isCall, null);
    }

        /**
         * Returns true only when a call may go ahead. Every false result also shows the user a
         * toast or dialog, so callers just stop. isCall only chooses the wording of the
         * not-logged-in message.
         */
        public static boolean callAvilible(Activity mActivity, boolean isCall, final DialCallback callback) {
        boolean result;
        int mCurrentPageStatus = PreferenceHelper.getPageStatus();
        ShopNoDTO slotDto = null;
        // Index -1 means no shop slot is selected, and then slotDto stays null.
        if (DailApplication.mCurrentSelectShopIndex != -1 && null != DailApplication.shopInfoCacheMap) {
            slotDto = DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex);
        }
        // These four statuses mean the user has no usable secret number. The binding status gets a
        // toast, and the other three get the login prompt in the last branch.
        if (mCurrentPageStatus != Constant.NOLOGIN && mCurrentPageStatus != Constant.LOGIN_VERIVY_NOSECRET &&
                mCurrentPageStatus != Constant.LOGIN_NOVERIVY && mCurrentPageStatus != Constant.LOGIN_VERIVY_NOSECRET_BINDING) {
            if (mCurrentPageStatus == Constant.LOGIN_VERIVY_SECRET_INVALID) {
                final Activity _mActivity = mActivity;
                // The one-element array lets the click listener reach the dialog, which is only
                // assigned after the listener object has been created.
                final AliDialog[] incorrectDialog = new AliDialog[1];
                // The broadcast sends the user to the "me" page, where the secret number can be
                // changed.
                mAlertDialog = incorrectDialog[0] = alertDialog(mActivity, "", mActivity.getString(R.string.call_secert_incorrect),
                        null,
                        mActivity.getString(R.string.call_sbtn_change),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                incorrectDialog[0].dismiss();
                                LocalBroadcastManager.getInstance(_mActivity).sendBroadcast(
                                        new Intent("USER_CLICK_APP_ME"));
                            }
                        }
                );
                result = false;
            } else if(null == slotDto) {
                result = true;
            } else {
                // A slot that is switched off or past its end time blocks the call. The confirm
                // button opens the management screen for the currently selected shop index.
                if (slotDto.getSwitchStatus() == EnumSwitchStatus.CLOSED || isOutOfDate(slotDto)) {
                    final Activity _mActivity = mActivity;
                    final AliDialog[] slotDialog = new AliDialog[1];
                    mAlertDialog = slotDialog[0] = alertDialog(mActivity, "", mActivity.getString(R.string.call_secret_closed),
                                mActivity.getString(R.string.cancel),
                                mActivity.getString(R.string.call_sbtn_open),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        slotDialog[0].dismiss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        slotDialog[0].dismiss();
                                        Intent intent = new Intent(_mActivity,ManageActivity_SHORE_.class);
                                        intent.putExtra("mIndex", DailApplication.mCurrentSelectShopIndex);
                                        _mActivity.startActivity(intent);
                                    }
                                }
                        );
                    result = false;
                } else {
                    result = true;
                }
            }
        } else if(mCurrentPageStatus == Constant.LOGIN_VERIVY_NOSECRET_BINDING) {
            new MyToast(mActivity).showinfo(mActivity.getString(R.string.phonenum_is_binding));
            result = false;
        } else {
            final Activity _mActivity = mActivity;
            String msg;
            if(isCall) {
                msg = mActivity.getString(R.string.call_sbtn_nosecret);
            } else {
                msg = mActivity.getString(R.string.msg_sbtn_nosecret);
            }
            // Login prompt: the cancel button only dismisses. The confirm button broadcasts the
            // "me" page request and then runs the optional callback, so the callback never runs on
            // cancel.
            final AliDialog[] loginDialog = new AliDialog[1];
            mAlertDialog = loginDialog[0] = alertDialog(mActivity, "", msg, mActivity.getString(R.string.call_sbtn_cancel),
                            mActivity.getString(R.string.call_sbtn_gotologin), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loginDialog[0].dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loginDialog[0].dismiss();
                            LocalBroadcastManager.getInstance(_mActivity).sendBroadcast(
                                    new Intent("USER_CLICK_APP_ME"));
                            if(callback != null){
                                callback.callback();
                            }
                        }
                    });
            result = false;

        }

        return result;
    }

    /**
     * Expired means the current wall-clock time is strictly later than the slot's end time.
     */
    private static boolean isOutOfDate(ShopNoDTO slotDto) {
        if(System.currentTimeMillis() > slotDto.getEndTime().getTime()) {
            return true;
        } else {
            return false;
        }

    }
}
