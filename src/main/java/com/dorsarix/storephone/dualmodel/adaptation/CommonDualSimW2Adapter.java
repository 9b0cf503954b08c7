/*
 * Adapter for devices where the second slot uses separately named services with a "2" suffix: the
 * "phone2" binder and system service, and the "isms2" SMS binder. Subscriber id and line number
 * come from no-argument reflective calls on whatever object the system-service lookup returns.
 * Call intents carry no slot keys from the base loop; only a boolean slot2 extra marks slot 0 or
 * 1.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * 通用
 */
public class CommonDualSimW2Adapter extends BaseDualSimAdapter {

	@Override
	protected Object getITelephonyMSim(int cardIndex) {
		Object result;
		try {
			// Only index 1 maps to "phone2", while getMSimTelephonyManager sends every positive
			// index there. Index 2 therefore gets "phone" here but "phone2" there.
			String nodePhoneString = (cardIndex == 1) ? "phone2" : "phone";
			Object iBinder = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class },
					new Object[] { nodePhoneString });

			result = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ITelephony$Stub", "asInterface",
					new Class[] { IBinder.class }, new Object[] { iBinder });
		} catch (Throwable e) {
			result = null;
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getITelephonyMSim", cardIndex, e,
					ReflecterHelper.dump("android.os.ServiceManager")
							+ ReflecterHelper
									.dump("com.android.internal.telephony.ITelephony$Stub"));
		}

		return result;
	}

	@Override
	protected Object getMSimTelephonyManager(int cardIndex) {
		Object result;
		try {
			String nodePhoneString = (cardIndex > 0) ? "phone2" : "phone";
			// Despite its name, the variable holds the per-slot telephony system service; it is
			// null when there is no context.
			Object packageManager = getSystemServiceByName(nodePhoneString);

			result = packageManager;
		} catch (Throwable e) {
			result = null;
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getMSimTelephonyManager", cardIndex, e, "");
		}

		return result;
	}

	@Override
	protected Object getmMSimSmsManager(int cardIndex) {
		Object result;
		try {
			// Every positive index uses "isms2"; 0 and negative indexes use "isms".
			String nodePhoneString = (cardIndex > 0) ? "isms2" : "isms";
			Object object = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class },
					new Object[] { nodePhoneString });
			Object asInterface = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ISms$Stub", "asInterface",
					new Class[] { IBinder.class }, new Object[] { object });

			result = asInterface;
		} catch (Throwable e) {
			result = null;
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getmMSimSmsManager", cardIndex, e,
					ReflecterHelper.dump("android.os.ServiceManager")
							+ ReflecterHelper
									.dump("com.android.internal.telephony.ITelephony$Stub"));

		}

		return result;
	}

	@Override
	public String getLine1NumberGemini(int cardIndex) {

		String phoneNumber = null;
		Object object = null;
		try {
			object = getMSimTelephonyManager(cardIndex);
			// A reflective no-argument call works on whatever class the "phone" or "phone2"
			// service returns, with no cast needed.
			phoneNumber = (String) ReflecterHelper.invokeMethod(object,
					"getLine1Number", null, null);
		} catch (Throwable e) {
			phoneNumber = null;
			dualExceptionCommitEvent4WDM(
					this.getClass().getSimpleName(),
					"getLine1NumberGemini",
					cardIndex,
					e,
					ReflecterHelper.dump(object));
		}

		return phoneNumber;
	}

	@Override
	protected String getSubscriberId(Object gemPhone, int cardIndex) {
		String subscriberId = null;
		try {
			subscriberId = (String) ReflecterHelper.invokeMethod(gemPhone,
					"getSubscriberId", null, null);
		} catch (Throwable e) {
			subscriberId = null;
			dualExceptionCommitEvent4WDM(
					this.getClass().getSimpleName(),
					"getSubscriberId",
					cardIndex,
					e,
					ReflecterHelper.dump(gemPhone));
		}
		return subscriberId;
	}

	@Override
	protected String[] getCallActionParams() {
		// An empty list means the base loop adds no int slot extras and never reaches its slot2
		// check.
		return new String[] {};
	}

	@Override
	protected Intent getCallIntent(String phoneNumber, int sdSlotIndex) {
		Intent intent = super.getCallIntent(phoneNumber, sdSlotIndex);

		// Only slots 0 and 1 get the slot2 extra; other indexes such as -1 or 2 get none, because
		// getCardIndex leaves the index unchanged.
		switch (sdSlotIndex) {
		case 0:
			intent.putExtra("android.phone.extra.slot2", false);
			break;

		case 1:
			intent.putExtra("android.phone.extra.slot2", true);
			break;
		}

		return intent;
	}

}
