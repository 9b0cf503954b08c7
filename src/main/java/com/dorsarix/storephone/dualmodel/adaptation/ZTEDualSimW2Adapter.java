/*
 * Serves dual-SIM queries through the stock telephony classes, reached by reflection.
 * TelephonyManager.getDefault supplies the manager, the "phone" binder wrapped by ITelephony$Stub
 * supplies the telephony interface, and the "isms" binder wrapped by ISms$Stub supplies SMS
 * access. Unlike the slot-specific lookups elsewhere, these three lookups ignore the slot, which
 * reaches the platform only through the int arguments of getLine1Number and getSubscriberId. Call
 * intents use "Subscription", capitalised, as the call-action parameter name. Failures are caught,
 * reported through dualExceptionCommitEvent4WDM with a dump of the target, and return null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class ZTEDualSimW2Adapter extends BaseDualSimAdapter {

	@Override
	protected String[] getCallActionParams() {
		// The capital S makes this key distinct from the lower-case "subscription" used by the
		// MSim-based adapters.
		return new String[] {"Subscription"};
	}

	@Override
	protected Object getMSimTelephonyManager(int gemini) {
		Object invoke = null;
		try{
			// The default manager is obtained through a static getDefault call rather than from a
			// Context, so no Context is needed here.
			invoke = ReflecterHelper.invokeStaticMethod("android.telephony.TelephonyManager", "getDefault", null, null);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", gemini, e, ReflecterHelper.dump("android.telephony.TelephonyManager"));
		}
		return invoke;
	}

	@Override
	protected Object getITelephonyMSim(int gemini) {
		Object invoke = null;
		try{
			// The same "phone" service is used whatever the slot; gemini only labels an error
			// report.
			Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[]{String.class}, new Object[]{"phone"});
			invoke = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub", "asInterface", new Class[]{IBinder.class}, new Object[]{iBinder});
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", gemini, e, 
					ReflecterHelper.dump("android.os.ServiceManager")+
					ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		return invoke;
	}

	@Override
	protected Object getmMSimSmsManager(int gemini) {
		Object ismsObject = null;
		try{
			// Both slots share the "isms" service here, with no second-instance name.
			Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[]{String.class}, new Object[]{"isms"});
			ismsObject = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ISms$Stub", "asInterface", new Class[]{IBinder.class}, new Object[]{iBinder});
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", gemini, e, 
					ReflecterHelper.dump("android.os.ServiceManager")+
					ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
		}
		return ismsObject;
	}

	@Override
	public String getLine1NumberGemini(int gemini) {
		String lineNumber = null;
		Object mMsimTelephonyManager = null;
		try{
			mMsimTelephonyManager = getMSimTelephonyManager(gemini);
			// Slot selection happens here, through the int overload; for example, slot 1 calls
			// getLine1Number(1) on the default manager.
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
			// The slot index reaches the caller-supplied telephony object unchanged as the int
			// argument.
			subScriberId = (String)ReflecterHelper.invokeMethod(iTelephonyMSim, "getSubscriberId", types, args);
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", gemini, e, ReflecterHelper.dump(iTelephonyMSim));
		}
		return subScriberId;
	}
}
