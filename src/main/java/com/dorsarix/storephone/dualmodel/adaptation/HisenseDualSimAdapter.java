/*
 * Adapts dual-SIM access for a device family whose shared telephony manager takes the slot as an
 * int argument. The telephony manager and ITelephony both come from the single "phone" service,
 * whatever the slot. The SMS manager comes from MSimSmsManager on API 14 and later. Failures are
 * reported through dualExceptionCommitEvent4WDM and leave null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.Build;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class HisenseDualSimAdapter extends BaseDualSimAdapter{
    /**
     * Passes the slot straight to getSubscriberId(int) on the given manager, and returns null if
     * the call throws.
     */
    @Override
    protected String getSubscriberId(Object androidMSimTelephonyManager,
                                     int slotId) {
        String mSMSManager = null;
        try {
            mSMSManager = (String) ReflecterHelper.invokeMethod(androidMSimTelephonyManager,
                    "getSubscriberId", new Class[] { int.class },
                    new Object[] { slotId });
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getSubscriberId",
                    slotId,
                    e, ReflecterHelper.dump(androidMSimTelephonyManager));
        }// end try
        return mSMSManager;
    }

    /**
     * Every slot gets the same "phone" system service; simId is used only in the failure report.
     */
    @Override
    protected Object getMSimTelephonyManager(int simId) {
        Object telephonyManagerObject = null;
        try {
            telephonyManagerObject = getSystemServiceByName("phone");
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getMSimTelephonyManager",
                    simId,
                    e, "");
        }
        return telephonyManagerObject;
    }

    /**
     * Binds the "phone" service for every slot and wraps it with ITelephony$Stub.asInterface.
     */
    @Override
    protected Object getITelephonyMSim(int simId) {

        Object mDualSimITelephony = null;
        String strPhone;

        strPhone = "phone";

        try{
            Object iBinder = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[] {String.class},
                    new Object[] {strPhone});
            mDualSimITelephony = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ITelephony$Stub",
                    "asInterface",
                    new Class[] {IBinder.class},
                    new Object[] {iBinder});
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getITelephonyMSim",
                    simId,
                    e,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }//end try
        return mDualSimITelephony;
    }

    @Override
    protected Object getmMSimSmsManager(int simId) {
        Object mDualSimSmsManager = null;
        try {
            // On API 14 and later, MSimSmsManager.getDefault() is reached by reflection; older
            // releases get the public SmsManager.getDefault(). Neither depends on simId.
            if(Build.VERSION.SDK_INT >= 14){
                mDualSimSmsManager=ReflecterHelper.invokeStaticMethod(
                        "android.telephony.MSimSmsManager",
                        "getDefault", null, null);
            }else{
                mDualSimSmsManager = SmsManager.getDefault();
            }
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getmMSimSmsManager",
                    simId,
                    e,
                    ReflecterHelper.dump("android.telephony.MSimSmsManager"));
        }//end try

        return mDualSimSmsManager;
    }

    /**
     * Two spellings of the subscription key, one capitalised and one in lower case.
     */
    @Override
    protected String[] getCallActionParams() {
        return new String[]{"Subscription", "subscription"};
    }
}
