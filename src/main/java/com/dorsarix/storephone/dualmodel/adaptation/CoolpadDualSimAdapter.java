/*
 * Resolves the yulong CP telephony and SMS objects for a SIM slot through reflection, and uses
 * them to read the line number and subscriber ID. Both reads pass slot+1 to the CP manager
 * methods. getLine1NumberGemini fetches its own manager through getMSimTelephonyManager, while
 * getSubscriberId works on a manager passed in by the caller. Each lookup catches any Throwable,
 * hands the class name, method name, slot, error and a ReflecterHelper dump to
 * dualExceptionCommitEvent4WDM, and returns null. getCallIntent adds a netmode extra for each slot
 * on top of the intent the base class builds.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * yulong系大双卡版本适配
 */
public class CoolpadDualSimAdapter extends BaseDualSimAdapter {

	/**
	 * Returns an empty array, so this adapter supplies no call action parameters to the base
	 * class.
	 */
	@Override
	protected String[] getCallActionParams() {
		return new String[]{};
	}
	@Override
	protected Object getMSimTelephonyManager(int simId) {
		Object mMSimTelephonyManager = null;
		try {
			 // The static CPTelephonyManager.getDefault() takes no parameter types or arguments,
			 // so both slots get the same object; simId only appears in the failure report.
			 mMSimTelephonyManager = ReflecterHelper.invokeStaticMethod("com.yulong.android.telephony.CPTelephonyManager",
					"getDefault", null, null);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getMSimTelephonyManager",simId,e,ReflecterHelper.dump("com.yulong.android.telephony.CPTelephonyManager"));
		}
		
		return mMSimTelephonyManager;
	}

	@Override
	protected Object getITelephonyMSim(int simId) {
		Object iTelephonyMSim = null;
		String phoneStr = "phone";
		try {
			// The binder registered under "phone" is wrapped by ITelephony$Stub.asInterface; if
			// getService throws, asInterface is never reached and null is returned.
			Object iPhone = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", 
					"getService", new Class[]{String.class}, new Object[]{phoneStr});
			iTelephonyMSim = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub", 
					"asInterface", new Class[]{IBinder.class}, new Object[]{iPhone});
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getITelephonyMSim",simId,e,ReflecterHelper.dump("android.os.ServiceManager")+ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		
		return iTelephonyMSim;
	}

	@Override
	protected Object getmMSimSmsManager(int simId) {
		Object mMSimSmsManager = null;
		try {
			mMSimSmsManager = ReflecterHelper.invokeStaticMethod("com.yulong.android.telephony.CPSmsManager", "getDefault", null, null);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getmMSimSmsManager",simId,e,ReflecterHelper.dump("com.yulong.android.telephony.CPSmsManager"));
		}
		
		return mMSimSmsManager;
	}

	@Override
	public String getLine1NumberGemini(int simId) {
		String line1Number = null;
		Object mMSimTelephonyManager = null;
		try {
			mMSimTelephonyManager = getMSimTelephonyManager(simId);
			// Slot indices are shifted up by one: simId 0 calls getDualLine1Number(1) and simId 1
			// calls getDualLine1Number(2).
			Object[] mParameterValues = new Object[]{simId+1};
			line1Number = (String) ReflecterHelper.invokeMethod(mMSimTelephonyManager, "getDualLine1Number", new Class[]{int.class}, mParameterValues);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getLine1NumberGemini",simId,e,ReflecterHelper.dump(mMSimTelephonyManager));
		}
		
		return line1Number;
	}

	@Override
	protected String getSubscriberId(Object mMsimTelephonyManager, int simId) {
		String subscriberId = null;
		try {
			// This uses the same +1 shift as getLine1NumberGemini, so the manager passed in must
			// expose getDualSubscriberId(int).
			Object[] mParameterValues = new Object[]{simId+1};
			subscriberId = (String) ReflecterHelper.invokeMethod(mMsimTelephonyManager, "getDualSubscriberId", new Class[]{int.class}, mParameterValues);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getSubscriberId",simId,e,ReflecterHelper.dump(mMsimTelephonyManager));
		}
		
		return subscriberId;
	}
	@Override
	protected Intent getCallIntent(String phoneNumber, int simId) {
		Intent intent = super.getCallIntent(phoneNumber, simId);
		// The mapping is crossed over: slot 0 gets netmode nettype2 and slot 1 gets nettype1. Any
		// other simId leaves the base intent unchanged.
		if(simId == 0) {
			intent.putExtra("netmode", "nettype2");
		} else if(simId == 1) {
			intent.putExtra("netmode", "nettype1");
		}
		return intent;
	}
}
