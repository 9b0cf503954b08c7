/*
 * Adapts dual SIM operations to devices exposing MSimTelephonyManager, ITelephonyMSim and
 * MSimSmsManager, all reached by reflection through ReflecterHelper. getMSimTelephonyManager feeds
 * getLine1NumberGemini, while getSubscriberId works on a manager passed in. call sends two named
 * handsets to doCall, which fills slot extras from key arrays held by BaseDualSimAdapter; every
 * other device falls back to API-level dialing intents. getCallActionParams and getCallIntent
 * override base-class hooks. Failures are reported through dualExceptionCommitEvent4WDM and
 * surface as null or false.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.dorsarix.storephone.utils.PhoneInfoHelper;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.ReflecterHelper;

import java.util.Locale;

/**
 * Dual SIM adapter for MTK devices exposing the MSim telephony API.
 */

public class MTKMsimDualSimAdapter extends BaseDualSimAdapter {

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
			// Prefers MSimTelephonyManager.getDefault(), falls back to
			// TelephonyManager.getDefault(), and returns null if both throw.
			mSimTelepMangre = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
		}catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", slot, e, ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
			try{
				mSimTelepMangre = ReflecterHelper.invokeStaticMethod("android.telephony.TelephonyManager", "getDefault", null, null);
			}catch (Throwable e1) {
				dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", slot, e1, ReflecterHelper.dump("android.telephony.TelephonyManager"));
				mSimTelepMangre = null;
			}
		}
		return mSimTelepMangre;
	}

	@Override
	protected Object getITelephonyMSim(int slot) {
		Object iTelephony = null;
		try{
			// Binds ITelephonyMSim from the "phone_msim" service. There is no fallback, so a
			// failure returns null.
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
			// slot does not choose the manager; it is used only in the failure report.
			smsManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimSmsManager", "getDefault", null, null);
		}catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", slot, e, ReflecterHelper.dump("android.telephony.MSimSmsManager"));
		}
		return smsManager;
	}

	public boolean doCall(String number, int slot, int fromType){
		Intent intent = new Intent("android.intent.action.CALL");
		intent.setData(Uri.fromParts("tel", number, null));

		int SUB0 = 0;
		// fromType 0 (SUB0) selects simSlotExtraKeys, and any other value selects
		// simSlotAlternateKeys. Every key in the chosen array receives the slot number.
		String keys[] = fromType == SUB0 ? simSlotExtraKeys : simSlotAlternateKeys;

		for (int i = 0, j=keys.length; i < j; i++) {
			intent.putExtra(keys[i], slot);
		}

		// Slot 2 also sets the boolean extra android.phone.extra.slot2 in addition to the numeric
		// keys.
		if(slot == 2){
			intent.putExtra("android.phone.extra.slot2", true);
		}

		boolean success = true;

		try{
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}catch(ActivityNotFoundException e){
			success = false;
		}

		return success;
	}

	@Override
	public boolean call(String number, int slot) {
		boolean success = true;
		try{

			// Both strings are lowercased with the default locale before matching. For example,
			// manufacturer "Xiaomi" with hstype "MI NOTE LTE" becomes "xiaomi" and "mi note lte"
			// and takes the doCall path with fromType 0.
			String mobileType = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
			// A null hstype becomes "", so neither model check matches and dialing falls through
			// to the API-level branches.
			String hstype = PhoneInfoHelper.getHstype()==null ? "" : PhoneInfoHelper.getHstype().toLowerCase(Locale.getDefault());
			if("xiaomi".equals(mobileType) && hstype.indexOf("mi note lte")>-1){
				success = doCall(number, slot, 0 );
			}else if("newman".equals(mobileType) && hstype.indexOf("cm810")>-1){
				success = doCall(number, slot, 1 );
			}else if (android.os.Build.VERSION.SDK_INT >= 16) {
				// Android 4.1+: dial through ACTION_CALL with slot extras

				Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
				intent.putExtra("simId", slot);
				intent.putExtra("com.android.phone.extra.slot", slot);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);

			} else if (android.os.Build.VERSION.SDK_INT >= 14) {

				Intent intent = new Intent("com.android.phone.OutgoingCallReceiver");
				intent.putExtra("com.android.phone.extra.slot", slot);
				intent.putExtra("simId", slot);
				intent.putExtra("com.android.phone.force.slot", true);
				intent.setClassName("com.android.phone", "com.android.phone.OutgoingCallReceiver");
				intent.setData(Uri.fromParts("tel", number, null));
				mContext.sendBroadcast(intent);

			} else {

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
			dualCallExceptionCommitEvent4WDM(getClass().getSimpleName(), "call", slot, e);
			PreferenceHelper.setDualCallExceptionWDM(true);
			success = false;
		}
		return success;
	}

	/**
	 * Both attempts call getLine1Number(int) on a freshly fetched manager, so the catch simply
	 * retries the same call once before logging and returning null.
	 */
	@Override
	public String getLine1NumberGemini(int slot) {
		Object mSimTelepMangre = null;
		String number = null;
		try{
			Object firstManager = getMSimTelephonyManager(slot);
			number = (String) ReflecterHelper.invokeMethod(firstManager, "getLine1Number", new Class[] { int.class }, new Object[] { slot });
		}catch (Throwable e) {
			try{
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
			// The catch repeats the identical getSubscriberId(int) call on the same object. Only
			// the second failure is logged.
			subscriberId = (String) ReflecterHelper.invokeMethod(mSimTelepMangre, "getSubscriberId", new Class[] { int.class }, new Object[] { slot });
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

	@Override
	protected Intent getCallIntent(String number, int slot) {
		// Adds a string extra "Bluetooth" = "true" on top of whatever intent the base class
		// builds.
		Intent intent = super.getCallIntent(number, slot);
		intent.putExtra("Bluetooth", "true");
		return intent;
	}

}
