/*
 * Drives a two-slot phone by reaching hidden telephony services through reflection: slot 0 maps to
 * the stock services and slot 1 to second-instance counterparts. SMS binders come from
 * ServiceManager under "isms" or "isms2". Telephony binders come from "phone" or from a
 * getITelephonyExtend call on the telephony manager, and subscriber IDs from the stock getter or
 * an int-argument overload. Call intents gain a dialing-mode extra whose value depends on the SDK
 * level. Each reflective failure is reported through dualExceptionCommitEvent4WDM with a dump of
 * the classes involved, and the method then returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class ZTEDualSimAdapter extends BaseDualSimAdapter {
	/**
	 * 中兴拨打电话时候需要的额外的参数<br>
	 * <p>
	 * SDK大于8时 卡1变成了卡2,卡2变成了卡1
	 */
	private String mCallNetwork1= "1";
	private String mCallNetwork2="2";

	/**
	 * No extra call-action parameter names are supplied here; slot selection goes through the
	 * extra that getCallIntent adds instead.
	 */
	@Override
	protected String[] getCallActionParams() {
		return new String[0];
	}

	@Override
	protected Object getmMSimSmsManager(int gemini) {
		// A slot other than 0 or 1 leaves the service name null, and that null is still passed to
		// getService below.
		String svcString = null;
		if(gemini == 0) {
			svcString = "isms";
		}
		if(gemini == 1) {
			svcString = "isms2";
		}

		Object ismsObject = null;
		try{
			// Two steps: fetch the raw binder by name, then wrap it in the ISms proxy through the
			// stub's asInterface.
			Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[]{String.class}, new Object[]{svcString});
			ismsObject = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ISms$Stub", "asInterface", new Class[]{IBinder.class}, new Object[]{iBinder});
		}catch(Throwable e){
			this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", gemini, e, 
					ReflecterHelper.dump("android.os.ServiceManager")+
					ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
		}
		return ismsObject;
	}

	@Override
	protected Object getITelephonyMSim(int gemini) {
		if (gemini == 0) {
			String svcString = "phone";
			try{
				Object iBinder = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService", new Class[]{String.class}, new Object[]{svcString});
				return ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub", "asInterface", new Class[]{IBinder.class}, new Object[]{iBinder});
			}catch(Throwable e){
				this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", gemini, e, 
						ReflecterHelper.dump("android.os.ServiceManager")+
						ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
			}
		} else if(gemini == 1) {
			// Slot 1 is requested by passing the argument 2, not 1, to getITelephonyExtend. Slots
			// other than 0 and 1 skip both branches and return null.
			Class<?>[] getITelephonyActionTypes 	= {int.class};
			Object[] getITelephonyActionValues = {2};
			try{
				return ReflecterHelper.invokeMethod(this.getSystemServiceByName(Context.TELEPHONY_SERVICE), "getITelephonyExtend", getITelephonyActionTypes, getITelephonyActionValues);
			}catch(Throwable e){
				this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", gemini, e, "");
			}
		}
		return null;
	}

	@Override
	protected String getSubscriberId(Object iTelephony, int gemini) {
		String subScriberId = null;
		switch (gemini) {
		// Both -1 and 0 read the primary subscriber ID from the stock TelephonyManager without
		// reflection. Any value other than -1, 0 or 1 leaves the result null.
		case -1:
		case 0:
			TelephonyManager tm = (TelephonyManager)this.getSystemServiceByName(Context.TELEPHONY_SERVICE);
			subScriberId = tm.getSubscriberId();
			break;
		case 1:
			Object manager = null;
			try{
				manager = this.getSystemServiceByName(Context.TELEPHONY_SERVICE);
				tm = (TelephonyManager)manager;
				// As with getITelephonyExtend, slot 1 is addressed by passing 2 to the int
				// overload.
				subScriberId = (String)ReflecterHelper.invokeMethod(tm, "getSubscriberId", new Class[]{int.class}, new Object[]{2});
			}catch(Throwable e){
				this.dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", gemini, e, ReflecterHelper.dump(manager));
			}
			break;
		}
		return subScriberId;
	}
	
	@Override
	protected Intent getCallIntent(String number, int gemini) {
		Intent call = super.getCallIntent(number, gemini);
		// A slot of -1 leaves the base intent untouched. For other slots, the string from
		// getCallDbAddedFieldValue is parsed into an Integer before being added; for example, slot
		// 0 on SDK 10 yields an extra value of 2.
		if (gemini != -1) {
			call.putExtra("com.android.phone.DialingModeNo", 
					Integer.valueOf(getCallDbAddedFieldValue(gemini)));
		}
		return call;
	}

	private String getCallDbAddedFieldValue(int gemini) {
		// Worked case: on SDK 8, slot 1 gives "2", while on SDK 9 the same slot gives "1". Slots
		// other than 0 and 1 fall through to null on either branch.
		if(Build.VERSION.SDK_INT <= 8){
			if (gemini == 0) {
				return mCallNetwork1;
			} else if (gemini == 1) {
				return mCallNetwork2;
			}
		}else{
			if (gemini == 0) {
				return mCallNetwork2;
			} else if (gemini == 1) {
				return mCallNetwork1;
			}
		}
		
		return null;
	}
}
