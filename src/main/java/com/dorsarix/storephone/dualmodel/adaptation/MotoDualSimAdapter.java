/*
 * Adapts dual-SIM calls for Moto devices, where each slot has its own system service, chosen by
 * name: "phone" or "phone2" for telephony and "isms" or "isms2" for SMS. The binder services are
 * reached through reflection on hidden platform classes. Every lookup catches any Throwable,
 * reports it through dualExceptionCommitEvent4WDM and returns null. getLine1NumberGemini first
 * gets the manager from getMSimTelephonyManager and then calls getLine1Number(int) on it.
 * getCallIntent tags the call with the network name that getNetWorkNameBySimSlot gives.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * moto双卡适配
 */
public class MotoDualSimAdapter extends BaseDualSimAdapter {

	@Override
	protected String[] getCallActionParams() {
		// No call-action parameter names are returned here, whereas the MSim adapters return
		// "subscription".
		return new String[] {};
	}

	@Override
	protected Object getMSimTelephonyManager(final int side) {
		String service;
		// Only side 0 maps to "phone". Any other value, including -1, falls to "phone2", which
		// differs from getITelephonyMSim, where side <= 0 picks "phone".
		if (side == 0) {
			service = "phone";
		} else {
			service = "phone2";
		}

		Object manager = null;
		try {
			manager = getSystemServiceByName(service);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getMSimTelephonyManager", side, e, "");
		}
		return manager;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object getITelephonyMSim(final int side) {
		String serviceName = "phone";
		// Side <= 0 (for example -1) and side 1 map to "phone" and "phone2". A side above 1 keeps
		// the initial "phone".
		if (side <= 0) {
			serviceName = "phone";
		} else if (side == 1) {
			serviceName = "phone2";
		}

		Object iTelephonyMSim = null;
		try {
			// ServiceManager.getService is hidden from the public SDK, so it is called by
			// reflection with the slot's service name.
			Object iBinder = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class }, new Object[] { serviceName });

			// Wraps the raw binder as an ITelephony proxy. The result is what the base adapter
			// receives as the per-slot telephony interface.
			iTelephonyMSim = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ITelephony$Stub",
					"asInterface", new Class[] { IBinder.class },
					new Object[] { iBinder });
		} catch (Throwable e) {
			// The diagnostic text joins dumps of both reflected classes, so a report shows whether
			// the service lookup or the stub was unavailable.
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
		// Side 0 gives "isms" and side 1 gives "isms2". Any other value, such as -1, keeps "isms".
		if (side == 0) {
			serviceName = "isms";
		} else if (side == 1) {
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
			// The slot is passed as the int argument, so one manager object serves both SIMs. Any
			// Throwable from the reflective call leaves the result null.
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
			// The manager is fetched inside the try so that the catch can dump whatever was
			// obtained, or null if the lookup itself failed.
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
		// A side of -1 gets no extra. For other sides, 0 adds "CDMA", 1 adds "GSM" and 2 adds
		// "UNKNOWN".
		if (side != -1) {
			intent.putExtra("phone", getNetWorkNameBySimSlot(side));
		}
		return intent;
	}

    //返回网络类型
    public String getNetWorkNameBySimSlot(int simSlot){
    	String mNetWorkName;
        // Maps a slot to a fixed network label. Only 0 and 1 have specific labels.
        switch (simSlot){
            case 0:
            	mNetWorkName= "CDMA";
                break;
            case 1:
            	mNetWorkName= "GSM";
                break;
            default:
            	mNetWorkName= "UNKNOWN";
                break;
        }
        return mNetWorkName;
    }

}
