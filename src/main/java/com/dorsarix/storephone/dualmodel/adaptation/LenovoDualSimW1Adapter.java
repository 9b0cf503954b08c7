/*
 * Connects BaseDualSimAdapter to a telephony stack whose per-slot data sits behind methods with an
 * "MSMS" suffix. The manager is the regular Context.TELEPHONY_SERVICE, the ITelephony proxy comes
 * from the same service's binder, and SMS goes through the public SmsManager.getDefault(). The
 * slot is passed as an int to getSubscriberIdMSMS and getLine1NumberMSMS. Any Throwable in a hook
 * is sent to dualExceptionCommitEvent4WDM, and the hook returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class LenovoDualSimW1Adapter extends BaseDualSimAdapter {

    @Override
    protected String[] getCallActionParams() {
        // The only key name returned is "linkID", with no subscription or slot key.
        return new String[]{"linkID"};
    }

    @Override
    protected Object getMSimTelephonyManager(int dualModeIndex) {
        Object ret = null;
        try {
            // The slot plays no part in the lookup, so one manager serves both SIMs. The error
            // detail is empty because nothing is dumped.
            ret = getSystemServiceByName(Context.TELEPHONY_SERVICE);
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
            // Gets the raw binder for the telephony service, then calls
            // ITelephony$Stub.asInterface on it to obtain a proxy. Both classes are hidden, which
            // is why reflection is needed.
            obj = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager",
                    "getService", new Class[]{String.class}, new Object[]{Context.TELEPHONY_SERVICE});
            iTelephony = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub",
                    "asInterface", new Class[]{IBinder.class}, new Object[]{obj});
            ret = iTelephony;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim",
                    dualModeIndex, t, ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }
        return ret;
    }

    @Override
    protected Object getmMSimSmsManager(int dualModeIndex) {
        Object ret = null;
        try {
            // The public SmsManager serves all slots, and dualModeIndex appears only in a failure
            // report.
            Object mMSimSmsManager = SmsManager.getDefault();
            ret = mMSimSmsManager;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager",
                    dualModeIndex, t, "");
        }
        return ret;
    }

    @Override
    protected String getSubscriberId(Object manager, int dualModeIndex) {
        String ret = null;
        try {
            Object[] params = new Object[]{dualModeIndex};
            // The reflected method carries the MSMS suffix, but the failure report still names the
            // hook "getSubscriberId".
            ret = (String) ReflecterHelper.invokeMethod(manager, "getSubscriberIdMSMS", new Class[]{int.class}, params);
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
            manager = getMSimTelephonyManager(dualModeIndex);

            Object[] params = new Object[]{dualModeIndex};

            // Calls getLine1NumberMSMS(int). If the manager lookup returned null, whatever the
            // call throws is caught and null comes back.
            ret = (String) ReflecterHelper.invokeMethod(manager, "getLine1NumberMSMS", new Class[]{int.class}, params);

            return ret;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini",
                    dualModeIndex, t, ReflecterHelper.dump(manager));
        }
        return ret;
    }

    @Override
    protected Intent getCallIntent(String number, int dualModeIndex) {
        // Only the "Bluetooth" string extra is added to the base intent.
        Intent intent = super.getCallIntent(number, dualModeIndex);
        intent.putExtra("Bluetooth", "true");
        return intent;
    }
}
