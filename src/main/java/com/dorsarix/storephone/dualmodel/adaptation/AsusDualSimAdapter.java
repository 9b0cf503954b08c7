/*
 * Dual-SIM adapter that reaches telephony and SMS internals through ReflecterHelper. For
 * telephony, slot 1 maps to the second manager and the "phone2" service, and every other slot maps
 * to the default manager and "phone". For SMS, any slot above 0 maps to "isms2". The line number
 * and subscriber ID are read by casting the manager from getMSimTelephonyManager to
 * TelephonyManager and calling its public getters. Each failure is reported through
 * dualExceptionCommitEvent4WDM with a reflection dump, and the method then returns null. Call
 * intents from the base class get an extra "Bluetooth" flag.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class AsusDualSimAdapter extends BaseDualSimAdapter {
	
	@Override
	protected String[] getCallActionParams() {
		// Supplies two extra keys: the plain subscription key and a second key named for this
		// vendor.
		return new String[]{"subscription","extra_asus_dial_use_dualsim"};
	}
	
	@Override
	protected Object getMSimTelephonyManager(int slotId) {
		// Slot 1 asks for get2ndTm; other slots try getDefault first. If that throws, get2ndTm is
		// tried. If both calls fail, only the second error is reported and null is
		// returned.
		Object mTelephonyMSim = null;
		try {
			mTelephonyMSim = ReflecterHelper
				.invokeStaticMethod("android.telephony.TelephonyManager", slotId == 1 ? "get2ndTm" : "getDefault", null, null);
		} catch (Throwable e) {
			try {
				mTelephonyMSim = ReflecterHelper
					.invokeStaticMethod("android.telephony.TelephonyManager", "get2ndTm", null, null);
			} catch (Throwable e2) {
				dualExceptionCommitEvent4WDM(getClass().getSimpleName(),
					"getMSimTelephonyManager", slotId, e2,ReflecterHelper.dump("android.telephony.TelephonyManager"));
			}
		}
		return mTelephonyMSim;
	}

	@Override
	protected Object getITelephonyMSim(int slotId) {
		String msimSrviceName = "phone";
		// Only slot 1 selects "phone2". Slot 0, and any other value such as 2, uses "phone".
		if (slotId == 1){
			msimSrviceName = "phone2";
		}
		Object iTelephonyMSim = null;
		try {
			// The binder returned by ServiceManager is wrapped with ITelephony$Stub.asInterface to
			// get a callable interface object.
			Object msimService = ReflecterHelper.invokeStaticMethod(
				"android.os.ServiceManager", "getService",
					new Class[] { String.class }, new Object[] { msimSrviceName });
			
			iTelephonyMSim = ReflecterHelper.invokeStaticMethod(
				"com.android.internal.telephony.ITelephony$Stub", "asInterface",
					new Class[] { IBinder.class }, new Object[] { msimService });
		} catch (Throwable e) {
			// The dump covers both reflected classes, because either lookup may be the one that
			// failed.
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", slotId, e,
				ReflecterHelper.dump("android.os.ServiceManager")+ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		return iTelephonyMSim;
	}

	@Override
	protected Object getmMSimSmsManager(int slotId) {
		String msimSrviceName = "isms";
		// This test differs from the telephony one. Slot 2 gets "isms2" here but "phone" in
		// getITelephonyMSim.
		if (slotId > 0){
			msimSrviceName = "isms2";
		}
		Object mMSimSmsManager = null;
		try {
			Object msimService = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
						new Class[] { String.class }, new Object[] { msimSrviceName });
			mMSimSmsManager = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ISms$Stub", "asInterface",
						new Class[] { IBinder.class }, new Object[] { msimService });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", slotId,
					e,ReflecterHelper.dump("android.os.ServiceManager")+ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
		}
		return mMSimSmsManager;
	}

	@Override
	public String getLine1NumberGemini(int slotId) {
		String line1Number = null;
		Object mMSimTelephonyManager = null;
		try {
			mMSimTelephonyManager = getMSimTelephonyManager(slotId);
			// If getMSimTelephonyManager returned null, this call throws. The error is caught
			// below, reported, and null is returned.
			line1Number = ((TelephonyManager)mMSimTelephonyManager).getLine1Number();
			
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),
					"getLine1NumberGemini", slotId, e, ReflecterHelper.dump(mMSimTelephonyManager));
		}
		return line1Number;
	}

	@Override
	protected String getSubscriberId(Object iTelephonyMSim, int slotId) {
		Object mMSimTelephonyManager = null;
		String iSubscriberId = null;
		try {
			mMSimTelephonyManager = getMSimTelephonyManager(slotId);
			iSubscriberId = ((TelephonyManager)mMSimTelephonyManager).getSubscriberId();
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", slotId, e,
					ReflecterHelper.dump(mMSimTelephonyManager));
		}
		return iSubscriberId;
	}
	
	@Override
	protected Intent getCallIntent(String uri, int slotId) {
		Intent intent = super.getCallIntent(uri, slotId);
		// The extra holds the string "true", not a boolean.
		intent.putExtra("Bluetooth", "true");
		return intent;
	}
}
