/*
 * Adapts dual-SIM calls for Samsung dual-standby devices. The telephony manager comes from
 * MultiSimTelephonyManager.getDefault(0), and slot-specific data is read from it through the
 * Ds-suffixed methods, which take the side as an int. The binder services are chosen per slot by
 * name: "phone" or "phone2" and "isms" or "isms2". getCallIntent attaches the SIM as a
 * PhoneConstants$SimId enum constant, which getSimCardID looks up by reflection. Every failure is
 * reported through dualExceptionCommitEvent4WDM and leaves the result null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * samsung双卡双待适配
 */
public class SamsungDualSim2Adapter extends BaseDualSimAdapter {

	public SamsungDualSim2Adapter() {
	}

	@Override
	protected String[] getCallActionParams() {
		// Two call-action parameter names are supplied, "simId" and "simSlot".
		return new String[] { "simId", "simSlot" };
	}

	@Override
	protected Object getMSimTelephonyManager(final int side) {
		TelephonyManager telephonyManager = null;
		try {
			// 0 is always passed, whatever the side. If the returned object is not a
			// TelephonyManager, the cast throws and the catch returns null.
			telephonyManager = (TelephonyManager) ReflecterHelper
					.invokeStaticMethod(
							"android.telephony.MultiSimTelephonyManager",
							"getDefault", new Class[] { int.class },
							new Object[] { 0 });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getMSimTelephonyManager", side, e,
					ReflecterHelper.dump("android.telephony.MultiSimTelephonyManager"));
		}
		return telephonyManager;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object getITelephonyMSim(final int side) {
		String serviceName = "phone";
		// Only side 1 picks "phone2". Any other value, such as -1 or 2, uses "phone".
		if (side == 1) {
			serviceName = "phone2";
		}

		Object iTelephonyMSim = null;
		try {
			Object iBinder = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class }, new Object[] { serviceName });

			// Wraps the per-slot binder as an ITelephony proxy through the hidden stub's
			// asInterface.
			iTelephonyMSim = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ITelephony$Stub",
					"asInterface", new Class[] { IBinder.class },
					new Object[] { iBinder });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getITelephonyMSim", side, e,
					ReflecterHelper.dump("android.os.ServiceManager")
							+ ReflecterHelper
									.dump("com.android.internal.telephony.ITelephony$Stub"));
		}

		return iTelephonyMSim;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object getmMSimSmsManager(final int side) {
		String serviceName = "isms";
		// Only side 1 picks "isms2". Every other side stays on "isms".
		if (side == 1) {
			serviceName = "isms2";
		}

		Object smsManager = null;
		try {
			Object iBinder = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class }, new Object[] { serviceName });

			smsManager = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ISms$Stub", "asInterface",
					new Class[] { IBinder.class }, new Object[] { iBinder });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getmMSimSmsManager", side, e,
					ReflecterHelper.dump("android.os.ServiceManager")
							+ ReflecterHelper
									.dump("com.android.internal.telephony.ISms$Stub"));
		}

		return smsManager;
	}

	@Override
	protected String getSubscriberId(final Object manager, final int side) {
		String subscriberId = null;
		try {
			// The Ds variant takes the slot as an int argument. A Throwable from the call leaves
			// null.
			subscriberId = (String) ReflecterHelper.invokeMethod(manager,
					"getSubscriberIdDs", new Class[] { int.class },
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
			manager = getMSimTelephonyManager(side);
			// The manager comes from getDefault(0), so the slot is chosen only by the int passed
			// to getLine1NumberDs.
			line1Number = (String) ReflecterHelper.invokeMethod(manager,
					"getLine1NumberDs", new Class[] { int.class },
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
		// The lookup gives null if the enum cannot be read, and then the call intent goes out
		// without a "simId" extra.
		Enum<?> enumSimSlot = getSimCardID(side);
		if (enumSimSlot != null) {
			// An enum constant is Serializable, so it is stored as a Serializable extra rather
			// than a string or int.
			intent.putExtra("simId", enumSimSlot);
		}
		return intent;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Enum getSimCardID(final int slot) {
		Enum index = null;
		// Slot <= 0 maps to SIM1 and any positive slot to SIM2. For example, -1 gives SIM1, and
		// both 1 and 2 give SIM2.
		if (slot <= 0) {
			try {
				// Reads the SIM1 static field of the hidden PhoneConstants$SimId enum by
				// reflection.
				index = (Enum) ReflecterHelper.getStaticProperty(
						"com.android.internal.telephony.PhoneConstants$SimId",
						"SIM1");
			} catch (Throwable th) {
				dualExceptionCommitEvent4WDM(
						this.getClass().getSimpleName(),
						"getSimCardID",
						slot,
						th,
						ReflecterHelper
								.dump("com.android.internal.telephony.PhoneConstants$SimId")
								+ ReflecterHelper
										.dump("com.android.internal.telephony.PhoneConstants$SimId"));
			}
		} else {
			try {
				// Reads the SIM2 constant the same way. A failure is reported and the result stays
				// null.
				index = (Enum) ReflecterHelper.getStaticProperty(
						"com.android.internal.telephony.PhoneConstants$SimId",
						"SIM2");
			} catch (Throwable th) {
				dualExceptionCommitEvent4WDM(
						this.getClass().getSimpleName(),
						"getSimCardID",
						slot,
						th,
						ReflecterHelper
								.dump("com.android.internal.telephony.PhoneConstants$SimId")
								+ ReflecterHelper
										.dump("com.android.internal.telephony.PhoneConstants$SimId"));
			}
		}
		return index;

	}

}
