/*
 * Routes dual SIM calls, SMS service lookup, phone number and subscriber ID queries to MTK Gemini
 * telephony classes, reaching hidden framework APIs through ReflecterHelper.
 * getMSimTelephonyManager supplies the manager that getLine1NumberGemini and the fallback in
 * getITelephonyMSim build on. getSubscriberId receives such a manager as its argument. Each lookup
 * tries a Gemini-specific call first and then a generic one, reports failures through
 * dualExceptionCommitEvent4WDM, and returns null instead of throwing. call picks one of three
 * dialing intents by API level.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * Dual SIM adapter for MTK (Gemini) devices.
 */
public class MTKDualSimAdapter extends BaseDualSimAdapter {

	/**
	 * Gets the telephony system service, then calls getCallStateGemini(0) purely as a probe and
	 * discards its result. If the probe throws, the catch swaps in TelephonyManager.getDefault(),
	 * so a Gemini-capable manager is returned only when the probe succeeds. If both attempts fail,
	 * the method returns null.
	 */
	@Override
	protected Object getMSimTelephonyManager(int slot) {
		Object mSimTelepMangre = null;
		try {
			mSimTelepMangre = getSystemServiceByName(Context.TELEPHONY_SERVICE);
			// probe for the Gemini API; falls back to TelephonyManager.getDefault() if missing
			ReflecterHelper.invokeMethod(mSimTelepMangre, "getCallStateGemini", new Class[] { int.class }, new Object[] { 0 });
		} catch (Throwable e) {
			// The dump describes whatever the first attempt obtained, which may be null if
			// getSystemServiceByName itself failed.
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", slot, e, ReflecterHelper.dump(mSimTelepMangre));
			try{
				mSimTelepMangre = ReflecterHelper.invokeStaticMethod("android.telephony.TelephonyManager", "getDefault", null, null);
			}catch (Throwable e1) {
				dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", slot, e1, ReflecterHelper.dump("android.telephony.TelephonyManager"));
				mSimTelepMangre=null;
			}
		}
		return mSimTelepMangre;
	}

	/**
	 * Context.TELEPHONY_SERVICE is "phone", so this binds the ITelephony stub of the standard
	 * phone service.
	 */
	@Override
	protected Object getITelephonyMSim(int slot) {
		Object iTelephony = null;
		try {
			Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[] { String.class }, new Object[] { Context.TELEPHONY_SERVICE });
			iTelephony = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub", "asInterface", new Class[] { IBinder.class }, new Object[] { iBinder });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", slot, e, ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		// Catches both a thrown failure and a null binder or interface, then asks the manager for
		// its own getITelephony instead.
		if (iTelephony == null) {
			Object mSimTelepMangre = null;
			try {
				mSimTelepMangre = getMSimTelephonyManager(slot);
				iTelephony = ReflecterHelper.invokeMethod(mSimTelepMangre, "getITelephony", null, null);
			} catch (Throwable e) {
				dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", slot, e, ReflecterHelper.dump(mSimTelepMangre));
			}
		}
		return iTelephony;
	}

	@Override
	protected Object getmMSimSmsManager(int slot) {
		Object smsManager = null;
		String isms = null;

		// Slot 0 or -1 maps to "isms" and slot 1 to "isms2". Any other slot, for example 2, leaves
		// isms null, and that null is passed to getService.
		if (slot == 0 || slot == -1) {
			isms = "isms";
		}
		if (slot == 1) {
			isms = "isms2";
		}

		try {
			Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[] { String.class }, new Object[] { isms });
			smsManager = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ISms$Stub", "asInterface", new Class[] { IBinder.class }, new Object[] { iBinder });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", slot, e, ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
		}
		return smsManager;
	}

	@Override
	public boolean call(String number, int slot) {
		boolean success = true;
		try{
			// The slot goes into both simId and com.android.phone.extra.slot, so whichever key the
			// phone app reads finds it.
			if (Build.VERSION.SDK_INT >= 16) {
				// Android 4.1+: dial through ACTION_CALL with slot extras

				Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
				intent.putExtra("simId", slot);
				intent.putExtra("com.android.phone.extra.slot", slot);
				// NEW_TASK lets mContext start the call activity even when it is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);

			} else if (Build.VERSION.SDK_INT >= 14) {

				// API 14–15: an explicit broadcast to com.android.phone's OutgoingCallReceiver,
				// with force.slot set so the chosen slot overrides the default SIM.
				Intent intent = new Intent("com.android.phone.OutgoingCallReceiver");
				intent.putExtra("com.android.phone.extra.slot", slot);
				intent.putExtra("simId", slot);
				intent.putExtra("com.android.phone.force.slot", true);
				intent.setClassName("com.android.phone", "com.android.phone.OutgoingCallReceiver");
				intent.setData(Uri.fromParts("tel", number, null));
				mContext.sendBroadcast(intent);

			} else {

				// Below API 14 the number travels as a "number" extra rather than as a tel: URI.
				Intent intent = new Intent();
				intent.setAction("out_going_call_to_phone_app");
				intent.putExtra("number", number);
				intent.putExtra("simId", slot);
				intent.putExtra("com.android.phone.extra.slot", slot);
				intent.putExtra("launch_from_dialer", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.sendBroadcast(intent);

			}
		}catch(Throwable e){
			// Any throwable from building or sending the intent is logged, flagged in preferences,
			// and turned into a false return. A true result means only that the intent was handed
			// off.
			dualCallExceptionCommitEvent4WDM(getClass().getSimpleName(), "call", slot, e);
			PreferenceHelper.setDualCallExceptionWDM(true);
			success = false;
		}
		return success;
	}

	@Override
	public String getLine1NumberGemini(int slot) {
		String number = null;
		Object mSimTelepMangre = null;
		try {
			Object geminiManager = getMSimTelephonyManager(slot);
			// The first attempt uses the Gemini getter; only the fallback's failure is logged, so
			// a missing Gemini method stays silent.
			number = (String) ReflecterHelper.invokeMethod(geminiManager, "getLine1NumberGemini", new Class[] { int.class }, new Object[] { slot });
		} catch (Throwable e) {
			try{
				// The manager is fetched again here, and that call may log its own failure before
				// the generic getLine1Number(int) is tried.
				mSimTelepMangre = getMSimTelephonyManager(slot);
				number = (String) ReflecterHelper.invokeMethod(mSimTelepMangre, "getLine1Number", new Class[] { int.class }, new Object[] { slot });
			}catch (Throwable e1) {
				dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini", slot, e1, ReflecterHelper.dump(mSimTelepMangre));
				number = null;
			}
		}
		return number;
	}

	@Override
	protected String getSubscriberId(Object mSimTelepMangre, int slot) {
		String subscriberId = null;
		try{
			// Tries getSubscriberIdGemini(int) first, then getSubscriberId(int) on the same
			// manager. Only the second failure is logged before null is returned.
			subscriberId = (String) ReflecterHelper.invokeMethod(mSimTelepMangre, "getSubscriberIdGemini", new Class[] { int.class }, new Object[] { slot });
		}catch (Throwable e) {
			try{
				subscriberId = (String) ReflecterHelper.invokeMethod(mSimTelepMangre, "getSubscriberId", new Class[] { int.class }, new Object[] { slot });
			}catch (Throwable e1) {
				dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", slot, e1, ReflecterHelper.dump(mSimTelepMangre));
				subscriberId = null;
			}
		}
		return subscriberId;
	}
}
