/*
 * Fills BaseDualSimAdapter's hooks from the standard telephony objects plus slot-indexed hidden
 * methods. The telephony manager is the ordinary Context.TELEPHONY_SERVICE, the ITelephony proxy
 * is built from that service's binder, and the SMS manager is the public SmsManager.getDefault().
 * Only the subscriber-id and line-number queries take the slot, passed as an int argument to
 * getSubscriberId(int) and getLine1Number(int). Failures are caught, sent to
 * dualExceptionCommitEvent4WDM and turned into null returns.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class LenovoDualSim3Adapter extends BaseDualSimAdapter {

    @Override
    protected String[] getCallActionParams() {
        // A single key name is returned, capitalised unlike the "subscription" key in
        // LenovoDualSim1Adapter and LenovoDualSim2Adapter.
        return new String[]{"Subscription"};
    }

    @Override
    protected Object getMSimTelephonyManager(int dualModeIndex) {
        Object ret = null;
        try {
            // The ordinary telephony service serves as the manager for both slots. The slot is
            // chosen later by passing dualModeIndex to its int-taking methods.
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
            // The binder comes from the regular telephony service name and is wrapped with
            // ITelephony$Stub rather than a multi-SIM stub.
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
            // A public API call with no reflection, so there is no class dump to attach and an
            // empty string is passed as the failure detail.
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
            // The int overload is resolved by reflection, so this succeeds only where the
            // manager's class exposes getSubscriberId(int). Otherwise the catch returns null.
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
            manager = getMSimTelephonyManager(dualModeIndex);

            Object[] params = new Object[]{dualModeIndex};

            // The line number is read through the reflectively found getLine1Number(int) overload.
            // Because of the early return in the try, the final return runs only on failure.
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
        // Only the "Bluetooth" string extra is added on top of the base call intent.
        Intent intent = super.getCallIntent(number, dualModeIndex);
        intent.putExtra("Bluetooth", "true");
        return intent;
    }


}
