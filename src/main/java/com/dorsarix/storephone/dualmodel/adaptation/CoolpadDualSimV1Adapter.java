/*
 * Targets devices that expose android.telephony.MSimTelephonyManager and the phone_msim
 * ITelephonyMSim service, both reached by reflection. Unlike CoolpadDualSimAdapter, it passes slot
 * indices unchanged to getLine1Number(int) and getSubscriberId(int). Each lookup catches any
 * Throwable, hands the details and a ReflecterHelper dump to dualExceptionCommitEvent4WDM, and
 * returns null. Call intents built by the base class get an extra Bluetooth flag.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * yulong系大双卡版本适配
 *
 */
public class CoolpadDualSimV1Adapter extends BaseDualSimAdapter {

	@Override
	protected String[] getCallActionParams() {
		// Returns the two case variants "Subscription" and "subscription" for the base class to
		// use when building call actions.
		return new String[]{"Subscription", "subscription"};
	}

	@Override
	protected Object getMSimTelephonyManager(int simId) {
		Object mMSimTelephonyManager = null;
		
		try {
			// MSimTelephonyManager.getDefault() is static and does not depend on the slot; simId
			// is used only in the failure report.
			mMSimTelephonyManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager","getDefault", null, null);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getMSimTelephonyManager",simId,e,ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
		}
		
		return mMSimTelephonyManager;
	}

	@Override
	protected Object getITelephonyMSim(int simId) {
		Object iTelephonyMSim = null;
		
		try {
			// The multi-SIM binder is looked up under "phone_msim" rather than "phone", and is
			// then converted with ITelephonyMSim$Stub.asInterface.
			Object iPhone = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", 
					"getService", new Class[]{String.class}, new Object[]{"phone_msim"});
			iTelephonyMSim = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub", 
					 "asInterface", new Class[]{IBinder.class}, new Object[]{iPhone});
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getITelephonyMSim",simId,e,ReflecterHelper.dump("android.os.ServiceManager")+ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
		}
		
		return iTelephonyMSim;
	}

	@Override
	protected Object getmMSimSmsManager(int simId) {
		Object mMSimSmsManager = null;
		try {
			// The SMS lookup makes the same MSimTelephonyManager.getDefault() call as
			// getMSimTelephonyManager, rather than resolving a separate SMS class.
			mMSimSmsManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager","getDefault", null, null);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getmMSimSmsManager",simId,e,ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
		}
		
		return mMSimSmsManager;
	}

	@Override
	public String getLine1NumberGemini(int simId) {
		String line1Number = null;
		
		Object mMSimTelephonyManager = null;
		try {
			mMSimTelephonyManager = getMSimTelephonyManager(simId);
			// simId is passed as it is, so slot 0 calls getLine1Number(0). If the reflective call
			// throws, the catch reports it and null is returned.
			Object[] mParameterValues = new Object[]{simId};
			line1Number = (String) ReflecterHelper.invokeMethod(mMSimTelephonyManager, "getLine1Number", new Class[]{int.class}, mParameterValues);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getLine1NumberGemini",simId,e,ReflecterHelper.dump(mMSimTelephonyManager));
		}
		
		return line1Number;
	}

	@Override
	protected String getSubscriberId(Object mMsimTelephonyManager, int simId) {
		String subscriberId = null;
		try {
			Object[] mParameterValues = new Object[]{simId};
			subscriberId = (String) ReflecterHelper.invokeMethod(mMsimTelephonyManager, "getSubscriberId", new Class[]{int.class}, mParameterValues);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getSubscriberId",simId,e,ReflecterHelper.dump(mMsimTelephonyManager));
		}
		
		return subscriberId;
	}

	@Override
	protected Intent getCallIntent(String phoneNumber, int simId) {
		Intent intent = super.getCallIntent(phoneNumber, simId);
		// Adds Bluetooth as the string "true", not as a boolean extra, to whatever intent the base
		// class builds.
		intent.putExtra("Bluetooth", "true");
		return intent;
	}
}
