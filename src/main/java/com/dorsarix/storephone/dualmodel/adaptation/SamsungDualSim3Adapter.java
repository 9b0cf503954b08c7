/*
 * Gives per-SIM access on Samsung devices by reflectively calling TelephonyManager.getDefault(int)
 * to get one manager per card index, and by looking up the binder services "isms"/"isms2" and
 * "phone"/"phone2" through ServiceManager and wrapping them with their Stub.asInterface.
 * Subscriber id and line number both go through getMSimTelephonyManager and then call the plain
 * TelephonyManager getters. Each lookup catches any Throwable, reports it through
 * dualExceptionCommitEvent4WDM with a dump of the class or object involved, and returns null. Call
 * intents get an integer "simnum" extra taken from the two network fields.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**
 * Dual SIM adapter for Samsung devices that expose TelephonyManager.getDefault(int).
 */
public class SamsungDualSim3Adapter extends BaseDualSimAdapter {
	/**
	 * Slot numbers kept as strings and parsed when each call intent is built; slot 0 maps to "1"
	 * and every other slot to "2", and nothing in this class changes them.
	 */
	private String mCallNetwork1 = "1";
	private String mCallNetwork2 = "2";

    /**
     * The manager passed in is not used; the card's manager is fetched again by index, so a null
     * or wrong-typed result fails inside the try and comes back as a reported error and a null id.
     */
    @Override
	protected String getSubscriberId(Object telephonyManager, int cardIndex) {
        Object adapter = null;
        String deviceId = null;

        try {
            adapter = getMSimTelephonyManager(cardIndex);
            deviceId = ((TelephonyManager) adapter).getSubscriberId();
        }
        catch (Throwable e) {
            // Dumping the adapter records what getMSimTelephonyManager actually returned, which
            // may be null.
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getSubscriberId", cardIndex, e,
                    ReflecterHelper.dump(adapter));
        }
        return deviceId;
	}

    /**
     * Follows the same path as getSubscriberId, only reading getLine1Number from the per-card
     * manager.
     */
    @Override
    public String getLine1NumberGemini(int slotId) {
        Object adapter = null;
        String lineNumber = null;

        try {
            adapter = getMSimTelephonyManager(slotId);
            lineNumber = ((TelephonyManager) adapter).getLine1Number();
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(),"getLine1NumberGemini", slotId, e,
                    ReflecterHelper.dump(adapter));
        }

        return lineNumber;
    }

    public SamsungDualSim3Adapter() {
	}

    /**
     * The cast means an object of any other type throws ClassCastException, which is caught, so
     * callers only ever see a TelephonyManager or null.
     */
    @Override
	protected Object getMSimTelephonyManager(int cardIndex){
		Object telephonyManager = null;
		try{
		    // Requests the default instance for the given card index.
		    telephonyManager = (TelephonyManager) ReflecterHelper.invokeStaticMethod("android.telephony.TelephonyManager",
					"getDefault",
					new Class[]{int.class},
					new Object[]{cardIndex});
		}
		catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", cardIndex, e,
					ReflecterHelper.dump("android.telephony.TelephonyManager"));
		}
		
		return telephonyManager;
	}
	
    @Override
	protected Object getmMSimSmsManager(int cardIndex){
    	// Card 1 selects "isms2"; every other index, including 0 and negatives, falls back to
    	// "isms".
    	String serviceName = "isms";
    	if (cardIndex == 1)
    		serviceName = "isms2";
    	Object stubScore = null;
		Object smsInterFace = null;
		try{
			smsInterFace = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager",
					"getService",
					new Class[]{String.class},
					new Object[]{serviceName});
			// If getService throws, asInterface is never reached and stubScore stays null.
			stubScore = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ISms$Stub",
					"asInterface",
					new Class[]{IBinder.class},
					new Object[]{smsInterFace});
		}
		catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", cardIndex, e,
					ReflecterHelper.dump("android.os.ServiceManager") +
					ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
		}
		return stubScore;
	}
	
    @Override
	protected Object getITelephonyMSim(int cardIndex){
		// Same index rule as the SMS lookup: 1 gives "phone2", anything else gives "phone".
		String serviceName = "phone";
    	if (cardIndex == 1)
    		serviceName = "phone2";
		
		Object stubScore = null;
		Object phoneInterFace = null;
		try{
			phoneInterFace = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager",
					"getService",
					new Class[]{String.class},
					new Object[]{serviceName});
			stubScore = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub",
					"asInterface",
					new Class[]{IBinder.class},
					new Object[]{phoneInterFace});
		}
		catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", cardIndex, e,
					ReflecterHelper.dump("android.os.ServiceManager") +
					ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		return stubScore;
	}

    /**
     * No extra call action parameter names are offered for this variant.
     */
    @Override
	protected String []getCallActionParams(){
		return new String[]{};
	}

    /**
     * Example: slotId 0 parses "1" and puts simnum=1; slotId 1, or any other value, puts simnum=2.
     */
    @Override
    protected Intent getCallIntent(String number, int slotId) {
        Intent intent = super.getCallIntent(number, slotId);
        if(slotId == 0) {
            int val = Integer.parseInt(mCallNetwork1);
        	intent.putExtra("simnum", val);
        }
        else {
            int val = Integer.parseInt(mCallNetwork2);
        	intent.putExtra("simnum", val);
        }

        return intent;
    }
}
