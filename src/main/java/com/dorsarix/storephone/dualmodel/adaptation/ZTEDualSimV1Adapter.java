/*
 * Implements the base dual-SIM hooks over an MSim-style telephony stack, reached entirely through
 * reflection. MSimTelephonyManager.getDefault and MSimSmsManager.getDefault supply the manager
 * objects, and the "phone_msim" binder wrapped by ITelephonyMSim$Stub supplies the telephony
 * interface. The line number and subscriber ID are read through int-argument overloads, with the
 * slot index passed unchanged. Each reflective lookup catches any Throwable, reports it through
 * dualExceptionCommitEvent4WDM with a dump of the target, and returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class ZTEDualSimV1Adapter extends BaseDualSimAdapter {

	@Override
	protected String[] getCallActionParams() {
		// Names "subscription" as the single call-action parameter for the base adapter's call
		// handling.
		return new String[] {"subscription"};
	}

	@Override
	protected Object getMSimTelephonyManager(int gemini) {
		Object invoke = null;
		try{
			// getDefault is static and takes no parameters, so null types and arguments are
			// passed; gemini is used only in the error report.
			invoke = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", gemini, e, ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
		}
		return invoke;
	}

	@Override
	protected Object getITelephonyMSim(int gemini) {
		Object invoke = null;
		try{
			// The same "phone_msim" binder serves both slots; the slot is chosen later through the
			// int argument of each query.
			Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[]{String.class}, new Object[]{"phone_msim"});
			invoke = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub", "asInterface", new Class[]{IBinder.class}, new Object[]{iBinder});
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", gemini, e, 
					ReflecterHelper.dump("android.os.ServiceManager")+
					ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
		}
		return invoke;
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
			// The manager is fetched anew on every call rather than cached. The slot index goes
			// straight through, so slot 0 reads getLine1Number(0).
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
			// The telephony object is supplied by the caller rather than fetched here, and the
			// slot index is passed through unchanged.
			subScriberId = (String)ReflecterHelper.invokeMethod(iTelephonyMSim, "getSubscriberId", types, args);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", gemini, e, ReflecterHelper.dump(iTelephonyMSim));
		}
		return subScriberId;
	}
}
