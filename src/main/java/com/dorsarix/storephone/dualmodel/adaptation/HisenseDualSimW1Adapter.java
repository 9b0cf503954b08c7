/*
 * Adapts dual-SIM access for a device family that registers a separate ITelephony binder for each
 * SIM, "phone0" and "phone1". The telephony manager and SMS manager, by contrast, are always
 * fetched for index 0 through getDefault(int). Subscriber id lookups therefore go through that one
 * manager without a slot argument. Every lookup reports its failures and returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;
import android.telephony.SmsManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class HisenseDualSimW1Adapter extends BaseDualSimAdapter {

    /**
     * Always passes 0 to TelephonyManager.getDefault(int), whatever simId is.
     */
    @Override
    protected Object getMSimTelephonyManager(int simId) {
        Object mDualSimTelephonyManager = null;
        try {
            mDualSimTelephonyManager = ReflecterHelper.invokeStaticMethod("android.telephony.TelephonyManager",
                    "getDefault", new Class[]{int.class}, new Object[]{0});
        }catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getMSimTelephonyManager",
                    simId,
                    e,
                    ReflecterHelper.dump("android.telephony.TelephonyManager"));
        }
        return mDualSimTelephonyManager;
    }

    /**
     * simId 1 selects "phone1"; 0, -1 and every other value fall through to "phone0".
     */
    @Override
    protected Object getITelephonyMSim(int simId) {
        Object mDualSimITelephony = null;
        String iBsnName = "phone0";
        if (simId == 1) {
            iBsnName = "phone1";
        }
        try {
            Object iBinder = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[]{String.class},
                    new Object[]{iBsnName});

            mDualSimITelephony = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ITelephony$Stub",
                    "asInterface",
                    new Class[]{IBinder.class},
                    new Object[]{iBinder});

        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getITelephonyMSim",
                    simId,
                    e,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }//end try
        return mDualSimITelephony;
    }

    /**
     * Calls SmsManager.getDefault(int) with 0 by reflection. A failed lookup and a result that is
     * not an SmsManager both end in the catch and return null.
     */
    @Override
    protected Object getmMSimSmsManager(int simId) {
        SmsManager mDualSimSmsManager = null;
        try {
            mDualSimSmsManager=(SmsManager)ReflecterHelper.invokeStaticMethod("android.telephony.SmsManager",
                    "getDefault", new Class[]{int.class}, new Object[]{0});

        }catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getmMSimSmsManager",
                    simId,
                    e,
                    ReflecterHelper.dump("android.telephony.SmsManager"));
        }
        return mDualSimSmsManager;
    }

    /**
     * The same two subscription key spellings as HisenseDualSimAdapter.
     */
    @Override
    protected String[] getCallActionParams() {
        return new String[]{"Subscription", "subscription"};
    }

    /**
     * Calls the no-argument getSubscriberId() on the given manager, so slotId only reaches the
     * failure report.
     */
    @Override
    protected String getSubscriberId(Object androidMSimTelephonyManager, int slotId) {
        String SubscriberId = null;

        try {
            SubscriberId = (String) ReflecterHelper.invokeMethod(androidMSimTelephonyManager,
                    "getSubscriberId", null, null);
        }catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getSubscriberId",
                    slotId,
                    e,
                    ReflecterHelper.dump(androidMSimTelephonyManager));
        }
        return SubscriberId;
    }
}
