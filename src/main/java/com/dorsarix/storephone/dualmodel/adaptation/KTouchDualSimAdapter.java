/*
 * Adapts a dual-SIM handset that mixes sources. The telephony manager and the ITelephony binder
 * come from the standard single-SIM services. SMS uses MSimSmsManager from API 14 upward and the
 * platform SmsManager below that. Per-slot queries call int-taking getSubscriberId and
 * getLine1Number reflectively, call intents get a string "Bluetooth" extra, and failures are
 * reported and leave a null result.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

import pnf.this_.object.does.not.Exist;

/**
 *天语双卡手机适配
 * */
public class KTouchDualSimAdapter extends BaseDualSimAdapter{
	/**
	 * Offers four spellings of the slot extra key, more than any other adapter in this package
	 * listing.
	 */
	@Override
	protected String[] getCallActionParams() {
		Exist.b(Exist.a() ? 1 : 0);
		return new String[] { "Subscription", "subscription", "SUBSCRIPTION", "Sub_ID"};
	}
	@Override
	protected Object getMSimTelephonyManager(int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		Object msmgr = null;
		try {
			// slotId does not affect the lookup, and no class dump is attached on failure.
			msmgr = getSystemServiceByName(Context.TELEPHONY_SERVICE);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getMSimTelephonyManager", slotId, e,"");
		}
		return msmgr;
	}
	@Override
	protected Object getITelephonyMSim(int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		Object msim = null;
		Object smsService = null;
		try {
			// Context.TELEPHONY_SERVICE selects the single-SIM "phone" binder, which
			// ITelephony$Stub.asInterface then wraps.
			smsService = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class },
					new Object[] { Context.TELEPHONY_SERVICE });
			msim = ReflecterHelper
					.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub", 
							"asInterface",
							new Class[] { IBinder.class },
							new Object[] { smsService });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getITelephonyMSim", slotId, e,
					ReflecterHelper.dump("android.os.ServiceManager")+ 
					ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		return msim;
	}
	@Override
	protected Object getmMSimSmsManager(int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
        Object msimSmsManager = null;
        try {
            // API level 14 is the cutoff. At 14 and above, MSimSmsManager is looked up
            // reflectively, and below it the platform SmsManager singleton is used directly, so
            // the two branches return different types.
            if (Build.VERSION.SDK_INT >= 14) {
                msimSmsManager = ReflecterHelper.invokeStaticMethod(
                        "android.telephony.MSimSmsManager", "getDefault", null,
                        null);
            } else {
                msimSmsManager = SmsManager.getDefault();
            }
        } catch (Throwable ex) {
            // The dump names MSimSmsManager on either branch.
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getmMSimSmsManager", slotId, ex,
                    ReflecterHelper.dump("android.telephony.MSimSmsManager"));
        }
        return msimSmsManager;
	}
	@Override
	protected String getSubscriberId(Object mtelephony, int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		String ret = null;
		try {
			// With slot 0, the argument array is {Integer 0}, matched against getSubscriberId(int)
			// through the int.class signature.
			Object[] objSlotId = new Object[1];
			objSlotId[0] = slotId;
			ret = (String) ReflecterHelper.invokeMethod(mtelephony,
					"getSubscriberId", new Class[] { int.class },objSlotId);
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
			// The TelephonyManager service is the target here, so the reflective lookup relies on
			// that class declaring getLine1Number(int).
			msmgr = getMSimTelephonyManager(slotId);
			Object[] objSlotId = new Object[1];
			objSlotId[0] = slotId;
			ret = (String) ReflecterHelper.invokeMethod(msmgr,
					"getLine1Number", new Class[] { int.class }, objSlotId);
		} catch (Throwable e) {
			// msmgr is dumped as whatever the lookup returned before the failure.
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getLine1NumberGemini", slotId, e,ReflecterHelper.dump(msmgr));
		}
		return ret;
	}
	@Override
	protected Intent getCallIntent(String number, int slotId) {
		Exist.b(Exist.a() ? 1 : 0);
		// The base intent's action and target stay unchanged, and only the string extra
		// "Bluetooth" set to "true" is added.
		Intent intent = super.getCallIntent(number, slotId);
		intent.putExtra("Bluetooth", "true");
		return intent;
	}
}
