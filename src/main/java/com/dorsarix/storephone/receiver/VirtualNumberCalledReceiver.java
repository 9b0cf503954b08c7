package com.dorsarix.storephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the local broadcasts about a call through a secret number
 * (com.dorsarix.smartdail.virtualNumber.calling / called); DailApplication registers it.
 */
public class VirtualNumberCalledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
