/*
 * Places calls, sends SMS and reads line numbers through a DualSimInterface adapter that
 * DualSimFactory picks for the device. getInstance keeps one lazily built helper on the
 * application context, though the public constructor can also create separate ones. Calls fall
 * back to a plain CALL intent when the helper is not in dual mode.
 */
package com.dorsarix.storephone.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dualmodel.adaptation.DualSimFactory;
import com.dorsarix.storephone.dualmodel.adaptation.DualSimInterface;

public class TelephonyManagerHelper {
    private static TelephonyManagerHelper telephonyManagerHelper;

    private Context context;
    private DualSimInterface dualSim;

    public TelephonyManagerHelper(Context context) {
        this.context = context;
        this.dualSim = DualSimFactory.getDualSimInstance(context);
    }

    /**
     * synchronized so concurrent first calls build only one instance.
     */
    public static synchronized TelephonyManagerHelper getInstance() {
        if (telephonyManagerHelper == null) {
            telephonyManagerHelper = new TelephonyManagerHelper(DailApplication.mContext);
        }
        return telephonyManagerHelper;
    }

    /**
     * In dual mode, phoneSim goes to the adapter, whose result is returned. Otherwise phoneSim is
     * ignored, the number is dialled through an ACTION_CALL tel: URI, and true is returned once
     * the activity is started.
     */
    public boolean call(String phoneNumber, int phoneSim) {
        if (isDualMode()) {
            return dualSim.call(phoneNumber, phoneSim);
        } else {
            Uri uri = Uri.parse((new StringBuilder("tel:")).append(phoneNumber).toString());
            Intent intent = new Intent("android.intent.action.CALL", uri);
            // NEW_TASK is required because context may be the application context rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * Builds one "Name = value" entry per TelephonyManager field, each preceded by a newline.
     */
    public String getPhoneInfo() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder sb = new StringBuilder();
        //获取IMEI号
        sb.append("\nDeviceId(IMEI) = " + tm.getDeviceId());
        sb.append("\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion());
        //获取取手机号码
        sb.append("\nLine1Number = " + tm.getLine1Number());
        sb.append("\nNetworkCountryIso = " + tm.getNetworkCountryIso());
        sb.append("\nNetworkOperator = " + tm.getNetworkOperator());
        sb.append("\nNetworkOperatorName = " + tm.getNetworkOperatorName());
        sb.append("\nNetworkType = " + tm.getNetworkType());
        sb.append("\nPhoneType = " + tm.getPhoneType());
        sb.append("\nSimCountryIso = " + tm.getSimCountryIso());
        sb.append("\nSimOperator = " + tm.getSimOperator());
        sb.append("\nSimOperatorName = " + tm.getSimOperatorName());
        //获取SIM卡的序列号
        sb.append("\nSimSerialNumber = " + tm.getSimSerialNumber());
        sb.append("\nSimState = " + tm.getSimState());
        // 获取手机的用户号码
        sb.append("\nSubscriberId(IMSI) = " + tm.getSubscriberId());
        sb.append("\nVoiceMailNumber = " + tm.getVoiceMailNumber());

        return sb.toString();
    }

    public String getLine1Number() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number();
    }

    //双卡双待的方式获取本机号码
    public String getLine1NumberGemini(int cardId) {
        return dualSim.getLine1NumberGemini(cardId);
    }

    //根据机型 判断是否支持双卡双待
    public boolean isDualMode() {
        // Requires both adapter checks, while isSingleMode tests only isDualMode. A device where
        // isDualMode is true but isDualSim is false is therefore neither single nor dual here.
        return dualSim.isDualMode() && dualSim.isDualSim();
    }

    public boolean isSingleMode() {
        return !dualSim.isDualMode();
    }

    public void sendRealSms(int simCard, String recieverAccount, String contentText, PendingIntent mSentPI,
                            PendingIntent mDeliveredPI) {
        dualSim.sendTextMessage(simCard, recieverAccount, null, contentText, mSentPI, mDeliveredPI);
    }
}
