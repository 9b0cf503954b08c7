/*
 * Reflectively reaches hidden multi-SIM telephony classes to give BaseDualSimAdapter its per-slot
 * managers, subscriber IDs and line numbers. The telephony manager comes from the static
 * MSimTelephonyManager.getDefault(). The ITelephonyMSim proxy comes from the "phone_msim" binder,
 * and the SMS manager from MSimSmsManager.getDefault(). Per-slot queries pass dualModeIndex as an
 * int. Each hook catches Throwable, forwards it with context to dualExceptionCommitEvent4WDM and
 * returns null, so callers must handle null results.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class LenovoDualSim2Adapter extends BaseDualSimAdapter {

    @Override
    protected String[] getCallActionParams() {
        // Only two key names are returned, and unlike the three-key list in LenovoDualSim1Adapter,
        // the com.android.phone.extra.slot key is left out.
        return new String[]{"subscription", "SPECIFIED_SUB"};
    }

    @Override
    protected Object getMSimTelephonyManager(int dualModeIndex) {
        Object ret = null;
        try {
            // A static singleton reached by reflection rather than a system-service lookup, with
            // the class dump attached to any failure report.
            ret = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager",
                    dualModeIndex, t, ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
        }
        return ret;
    }

    @Override
    protected Object getITelephonyMSim(int dualModeIndex) {
        Object ret = null;
        Object obj = null;
        Object iTelephony = null;
        try {
            // getService returns the raw IBinder for "phone_msim", and asInterface turns it into
            // the ITelephonyMSim proxy. Both are hidden APIs, so they are reached only through
            // reflection.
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
            // dualModeIndex plays no part in the lookup, so the same manager serves both slots.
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
            // The call passes the int slot argument and casts the result to String. Any failure,
            // including a ClassCastException from that cast, yields null.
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
            // The manager lookup reports and swallows its own failure, so manager may be null.
            // Whatever is thrown while calling on it is caught below and reported with a dump of
            // manager.
            manager = getMSimTelephonyManager(dualModeIndex);

            Object[] params = new Object[]{dualModeIndex};

            ret = (String) ReflecterHelper.invokeMethod(manager, "getLine1Number", new Class[]{int.class}, params);

            // Returning inside the try means the trailing return is reached only after an
            // exception, and ret is still null at that point because the failing assignment never
            // completed.
            return ret;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini",
                    dualModeIndex, t, ReflecterHelper.dump(manager));
        }
        return ret;
    }

    @Override
    protected Intent getCallIntent(String number, int dualModeIndex) {
        // Unlike LenovoDualSim1Adapter, no force-slot flag is added here, only the "Bluetooth"
        // string extra on the base intent.
        Intent intent = super.getCallIntent(number, dualModeIndex);
        intent.putExtra("Bluetooth", "true");
        return intent;
    }
}
