package com.dorsarix.storephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.Constant;
import com.dorsarix.storephone.utils.CommunicationUtils;
import com.dorsarix.storephone.utils.WindowLogicManager;

/**
 * Hands the phone state to DailApplication. A ringing number is checked against the shop's secret
 * numbers (the hint comes through VirtualNumberCalledReceiver) and the lock-screen number card
 * shows; an answered call that the app dialled shows the outgoing banner; the end of a call sends
 * "called" and removes the card.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            DailApplication.setIncomingNumber(number);
            DailApplication.setLastStatus(TelephonyManager.CALL_STATE_RINGING);
            CommunicationUtils.judgeIsCallToVirtualNumber(number);
            WindowLogicManager.showKeyGuardIcon(context);
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            DailApplication.setLastStatus(TelephonyManager.CALL_STATE_OFFHOOK);
            if (DailApplication.needShowOutGoingCall) {
                DailApplication.needShowOutGoingCall = false;
                WindowLogicManager.showOutGoingCallPopup(context, DailApplication.mOutGoingNumber);
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            DailApplication.setLastStatus(TelephonyManager.CALL_STATE_IDLE);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constant.VIRTUAL_NUMBER_IS_CALLED_FINISH));
            WindowLogicManager.dismissLockScreenHint(context, false);
        }
    }
}
