/*
 * Adapts per-SIM telephony for a Samsung variant where one shared MSimTelephonyManager and one
 * MSimSmsManager serve both cards, each got from a no-argument getDefault. Per-card values are
 * read by passing the card index as an int argument to getSubscriberId and getLine1Number through
 * reflection. The ITelephony binder is the single "phone_msim" service wrapped by
 * ITelephonyMSim$Stub.asInterface. Every failure is reported through dualExceptionCommitEvent4WDM
 * and returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class SamsungDualSimW3Adapter extends BaseDualSimAdapter {

    @Override
    protected String[] getCallActionParams() {
        // "simId" is the only call action parameter name offered.
        return new String[] {
                "simId"
        };
    }

    @Override
    protected Object getMSimTelephonyManager(int cardIndex) {
        // getDefault is invoked with no argument types or values, so cardIndex is used only in the
        // error report and both cards get the same manager.
        Object manager = null;
        try {
            manager = ReflecterHelper.invokeStaticMethod(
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
        // As with the telephony manager, one shared SMS manager is returned whatever the card
        // index.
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
    public String getLine1NumberGemini(int slotId) {
        String line1 = null;
        Object manager = null;
        try {
            // The shared manager is fetched here, and slotId picks the line through the int
            // argument.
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
 
    @Override
    protected Object getITelephonyMSim(int cardIndex) {
    	// The service name and stub class do not depend on cardIndex, which only appears in the
    	// error report.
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
}
