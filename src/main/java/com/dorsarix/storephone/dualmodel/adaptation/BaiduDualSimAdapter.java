/*
 * Dual-SIM adapter for MSim-style telephony classes, all reached through ReflecterHelper. The
 * telephony manager, the "phone_msim" service and the SMS manager are the same object for every
 * slot. The slot only selects the SIM when it is passed as an int argument to getSubscriberId and
 * getLine1Number. Each reflective failure is reported through dualExceptionCommitEvent4WDM with a
 * dump, and the method then returns null. Call intents from the base class get a "Bluetooth"
 * extra.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class BaiduDualSimAdapter extends BaseDualSimAdapter {

	@Override
	protected String[] getCallActionParams() {
		return new String[]{"subscription"};
	}
	
	@Override
	protected Object getMSimTelephonyManager(int slotId) {
		// slotId does not affect the lookup. It is passed only to the error report.
		Object mTelephonyMSim = null;
		try {
			mTelephonyMSim = ReflecterHelper
				.invokeStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),
					"getMSimTelephonyManager", slotId, e,ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
		}
		return mTelephonyMSim;
	}

	@Override
	protected Object getITelephonyMSim(int slotId) {
		Object iTelephonyMSim = null;
		try {
			// The single "phone_msim" service covers both SIMs, so slotId is not used to pick the
			// service.
			Object msimService = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
						new Class[] { String.class }, new Object[] { "phone_msim" });
			
			iTelephonyMSim = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ITelephonyMSim$Stub", "asInterface",
						new Class[] { IBinder.class }, new Object[] { msimService });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", slotId, e,
				ReflecterHelper.dump("android.os.ServiceManager")+ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
		}
		return iTelephonyMSim;
	}

	@Override
	protected Object getmMSimSmsManager(int slotId) {
		Object mMSimSmsManager = null;
		try {
			mMSimSmsManager = ReflecterHelper
				.invokeStaticMethod("android.telephony.MSimSmsManager", "getDefault", null, null);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", slotId,
				e,ReflecterHelper.dump("android.telephony.MSimSmsManager"));
		}
		return mMSimSmsManager;
	}

	
	@Override
	protected String getSubscriberId(Object iTelephonyMsim, int slotId) {
		String iSubscriberId = null;
		try {
			// The slot index goes to the service as its int argument. A null iTelephonyMsim makes
			// the call throw, and the result is then null.
			iSubscriberId = (String) ReflecterHelper.invokeMethod(iTelephonyMsim, "getSubscriberId",
					new Class[] { int.class }, new Object[] { slotId });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", slotId, e,
					ReflecterHelper.dump(iTelephonyMsim));
		}
		return iSubscriberId;
	}
	
	@Override
	public String getLine1NumberGemini(int slot) {
		Object telephonyNrg = null;
		String line1Number = null;
		try {
			telephonyNrg = getMSimTelephonyManager(slot);
			// The manager is fetched again on each call, and the slot is passed to
			// getLine1Number(int) instead of picking a manager.
			line1Number = (String) ReflecterHelper.invokeMethod(telephonyNrg, "getLine1Number",
					new Class[] { int.class }, new Object[] { slot });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),
					"getLine1NumberGemini", slot, e, ReflecterHelper.dump(telephonyNrg));
		}
		return line1Number;
	}

	@Override
	protected Intent getCallIntent(String uri, int slotId) {
		Intent intent = super.getCallIntent(uri, slotId);
		// Adds the string "true" under "Bluetooth" to the intent built by the base class.
		intent.putExtra("Bluetooth", "true");
		return intent;
	}
}
