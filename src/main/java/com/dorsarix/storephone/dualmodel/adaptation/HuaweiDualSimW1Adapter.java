/*
 * Gives reflective access to this handset's dual-SIM objects. The MSimTelephonyManager and
 * MSimSmsManager singletons are obtained through getDefault, and the "phone_msim" binder is
 * wrapped by ITelephonyMSim$Stub. Slot-specific reads call int-taking methods on those objects.
 * Any throwable from a reflective step is reported with a class dump, and the method returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

import pnf.this_.object.does.not.Exist;

/**
 *华为W1双卡手机适配
 * */

public class HuaweiDualSimW1Adapter extends BaseDualSimAdapter {
	/**
	 * Returns a single lowercase extra key, "subscription".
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
			// Passing null for both the parameter types and the arguments selects the no-argument
			// static getDefault.
			msmgr = ReflecterHelper.invokeStaticMethod(
					"android.telephony.MSimTelephonyManager", "getDefault",
					null, null);
		} catch (Throwable e) {
			// After reporting, the method falls through and returns the still-null msmgr.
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
			// The binder named "phone_msim" is looked up through the ServiceManager's static
			// getService(String), then converted by ITelephonyMSim$Stub.asInterface(IBinder).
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
			// A failure in either lookup leaves msim null; the dump concatenates both classes'
			// output.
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
	public String getLine1NumberGemini(int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		String ret = null;
		Object msmgr = null;
		try {
			// The manager lookup sits inside this try, so a failure in the lookup or in
			// getLine1Number lands in the same catch.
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
	@Override
	protected String getSubscriberId(Object mtelephony, int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		String ret = null;
		try {
			// With slotId 0, the call becomes getSubscriberId(int) with argument Integer 0. The
			// int.class entry makes the lookup match a primitive parameter rather than Integer.
			Object[] objSlotId = new Object[1];
			objSlotId[0] = slotId;
			ret = (String) ReflecterHelper.invokeMethod(mtelephony,
					"getSubscriberId", new Class[] { int.class }, objSlotId);
		} catch (Throwable e) {
			// mtelephony is supplied by the caller, so its own class is what gets dumped.
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getSubscriberId", slotId, e,ReflecterHelper.dump(mtelephony));
		}
		return ret;
	}
}
