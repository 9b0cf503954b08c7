/*
 * Adapts per-SIM telephony for a Samsung variant with a single shared MSimTelephonyManager and
 * MSimSmsManager, each got from a no-argument getDefault. Per-card values come from reflectively
 * calling getSubscriberId(int) and getLine1Number(int) with the card index. The ITelephony binder
 * is the one "phone_msim" service wrapped by ITelephonyMSim$Stub.asInterface. Failures are
 * reported through dualExceptionCommitEvent4WDM and return null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class SamsungDualSimWAdapter extends BaseDualSimAdapter {
    @Override
    protected String[] getCallActionParams() {
        // "simId" is the only call action parameter name offered.
        return new String[] {
                "simId"
        };
    }

    @Override
    protected Object getMSimTelephonyManager(int cardIndex) {
        // The cast means a result that is not a TelephonyManager throws ClassCastException, which
        // is caught, so callers get a TelephonyManager or null; cardIndex only goes into the error
        // report.
        Object manager = null;
        try {
            manager = (TelephonyManager) ReflecterHelper.invokeStaticMethod(
                    "android.telephony.MSimTelephonyManager",
                    "getDefault",
                    null,
                    null);
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager",
                    cardIndex, e, ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
        }

        return manager;
    }

    @Override
    protected Object getmMSimSmsManager(int cardIndex) {
        // One SMS manager is returned for every card index.
        Object manager = null;
        try {
            manager = ReflecterHelper.invokeStaticMethod(
                    "android.telephony.MSimSmsManager", "getDefault",
                    null, null);
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager",
                    cardIndex, e, ReflecterHelper.dump("android.telephony.MSimSmsManager"));
        }
        return manager;
    }

    @Override
    protected String getSubscriberId(Object telephonyManager, int cardIndex) {
        String deviceId = null;
        try {
            deviceId = (String) ReflecterHelper.invokeMethod(telephonyManager, "getSubscriberId",
                    new Class[] {
                        int.class
                    }, new Object[] {
                        cardIndex
                    });
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", cardIndex, e,
                    ReflecterHelper.dump(telephonyManager));
        }
        return deviceId;
    }

    @Override
    protected Object getITelephonyMSim(int cardIndex) {
    	// Every card index resolves to the same "phone_msim" binder.
    	Object stubScore = null;
		Object phoneInterFace = null;
		try{
			phoneInterFace = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager",
					"getService",
					new Class[]{String.class},
					new Object[]{"phone_msim"});
			stubScore = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub",
					"asInterface",
					new Class[]{IBinder.class},
					new Object[]{phoneInterFace});
		}
		catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", cardIndex, e,
					ReflecterHelper.dump("android.os.ServiceManager") +
					ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
		}
		return stubScore;
    }

    @Override
    public String getLine1NumberGemini(int slotId) {
        String line1 = null;
        Object manager = null;
        try {
            manager = getMSimTelephonyManager(slotId);
            line1 = (String) ReflecterHelper.invokeMethod(manager, "getLine1Number",
                    new Class[] {
                        int.class
                    },
                    new Object[] {
                        slotId
                    });
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini", slotId,
                    e, ReflecterHelper.dump(manager));
        }
        return line1;
    }
}
