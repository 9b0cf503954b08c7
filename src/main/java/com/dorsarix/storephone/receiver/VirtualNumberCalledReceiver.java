package com.dorsarix.storephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorsarix.storephone.model.Constant;
import com.dorsarix.storephone.utils.WindowLogicManager;

/**
 * Receives the local broadcasts about a call through a secret number
 * (com.dorsarix.smartdail.virtualNumber.calling / called); DailApplication registers it.
 * "calling" shows the hint over the screen, "called" removes it.
 */
public class VirtualNumberCalledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constant.VIRTUAL_NUMBER_IS_CALLING.equals(intent.getAction())) {
            WindowLogicManager.showInComeSecretIcon(context, intent.getStringExtra(Constant.VIRTUAL_NUMBER_IS_CALLING_HINT));
        } else if (Constant.VIRTUAL_NUMBER_IS_CALLED_FINISH.equals(intent.getAction())) {
            WindowLogicManager.dismissIcon(context);
        }
    }
}
