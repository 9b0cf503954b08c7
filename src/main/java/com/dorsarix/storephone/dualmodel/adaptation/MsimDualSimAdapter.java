/*
 * Adapts dual-SIM calls for devices with the MSim API. The telephony and SMS managers come from
 * static getDefault() calls, so one shared instance serves both slots. The side value is passed as
 * the int argument to getSubscriberId and getLine1Number, and is otherwise used only in error
 * reports. The ITelephony interface comes from the "phone_msim" service, first through the
 * ITelephonyMSim stub and then through the plain ITelephony stub. Failures are reported through
 * dualExceptionCommitEvent4WDM and yield null. Every call intent carries a "Bluetooth" extra.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * MSim双卡API适配
 */
public class MsimDualSimAdapter extends BaseDualSimAdapter {

	public MsimDualSimAdapter() {
	}

	@Override
	protected String[] getCallActionParams() {
		// The base adapter receives "subscription" as the call-action parameter name for this API.
		return new String[] { "subscription" };
	}

	@Override
	protected Object getMSimTelephonyManager(final int side) {
		Object manager = null;
		try {
			// Null parameter types and arguments make this a no-arg static call. The same manager
			// is returned for every side.
			manager = ReflecterHelper.invokeStaticMethod(
					"android.telephony.MSimTelephonyManager", "getDefault",
					null, null);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getMSimTelephonyManager", side, e,
					ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
		}
		return manager;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object getITelephonyMSim(final int side) {
		Object iTelephonyMSim = null;

		try {
			Object iBinder = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class },
					new Object[] { "phone_msim" });

			iTelephonyMSim = ReflecterHelper
					.invokeStaticMethod(
							"com.android.internal.telephony.ITelephonyMSim$Stub",
							"asInterface", new Class[] { IBinder.class },
							new Object[] { iBinder });

		} catch (Throwable e) {
			// The first failure is reported before the fallback runs, so a device lacking
			// ITelephonyMSim leaves a record even if the fallback succeeds.
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getITelephonyMSim", side, e,
					ReflecterHelper.dump("android.os.ServiceManager")
							+ ReflecterHelper
									.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));

			// The fallback fetches the same "phone_msim" binder again but wraps it with the
			// ITelephony stub. If this also throws, both failures are reported and null is
			// returned.
			try {
				// 没有ITelephonyMSim时，改用ITelephony$Stub获取phone_msim服务
				Object iBinder = ReflecterHelper.invokeStaticMethod(
						"android.os.ServiceManager", "getService",
						new Class[] { String.class },
						new Object[] { "phone_msim" });

				iTelephonyMSim = ReflecterHelper
						.invokeStaticMethod(
								"com.android.internal.telephony.ITelephony$Stub",
								"asInterface", new Class[] { IBinder.class },
								new Object[] { iBinder });

			} catch (Throwable ex) {
				dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
						"getITelephonyMSim", side, ex,
						ReflecterHelper.dump("android.os.ServiceManager")
								+ ReflecterHelper
										.dump("com.android.internal.telephony.ITelephony$Stub"));
			}
		}

		return iTelephonyMSim;
	}

	@Override
	protected Object getmMSimSmsManager(final int side) {
		Object smsManager = null;
		try {
			// Like the telephony manager, this ignores side apart from the error report.
			smsManager = ReflecterHelper.invokeStaticMethod(
					"android.telephony.MSimSmsManager", "getDefault", null,
					null);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getmMSimSmsManager", side, e,
					ReflecterHelper.dump("android.telephony.MSimSmsManager"));
		}
		return smsManager;
	}

	@Override
	protected String getSubscriberId(final Object manager, final int side) {
		String subscriberId = null;
		try {
			// The side goes in as the int argument of getSubscriberId. A Throwable from the call
			// leaves null.
			subscriberId = (String) ReflecterHelper.invokeMethod(manager,
					"getSubscriberId", new Class[] { int.class },
					new Object[] { side });

		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getSubscriberId", side, e, ReflecterHelper.dump(manager));
		}
		return subscriberId;
	}

	@Override
	public String getLine1NumberGemini(final int side) {
		String line1Number = null;
		Object manager = null;
		try {
			// This is the shared default manager, so the slot is chosen only by the int passed to
			// getLine1Number.
			manager = getMSimTelephonyManager(side);
			line1Number = (String) ReflecterHelper.invokeMethod(manager,
					"getLine1Number", new Class[] { int.class },
					new Object[] { side });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getLine1NumberGemini", side, e,
					ReflecterHelper.dump(manager));
		}
		return line1Number;
	}

	@Override
	protected Intent getCallIntent(String number, int side) {
		Intent intent = super.getCallIntent(number, side);
		// The extra is added for every side, including -1.
		intent.putExtra("Bluetooth", "true");
		return intent;
	}
}
