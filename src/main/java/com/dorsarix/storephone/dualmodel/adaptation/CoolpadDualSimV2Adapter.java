/*
 * Reads per-slot telephony data by reflecting Gemini-suffixed methods, which take the zero-based
 * slot, on the system "phone" service object. The SMS binder is chosen by service name for each
 * slot. call builds its own intents and tries up to three dialing routes in order: an ACTION_CALL
 * activity, then an explicit broadcast to the phone app's OutgoingCallReceiver, then a generic
 * out_going_call_to_phone_app broadcast. It stops at the first route that does not throw. Every
 * failure goes to dualExceptionCommitEvent4WDM; a lookup then returns null, and call moves on to
 * the next route.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * yulong系大双卡版本适配
 */
public class CoolpadDualSimV2Adapter extends BaseDualSimAdapter {

	@Override
	protected Object getMSimTelephonyManager(int simId) {
		Object mMSimTelephonyManager = null;
		try {
			// getSystemServiceByName comes from the base class, and no dump is taken on failure,
			// so an empty string is passed instead.
			mMSimTelephonyManager = getSystemServiceByName("phone");
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getMSimTelephonyManager",simId,e,"");
		}
		
		return mMSimTelephonyManager;
	}

	@Override
	protected Object getITelephonyMSim(int simId) {
		Object iTelephonyMSim = null;
		
		String phoneStr = "phone";
		try {
			Object iPhone = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", 
					"getService", new Class[]{String.class}, new Object[]{phoneStr});
			iTelephonyMSim = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub", 
					"asInterface", new Class[]{IBinder.class}, new Object[]{iPhone});
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getITelephonyMSim",simId,e,ReflecterHelper.dump("android.os.ServiceManager")+ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		
		return iTelephonyMSim;
	}

	@Override
	protected Object getmMSimSmsManager(int simId) {
		Object mMSimSmsManager = null;
		String serviceName = "isms";
        try {
        	// Only simId 1 selects "isms2"; slot 0 and any other value keep "isms".
        	if(simId == 1){
 	           serviceName = "isms2";
 	        }
 	        Object iSmsManager = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", 
						"getService", new Class[]{String.class}, new Object[]{serviceName});
		    // The binder is wrapped with ISms$Stub.asInterface, so the result is an ISms proxy
		    // rather than an SmsManager.
		    mMSimSmsManager = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ISms$Stub", 
						"asInterface", new Class[]{IBinder.class}, new Object[]{iSmsManager});

        } catch (Throwable e) {
        	dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getmMSimSmsManager",simId,e,ReflecterHelper.dump("android.os.ServiceManager")+ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
 	    }
		
		return mMSimSmsManager;
	}

	@Override
	public String getLine1NumberGemini(int simId) {
		String line1Number = null;
		Object mMSimTelephonyManager = null;
		try {
			mMSimTelephonyManager = getMSimTelephonyManager(simId);
			Object[] mParameterValues = new Object[] {simId};
			// The manager's getLine1NumberGemini(int) is called with the slot unshifted, e.g.
			// simId 1 passes 1.
			line1Number = (String) ReflecterHelper.invokeMethod(mMSimTelephonyManager, "getLine1NumberGemini", new Class[]{int.class}, mParameterValues);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getLine1NumberGemini",simId,e,ReflecterHelper.dump(mMSimTelephonyManager));
		}
		
		return line1Number;
	}

	@Override
	protected String getSubscriberId(Object mMsimTelephonyManager, int simId) {
		String subscriberId = null;
		try {
			Object[] mParameterValues = new Object[]{simId};
			// Uses the same pattern with getSubscriberIdGemini(int) on the manager supplied by the
			// caller.
			subscriberId = (String) ReflecterHelper.invokeMethod(mMsimTelephonyManager, "getSubscriberIdGemini", new Class[]{int.class}, mParameterValues);
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getSubscriberId",simId,e,ReflecterHelper.dump(mMsimTelephonyManager));
		}
		
		return subscriberId;
	}

	@Override
	public boolean call(String phoneNumber, int simId) {
		// On API 16 and above, the first attempt is an ACTION_CALL activity that carries the slot
		// under both simId and com.android.phone.extra.slot.
		if(Build.VERSION.SDK_INT >= 16){
    		Uri uri = Uri.fromParts("tel", phoneNumber, null);
			Intent intent = new Intent(Intent.ACTION_CALL, uri);
			
			intent.putExtra("simId", simId);
			intent.putExtra("com.android.phone.extra.slot", simId);
			
			// Only slot 0 gets netmode nettype2 on this route.
			if(simId == 0) {
				intent.putExtra("netmode", "nettype2");
			}
			
			// The new-task flag is needed when mContext is not an Activity context; without it
			// startActivity throws and the next route is tried.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try{
			    mContext.startActivity(intent);
			    return true;
			} catch (Throwable e) {
				dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"call",simId,e,"");
				if(simId == 1) {
					intent.putExtra("netmode", "nettype1");
				}
			}
		}
		
		// This route runs on API 14 and 15, or on API 16+ after startActivity threw. For example,
		// SDK 15 skips the first block and starts here with an explicit broadcast carrying the
		// number as a tel URI.
		if(Build.VERSION.SDK_INT >= 14){
			Intent broadcastIntent = new Intent("com.android.phone.OutgoingCallReceiver");
	        broadcastIntent.putExtra("com.android.phone.extra.slot", simId);
	        broadcastIntent.putExtra("simId", simId);
	        // Only this route adds force.slot set to true alongside the slot extras.
	        broadcastIntent.putExtra("com.android.phone.force.slot", true);
	        broadcastIntent.setClassName("com.android.phone","com.android.phone.OutgoingCallReceiver");
			broadcastIntent.setData(Uri.fromParts("tel", phoneNumber, null));
			try{
			    mContext.sendBroadcast(broadcastIntent);
			    return true;
			} catch (Throwable e) {
				dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"call",simId,e,"");
			}
		}

		// This is the last route at any API level: an implicit broadcast with the number as a
		// plain extra and launch_from_dialer set to 1.
		try {
			Intent intent = new Intent();
		    intent.setAction("out_going_call_to_phone_app");
		    intent.putExtra("number", phoneNumber);
		    intent.putExtra("simId", simId);
		    intent.putExtra("com.android.phone.extra.slot", simId);
		    intent.putExtra("launch_from_dialer", 1);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    mContext.sendBroadcast(intent);
		    return true;
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"call",simId,e,"");
		}
		
		// Returns false only when every route that was attempted threw. A true result means only
		// that an intent was dispatched, not that a call connected.
		return false;
	}
}
