/*
 * Provides dual-SIM access through shared multi-SIM singletons. getMSimTelephonyManager and
 * getmMSimSmsManager return the default instances of MSimTelephonyManager and MSimSmsManager
 * whatever the slot. getSubscriberId and getLine1NumberGemini then pass the slot as an int
 * argument to per-slot getters. getITelephonyMSim binds the "phone_msim" service through
 * ITelephonyMSim$Stub.asInterface. Call intents carry "Bluetooth"="true" on top of the base
 * intent. Each lookup reports any Throwable through dualExceptionCommitEvent4WDM and returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**************************************
 * LG双卡 调用
 **************************************/
public class LGDualSimAdapter extends BaseDualSimAdapter {

    /**
     * slotId appears only in the error report. Every slot gets the same default
     * MSimTelephonyManager.
     */
    @Override
    protected Object getMSimTelephonyManager(int slotId) {
        Object msimTelephonyManager = null;
        try {
            msimTelephonyManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager",
                    "getDefault", null, null);
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", slotId, th,
                    ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
        }
        return msimTelephonyManager;
    }

    @Override
    protected Object getITelephonyMSim(int slotId) {
        Object obj = null;
        try {
            // Uses a single service name for all slots. The binder is wrapped with
            // ITelephonyMSim$Stub.asInterface.
            String phoneString = "phone_msim";
            Object service = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService",
                    new Class[]{String.class}, new Object[]{phoneString});
            obj = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub", "asInterface",
                    new Class[]{IBinder.class}, new Object[]{service});
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", slotId, th,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
        }
        return obj;
    }

    /**
     * Returns the default MSimSmsManager whatever the slot. Its failure report uses the label
     * "getMSimSmsManager".
     */
    protected Object getmMSimSmsManager(int slotId) {
        Object msisms = null;
        try {
            msisms = ReflecterHelper.invokeStaticMethod("android.telephony.MSimSmsManager",
                    "getDefault", null, null);
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimSmsManager", slotId, th,
                    ReflecterHelper.dump("android.telephony.MSimSmsManager"));
        }
        return msisms;
    }

    @Override
    protected String getSubscriberId(Object tMg, int id) {
        String subscriberId = null;
        try {
            Object[] objects = new Object[]{id};
            // Calls getSubscriberId(int) on the manager the caller supplies, with id boxed as the
            // int argument. Any failure returns null.
            subscriberId = (String) ReflecterHelper.invokeMethod(tMg, "getSubscriberId", new Class[]{int.class},
                    objects);
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", id, th,
                    ReflecterHelper.dump(tMg));
        }
        return subscriberId;
    }

    /**
     * 通过slotId来获取手机号码，需要获取手机号码的地方调用这个接口获取
     */
    @Override
    public String getLine1NumberGemini(int slotId) {
        String phoneNumber = null;
        Object telephonyManager = null;
        try {
            // The shared default manager is fetched first. The slot only matters in the
            // getLine1Number(int) call that follows.
            telephonyManager = getMSimTelephonyManager(slotId);
            Object[] args = new Object[]{slotId};
            phoneNumber = (String) ReflecterHelper.invokeMethod(telephonyManager, "getLine1Number",
                    new Class[]{int.class}, args);
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini", slotId, th,
                    ReflecterHelper.dump(telephonyManager));
        }
        return phoneNumber;
    }

    @Override
    protected String[] getCallActionParams() {
        // Returns a new one-element array on every call.
        return new String[]{"subscription"};
    }

    @Override
    protected Intent getCallIntent(String number, int slotId) {
        Intent intent = super.getCallIntent(number, slotId);
        // Stores "true" as a String extra, not as a boolean.
        intent.putExtra("Bluetooth", "true");
        return intent;
    }
}
