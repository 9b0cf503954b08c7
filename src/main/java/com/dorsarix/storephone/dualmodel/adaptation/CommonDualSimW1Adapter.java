/*
 * Adapter for devices that expose one service object per slot. The telephony binder is looked up
 * as "phone0" or "phone1", and TelephonyManager.getDefault(int) and SmsManager.getDefault(int) are
 * called by reflection. Subscriber id and line number are read from the per-slot TelephonyManager,
 * which feeds init's dual-SIM check. Call intents carry the slot only under "subscription" and
 * "phone_id", plus two fixed extras.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * 通用
 */
public class CommonDualSimW1Adapter extends BaseDualSimAdapter {

	@Override
	protected Object getITelephonyMSim(int cardIndex) {
		Object result;
		try {
			// Only index 1 maps to "phone1"; 0, -1, 2 and every other index map to "phone0".
			String nodePhoneString = (cardIndex == 1) ? "phone1" : "phone0";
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
			Object object = ReflecterHelper.invokeStaticMethod(
					"android.telephony.TelephonyManager", "getDefault",
					new Class[] { int.class }, new Object[] { cardIndex });
			// If getDefault returns something other than a TelephonyManager, the cast throws, the
			// failure is reported, and the result is null.
			result = (TelephonyManager) object;
		} catch (Throwable e) {
			result = null;
			dualExceptionCommitEvent4WDM(
					this.getClass().getSimpleName(),
					"getMSimTelephonyManager",
					cardIndex,
					e,
					ReflecterHelper.dump("android.telephony.TelephonyManager"));
		}

		return result;
	}

	@Override
	protected Object getmMSimSmsManager(int cardIndex) {
		Object result;
		try {
			Object object = ReflecterHelper.invokeStaticMethod(
					"android.telephony.SmsManager", "getDefault",
					new Class[] { int.class }, new Object[] { cardIndex });
			// The manager is a SmsManager, so the reflective send lookups in sendTextMessage
			// search that class's declared methods.
			result = (SmsManager) object;
		} catch (Throwable e) {
			result = null;
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getmMSimSmsManager", cardIndex, e,
					ReflecterHelper.dump("android.telephony.SmsManager"));
		}

		return result;
	}

	@Override
	public String getLine1NumberGemini(int cardIndex) {

		String phoneNumber = null;
		Object object = null;
		try {
			object = getMSimTelephonyManager(cardIndex);
			// A null or wrongly typed manager throws here; the catch reports it and returns null.
			phoneNumber = ((TelephonyManager) object).getLine1Number();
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
			// gemPhone is whatever getMSimTelephonyManager returned, so a null or wrongly typed
			// value ends in a reported null.
			subscriberId = ((TelephonyManager) gemPhone).getSubscriberId();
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
		// "phone_id" is the last key, so the base loop also adds slot2=true when the index is 2.
		return new String[] { "subscription", "phone_id" };
	}

	@Override
	protected Intent getCallIntent(String phoneNumber, int sdSlotIndex) {
		// These extras have fixed values whatever the slot; "Bluetooth" is a String extra, not a
		// boolean.
		Intent intent = super.getCallIntent(phoneNumber, sdSlotIndex);
		// put extra 蓝牙
		intent.putExtra("Bluetooth", "true");
		intent.putExtra("com.android.phone.extra.SIM_SELECTED", true);

		return intent;
	}
}
