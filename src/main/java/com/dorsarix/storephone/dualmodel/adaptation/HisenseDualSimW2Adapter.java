/*
 * Adapts dual-SIM access for a device family built on the multi-SIM classes MSimTelephonyManager,
 * ITelephonyMSim and MSimSmsManager. Each of these is a single device-wide object obtained without
 * a slot. The slot is instead passed as an int argument on calls such as getSubscriberId and
 * getLine1Number. Every lookup catches Throwable, reports it with a dump of the class involved and
 * returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class HisenseDualSimW2Adapter extends BaseDualSimAdapter {

    /**
     * Passes simId as the int argument of getSubscriberId on the given manager, and returns null
     * if the call throws.
     */
    @Override
    protected String getSubscriberId(Object androidMSimTelephonyManager,int simId) {
        String subscriberid = null;
        try {
            subscriberid = (String) ReflecterHelper.invokeMethod(androidMSimTelephonyManager,
                    "getSubscriberId", new Class[] { int.class }, new Object[] {simId});
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getSubscriberId",
                    simId,
                    e,
                    ReflecterHelper.dump(androidMSimTelephonyManager));
        }
        return subscriberid;
    }

    /**
     * MSimTelephonyManager.getDefault() takes no slot, so every simId gets the same instance.
     */
    @Override
    protected Object getMSimTelephonyManager(int simId) {
        Object mMSimTelephonyManager = null;
        try{
            mMSimTelephonyManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager",
                    "getDefault", null, null);
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getMSimTelephonyManager",
                    simId,
                    e,
                    ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
        }
        return mMSimTelephonyManager;
    }
    /**
     * Fetches the shared manager and asks getLine1Number(int) for this SIM. Unlike the HMNote
     * adapter there is no second method to fall back to, so a single failure gives null.
     */
    @Override
    public String getLine1NumberGemini(int simId) {
        Object androidMSimTelephonyManager = null;
        String line1Number = null;
        try {
            androidMSimTelephonyManager = getMSimTelephonyManager(simId);
            line1Number = (String) ReflecterHelper.invokeMethod(androidMSimTelephonyManager,
                    "getLine1Number",
                    new Class[] { int.class },
                    new Object[] {simId});
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getLine1NumberGemini",
                    simId,
                    e,
                    ReflecterHelper.dump(androidMSimTelephonyManager));
        }

        return line1Number;
    }
    /**
     * Only the lower-case subscription key, unlike the two spellings in the other Hisense
     * adapters.
     */
    @Override
    protected String[] getCallActionParams() {
        return new String[]{"subscription"};
    }

    /**
     * Binds the "phone_msim" service and wraps it with ITelephonyMSim$Stub rather than
     * ITelephony$Stub; the binder is the same for every simId.
     */
    @Override
    protected Object getITelephonyMSim(int simId) {
        Object mDualSimITelephony = null;

        try {
            Object iBinder = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[] {String.class},
                    new Object[] {"phone_msim"});

            mDualSimITelephony = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ITelephonyMSim$Stub",
                    "asInterface",
                    new Class[] {IBinder.class},
                    new Object[] {iBinder});
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getITelephonyMSim",
                    simId,
                    e,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
        }//end try
        return mDualSimITelephony;
    }

    /**
     * MSimSmsManager.getDefault() is also slot-free, so simId appears only in the failure report.
     */
    @Override
    protected Object getmMSimSmsManager(int simId) {

        Object mDualSimSmsManager = null;
        try {
            mDualSimSmsManager=ReflecterHelper.invokeStaticMethod("android.telephony.MSimSmsManager",
                    "getDefault", null, null);

        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getmMSimSmsManager",
                    simId,
                    e,
                    ReflecterHelper.dump("android.telephony.MSimSmsManager"));
        }

        return mDualSimSmsManager;
    }
}
