/*
 * Reads the per-slot line number and subscriber ID by reflecting the int-parameter getLine1Number
 * and getSubscriberId on the system "phone" service object, passing the slot unchanged. The
 * ITelephony binder is looked up under "phone", while SMS uses the framework default SmsManager
 * for every slot. Each lookup catches any Throwable, passes it to dualExceptionCommitEvent4WDM and
 * returns null. Call intents built by the base class get an extra Bluetooth flag.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * yulong系大双卡版本适配
 *
 */
public class CoolpadDualSimVAdapter extends BaseDualSimAdapter {

	@Override
	protected String[] getCallActionParams() {
		// Returns the same pair of case variants as CoolpadDualSimV1Adapter.
		return new String[]{"Subscription", "subscription"};
	}

	@Override
	protected Object getMSimTelephonyManager(int simId) {
		Object mMSimTelephonyManager = null;
		try {
			// Uses the base class getSystemServiceByName lookup, with an empty dump string on
			// failure.
			mMSimTelephonyManager = getSystemServiceByName("phone");
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getMSimTelephonyManager",simId,e,"");
		}
		
		return mMSimTelephonyManager;
	}

	@Override
	protected Object getITelephonyMSim(int simId) {
		Object iTelephonyMSim = null;
		
		String phoneStr = "phone";
		try {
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
			// SmsManager.getDefault() ignores simId, so both slots get the same default SMS
			// manager.
			mMSimSmsManager = SmsManager.getDefault();
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getmMSimSmsManager",simId,e,"");
		}
		
		return mMSimSmsManager;
	}

	@Override
	public String getLine1NumberGemini(int simId) {
		String line1Number = null;
		
		Object mMSimTelephonyManager = null;
		try {
			mMSimTelephonyManager = getMSimTelephonyManager(simId);
			// The int overload is found only through reflection; simId 0 calls getLine1Number(0).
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
			// Works on the manager handed in rather than fetching one, and passes the slot
			// unshifted.
			subscriberId = (String) ReflecterHelper.invokeMethod(mMsimTelephonyManager, "getSubscriberId", new Class[]{int.class}, mParameterValues);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getSubscriberId",simId,e,ReflecterHelper.dump(mMsimTelephonyManager));
		}
		
		return subscriberId;
	}

	@Override
	protected Intent getCallIntent(String phoneNumber, int simId) {
		Intent intent = super.getCallIntent(phoneNumber, simId);
		// Adds the same string-valued Bluetooth extra as CoolpadDualSimV1Adapter, on top of the
		// base class intent.
		intent.putExtra("Bluetooth", "true");
		return intent;
	}

}
