/*
 * Supplies dual-SIM telephony handles, per-slot subscriber IDs and line numbers to
 * BaseDualSimAdapter by reflection against hidden multi-SIM classes. The telephony manager is the
 * "phone_msim" system service. The ITelephonyMSim proxy is built from that service's binder, and
 * SMS goes through MSimSmsManager.getDefault(). Per-slot queries pass dualModeIndex as an int
 * argument. Every hook catches any Throwable, hands it to dualExceptionCommitEvent4WDM with the
 * method name, slot and, where useful, a ReflecterHelper dump, and then returns null instead of
 * throwing.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class LenovoDualSim1Adapter extends BaseDualSimAdapter {

    @Override
    protected String[] getCallActionParams() {
        // Three key names are returned for the base class's call-action parameters, and the last
        // is the same slot key that MTKDualSim2Adapter.call puts on its intents.
        return new String[]{"subscription", "SPECIFIED_SUB", "com.android.phone.extra.slot"};
    }

    @Override
    protected Object getMSimTelephonyManager(int dualModeIndex) {
        Object ret = null;
        try {
            // The service is looked up by name through the base class with no per-slot variant, so
            // dualModeIndex only labels a failure report.
            ret = getSystemServiceByName("phone_msim");
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager",
                    dualModeIndex, t, "");
        }
        return ret;
    }

    @Override
    protected Object getITelephonyMSim(int dualModeIndex) {
        Object ret = null;
        Object obj = null;
        Object iTelephony = null;
        try {
            // Two steps: fetch the raw binder registered as "phone_msim" from the hidden
            // ServiceManager, then wrap it with ITelephonyMSim$Stub.asInterface to get a callable
            // proxy. A failure in either step leaves ret null.
            obj = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager",
                "getService", new Class[]{String.class}, new Object[]{"phone_msim"});
            iTelephony = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub",
                "asInterface", new Class[]{IBinder.class}, new Object[]{obj});
            ret = iTelephony;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim",
                    dualModeIndex, t, ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
        }
        return ret;
    }

    @Override
    protected Object getmMSimSmsManager(int dualModeIndex) {
        Object ret = null;
        try {
            // One shared manager from a static factory serves all slots, and dualModeIndex appears
            // only in the failure report.
            Object mMSimSmsManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimSmsManager",
                    "getDefault", null, null);
            ret = mMSimSmsManager;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager",
                    dualModeIndex, t, ReflecterHelper.dump("android.telephony.MSimSmsManager"));
        }
        return ret;
    }

    @Override
    protected String getSubscriberId(Object manager, int dualModeIndex) {
        String ret = null;
        try {
            Object[] params = new Object[]{dualModeIndex};
            // The slot index goes to getSubscriberId(int) on whatever manager the caller passes. A
            // missing method or a non-String result ends in the catch with a null result.
            ret = (String) ReflecterHelper.invokeMethod(manager, "getSubscriberId", new Class[]{int.class}, params);
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId",
                    dualModeIndex, t, ReflecterHelper.dump(manager));
        }
        return ret;
    }

    @Override
    public String getLine1NumberGemini(int dualModeIndex) {
        String ret = null;
        Object manager = null;
        try {
            // This lookup swallows its own errors and can return null. Anything thrown while
            // calling on the result is caught below, reported with a dump of manager, and null is
            // returned.
            manager = getMSimTelephonyManager(dualModeIndex);

            Object[] params = new Object[]{dualModeIndex};

            // The slot index is passed unchanged as the int argument of getLine1Number(int).
            ret = (String) ReflecterHelper.invokeMethod(manager, "getLine1Number", new Class[]{int.class}, params);

            return ret;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini",
                    dualModeIndex, t, ReflecterHelper.dump(manager));
        }
        return ret;
    }

    @Override
    protected Intent getCallIntent(String number, int dualModeIndex) {
        // Starts from the base class's call intent and adds two extras: a boolean force-slot flag
        // and a "Bluetooth" extra carried as the string "true", not as a boolean.
        Intent intent = super.getCallIntent(number, dualModeIndex);
        intent.putExtra("com.android.phone.force.slot", true);
        intent.putExtra("Bluetooth", "true");
        return intent;
    }
}
