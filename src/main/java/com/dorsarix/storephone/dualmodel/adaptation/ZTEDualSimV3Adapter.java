/*
 * Handles dual-SIM queries through MSim-style hidden telephony classes accessed by reflection.
 * Manager objects come from MSimTelephonyManager and MSimSmsManager via their static getDefault,
 * and the telephony interface from the "phone_msim" binder. The line number and subscriber ID are
 * queried with the slot index as an int argument. Building a call intent also adds "Bluetooth" and
 * "redial" extras and writes the system setting callback_priority_enabled as 1, so each call
 * intent has a side effect on device settings. Each failure is caught, reported through
 * dualExceptionCommitEvent4WDM, and leaves the lookup's result null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class ZTEDualSimV3Adapter extends BaseDualSimAdapter {

	@Override
	protected String[] getCallActionParams() {
		return new String[] {"subscription"};
	}

	@Override
	protected Object getMSimTelephonyManager(int gemini) {
		Object mMsimTelephonyManager = null;
		try{
			 // Static getDefault with no parameters, hence the null types and arguments.
			 mMsimTelephonyManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", gemini, e, ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
		}
		return mMsimTelephonyManager;
	}

	@Override
	protected Object getITelephonyMSim(int gemini) {
		Object mITelephonyMSim = null;
		try{
			// A single named service backs every slot; its proxy is produced by the stub's
			// asInterface.
			Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[]{String.class}, new Object[]{"phone_msim"});
			mITelephonyMSim = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub", "asInterface", new Class[]{IBinder.class}, new Object[]{iBinder});
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", gemini, e, 
					ReflecterHelper.dump("android.os.ServiceManager")+
					ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
		}
		return mITelephonyMSim;
	}

	@Override
	protected Object getmMSimSmsManager(int gemini) {
		Object msimSmsManger = null;
		try{
			msimSmsManger = ReflecterHelper.invokeStaticMethod("android.telephony.MSimSmsManager", "getDefault", null, null);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", gemini, e, ReflecterHelper.dump("android.telephony.MSimSmsManager"));
		}
		return msimSmsManger;
	}

	@Override
	public String getLine1NumberGemini(int gemini) {
		String lineNumber = null;
		Object mMsimTelephonyManager = null;
		try{
			// A fresh manager lookup per call; the slot index is then passed through unchanged to
			// getLine1Number(int).
			mMsimTelephonyManager = getMSimTelephonyManager(gemini);
			Object[] args    = {gemini};
			Class<?>[] types = {int.class};
			lineNumber = (String)ReflecterHelper.invokeMethod(mMsimTelephonyManager, "getLine1Number", types, args);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini", gemini, e, ReflecterHelper.dump(mMsimTelephonyManager));
		}
		return lineNumber;
	}

	@Override
	protected String getSubscriberId(Object iTelephonyMSim, int gemini) {
		String subScriberId = null;
		try{
			Object[] args    = {gemini};
			Class<?>[] types = {int.class};
			// Queries the caller-supplied telephony object with the slot index as an int, for
			// example getSubscriberId(1) for slot 1.
			subScriberId = (String)ReflecterHelper.invokeMethod(iTelephonyMSim, "getSubscriberId", types, args);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", gemini, e, ReflecterHelper.dump(iTelephonyMSim));
		}
		return subScriberId;
	}
	
	@Override
	protected Intent getCallIntent(String number, int gemini) {
		// The base intent is extended rather than rebuilt, so whatever slot extras the base adds
		// are kept.
		Intent intent= super.getCallIntent(number,gemini);
		intent.putExtra("Bluetooth", "true");
		intent.putExtra("redial", "true");
		try{
			// Writing to Settings.System needs permission to change system settings. A refusal
			// throws and is caught here, and the intent is still returned with both extras set.
			Settings.System.putInt(mContext.getContentResolver(), "callback_priority_enabled", 1);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini", gemini, e, null);
		}
		return intent;
	}

}
