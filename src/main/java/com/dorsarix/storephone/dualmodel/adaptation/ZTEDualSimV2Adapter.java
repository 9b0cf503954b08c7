/*
 * Answers the base adapter's dual-SIM queries by reflecting into MSim-style hidden APIs. Manager
 * objects come from the static getDefault of MSimTelephonyManager and MSimSmsManager, and the
 * telephony interface comes from the "phone_msim" service binder wrapped by ITelephonyMSim$Stub.
 * Line number and subscriber ID lookups pass the slot index unchanged to int overloads, so slot 1
 * reads index 1. Call intents are built with "subscription" as the call-action parameter name. Any
 * Throwable in a lookup is reported through dualExceptionCommitEvent4WDM with a dump of the
 * reflected target, and the lookup returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class ZTEDualSimV2Adapter extends BaseDualSimAdapter {

	@Override
	protected String[] getCallActionParams() {
		return new String[] {"subscription"};
	}

	@Override
	protected Object getMSimTelephonyManager(int gemini) {
		Object mMsimTelephonyManager = null;
		try{
			 // No parameters are needed, so null types and arguments are passed. The slot only
			 // labels a failure report.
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
			// The binder is looked up by name and then converted to a proxy through the stub's
			// asInterface. One service covers both slots.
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
			// The manager is looked up again on each call. If that lookup fails, it has already
			// reported its own error, and this call may report a second one.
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
			// The caller provides the telephony object. For example, slot 0 issues
			// getSubscriberId(0) on it.
			subScriberId = (String)ReflecterHelper.invokeMethod(iTelephonyMSim, "getSubscriberId", types, args);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", gemini, e, ReflecterHelper.dump(iTelephonyMSim));
		}
		return subScriberId;
	}

}
