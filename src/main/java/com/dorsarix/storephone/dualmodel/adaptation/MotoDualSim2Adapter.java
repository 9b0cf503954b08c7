/*
 * Adapts dual SIM operations to a second family of Motorola MSim devices through reflection on
 * hidden telephony classes. getMSimTelephonyManager yields MSimTelephonyManager.getDefault(),
 * which getLine1NumberGemini queries with getLine1Number(slot). getSubscriberId calls
 * getSubscriberId(slot) on a manager supplied by the caller. ITelephonyMSim is bound from
 * "phone_msim" and SMS goes through MSimSmsManager.getDefault(). Every lookup makes one attempt
 * and, on any throwable, logs through dualExceptionCommitEvent4WDM and returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class MotoDualSim2Adapter extends BaseDualSimAdapter {

	/**
	 * Replaces the base class's list with the single name "subscription".
	 */
	@Override
	protected String[] getCallActionParams() {
		String[] params = new String[]{"subscription"};
		return params;
	}

	@Override
	protected Object getMSimTelephonyManager(int slot) {
		Object mSimTelepMangre = null;
		try{
			// There is no fallback to TelephonyManager, so a missing MSim class leaves the result
			// null after logging.
			mSimTelepMangre = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
		}catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", slot, e, ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
			mSimTelepMangre = null;
		}
		return mSimTelepMangre;
	}

	@Override
	protected Object getITelephonyMSim(int slot) {
		Object iTelephony = null;
		try{
			// Binds the ITelephonyMSim stub of the "phone_msim" service. A failure in either
			// reflective step is logged with dumps of both classes.
			Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[]{String.class}, new Object[]{"phone_msim"});
			iTelephony = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub", "asInterface", new Class[]{IBinder.class}, new Object[]{iBinder});
		}catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", slot, e, ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
		}
		return iTelephony;
	}

	@Override
	protected Object getmMSimSmsManager(int slot) {
		Object smsManager = null;
		try{
			smsManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimSmsManager", "getDefault", null, null);
		}catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", slot, e, ReflecterHelper.dump("android.telephony.MSimSmsManager"));
		}
		return smsManager;
	}

	@Override
	protected String getSubscriberId(Object mSimTelepMangre, int slot) {
		String subscriberId = null;
		try{
			// The cast assumes the reflected method returns a String. A failure is logged with a
			// dump of the given manager and yields null.
			subscriberId = (String) ReflecterHelper.invokeMethod(mSimTelepMangre, "getSubscriberId", new Class[]{int.class}, new Object[]{slot});
		}catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", slot, e, ReflecterHelper.dump(mSimTelepMangre));
			subscriberId = null;
		}
		return subscriberId;
	}

	@Override
	public String getLine1NumberGemini(int slot) {
		Object mSimTelepMangre = null;
		String number = null;
		try{
			// The manager is fetched first so its dump can be logged if getLine1Number fails.
			mSimTelepMangre = getMSimTelephonyManager(slot);
			number = (String) ReflecterHelper.invokeMethod(mSimTelepMangre, "getLine1Number", new Class[]{int.class}, new Object[]{slot});
		}catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini", slot, e, ReflecterHelper.dump(mSimTelepMangre));
			number = null;
		}
		return number;
	}
}
