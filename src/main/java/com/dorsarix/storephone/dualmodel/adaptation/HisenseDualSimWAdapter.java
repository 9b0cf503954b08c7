/*
 * Reaches this handset's dual-SIM telephony and SMS objects by reflection. The
 * MSimTelephonyManager and MSimSmsManager singletons come from their static getDefault, and the
 * "phone_msim" system service binder is wrapped as ITelephonyMSim. Per-slot reads pass the slot as
 * an int argument to reflective calls. Each failed reflective step is reported through
 * dualExceptionCommitEvent4WDM with a dump of the class involved, and the method returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

import pnf.this_.object.does.not.Exist;

/**
 *海信W双卡手机适配
 * */

public class HisenseDualSimWAdapter extends BaseDualSimAdapter {
	/**
	 * Supplies only the lowercase "subscription" key, where the KTouch adapter offers four
	 * spellings.
	 */
	@Override
	protected String[] getCallActionParams() {
		Exist.b(Exist.a() ? 1 : 0);
		return new String[] { "subscription" };
	}
	@Override
	protected Object getMSimTelephonyManager(int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		Object msmgr = null;
		try {
			// getDefault takes no arguments, so both the parameter-type array and the argument
			// array are null.
			msmgr = ReflecterHelper.invokeStaticMethod(
					"android.telephony.MSimTelephonyManager", "getDefault",
					null, null);
		} catch (Throwable e) {
			// The report carries the adapter's simple name, this method's name, the slot, the
			// throwable and a dump of the looked-up class; msmgr stays null.
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getMSimTelephonyManager", slotId, e,
					ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
		}
		return msmgr;
	}
	@Override
	protected Object getITelephonyMSim(int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		Object msim = null;
		Object smsService = null;
		try {
			// This takes two steps. The raw binder registered as "phone_msim" is fetched first,
			// and then asInterface wraps it. The IBinder.class signature must match asInterface's
			// declared parameter for the lookup to succeed.
			smsService = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class },
					new Object[] { "phone_msim" });
			msim = ReflecterHelper
					.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub", 
							"asInterface",
							new Class[] { IBinder.class },
							new Object[] { smsService });
		} catch (Throwable e) {
			// If either step throws, msim stays null. Both classes are dumped because the report
			// does not record which step failed.
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getITelephonyMSim", slotId, e,
					ReflecterHelper.dump("android.os.ServiceManager")+ 
					ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
		}
		return msim;
	}
	@Override
	protected Object getmMSimSmsManager(int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		Object msimSmsManager = null;
		try {
			msimSmsManager = ReflecterHelper.invokeStaticMethod(
					"android.telephony.MSimSmsManager", "getDefault", null,
					null);
		} catch (Throwable ex) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getmMSimSmsManager", slotId,ex,ReflecterHelper.dump("android.telephony.MSimSmsManager"));
		}
		return msimSmsManager;
	}
	@Override
	protected String getSubscriberId(Object mtelephony, int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		String ret = null;
		try {
			// The slot is boxed into a one-element array. For example, slot 1 becomes {Integer 1}
			// and, with the int.class signature, resolves getSubscriberId(int).
			Object[] objSlotId = new Object[1];
			objSlotId[0] = slotId;
			ret = (String) ReflecterHelper.invokeMethod(mtelephony,
					"getSubscriberId", new Class[] { int.class }, objSlotId);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getSubscriberId", slotId, e,ReflecterHelper.dump(mtelephony));
		}
		return ret;
	}
	@Override
	public String getLine1NumberGemini(int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		String ret = null;
		Object msmgr = null;
		try {
			// msmgr is declared outside the try so the catch can dump whatever the lookup
			// produced.
			msmgr = getMSimTelephonyManager(slotId);
			Object[] objSlotId = new Object[1];
			objSlotId[0] = slotId;
			ret = (String) ReflecterHelper.invokeMethod(msmgr,
					"getLine1Number", new Class[] { int.class }, objSlotId);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getLine1NumberGemini", slotId, e,ReflecterHelper.dump(msmgr));
		}
		return ret;
	}
}
