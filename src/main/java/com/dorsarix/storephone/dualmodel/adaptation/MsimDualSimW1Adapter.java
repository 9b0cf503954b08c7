/*
 * Adapts dual-SIM calls for devices with the MSim API in the same way as the plain MSim adapter.
 * Shared managers come from static getDefault() calls, and the slot is passed as an int argument.
 * There are two differences. ITelephony is resolved only through the ITelephonyMSim stub, with no
 * fallback. Call intents also carry a "netmode" value chosen by slot. Failures are reported
 * through dualExceptionCommitEvent4WDM and give null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * MSim双卡API适配，拨号时附带网络类型
 */
public class MsimDualSimW1Adapter extends BaseDualSimAdapter {

	public MsimDualSimW1Adapter() {
	}

	@Override
	protected String[] getCallActionParams() {
		// "subscription" is the call-action parameter name passed back to the base adapter.
		return new String[] { "subscription" };
	}

	@Override
	protected Object getMSimTelephonyManager(final int side) {
		Object manager = null;
		try {
			// A no-arg static getDefault() call, so the result does not depend on side.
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

	@Override
	protected Object getmMSimSmsManager(final int side) {
		Object smsManager = null;
		try {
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
			// The side value selects the SIM as the int argument of getSubscriberId.
			subscriberId = (String) ReflecterHelper.invokeMethod(manager,
					"getSubscriberId", new Class[] { int.class },
					new Object[] { side });

		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getSubscriberId", side, e, ReflecterHelper.dump(manager));
		}
		return subscriberId;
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

			// Only the ITelephonyMSim stub is tried. If it is missing, the failure is reported and
			// null is returned.
			iTelephonyMSim = ReflecterHelper
					.invokeStaticMethod(
							"com.android.internal.telephony.ITelephonyMSim$Stub",
							"asInterface", new Class[] { IBinder.class },
							new Object[] { iBinder });

		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getITelephonyMSim", side, e,
					ReflecterHelper.dump("android.os.ServiceManager")
							+ ReflecterHelper
									.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));

		}

		return iTelephonyMSim;
	}

	@Override
	public String getLine1NumberGemini(final int side) {
		String line1Number = null;
		Object manager = null;
		try {
			manager = getMSimTelephonyManager(side);
			// The shared manager receives the slot as the int argument of getLine1Number.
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
		intent.putExtra("Bluetooth", "true");
		// Side 0 maps to "nettype2" and side 1 to "nettype1", in crossed order. Any other side,
		// such as -1, gets only the Bluetooth extra.
		if (side == 0) {
			intent.putExtra("netmode", "nettype2");
		} else if (side == 1) {
			intent.putExtra("netmode", "nettype1");
		}
		return intent;
	}
}
