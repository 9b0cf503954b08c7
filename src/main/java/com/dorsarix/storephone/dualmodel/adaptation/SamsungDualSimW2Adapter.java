/*
 * Adapts per-SIM telephony for a Samsung variant that exposes one system service per card, named
 * "phone1" and "phone2". Subscriber id and line number come from the plain TelephonyManager
 * getters on that per-card manager. The ITelephony and SMS binders are found through
 * ServiceManager and wrapped with their Stub.asInterface. Call intents carry a "simId" extra
 * holding a RILConstants$SimCardID enum constant read by reflection. Each lookup reports failures
 * through dualExceptionCommitEvent4WDM and returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

public class SamsungDualSimW2Adapter extends BaseDualSimAdapter {
    @Override
    protected String[] getCallActionParams() {
        // This variant offers no extra call action parameter names.
        return new String[] {};
    }

    @Override
    protected Object getMSimTelephonyManager(int cardIndex) {
        // Only indices 0 and 1 get a name; any other index leaves it null when passed to
        // getSystemServiceByName.
        String serviceName = null;
        if (cardIndex == 0)
            serviceName = "phone1";
        else if (cardIndex == 1)
            serviceName = "phone2";

        Object manager = null;
        try {
            manager = getSystemServiceByName(serviceName);
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager",
                    cardIndex, e, "");
        }

        return manager;
    }

    @Override
    protected Object getITelephonyMSim(int cardIndex) {
        // Any index other than 1, including 0 and negatives, selects "phone1".
        String serviceName = "phone1";
        if (cardIndex == 1)
            serviceName = "phone2";

        Object stubScore = null;
        Object phoneInterFace = null;
        try {
            phoneInterFace = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[] {String.class},
                    new Object[] {serviceName});
            stubScore = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ITelephony$Stub",
                    "asInterface",
                    new Class[] {IBinder.class},
                    new Object[] {phoneInterFace});
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim",
                    cardIndex, e, ReflecterHelper.dump("android.os.ServiceManager")
                            + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }
        return stubScore;
    }

    @Override
    protected Object getmMSimSmsManager(int cardIndex) {
        // Index 1 selects "isms2"; every other index selects "isms".
        String serviceName = "isms";
        if (cardIndex == 1)
            serviceName = "isms2";
        Object stubScore = null;
        Object smsInterFace = null;
        try {
            smsInterFace = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[] {String.class},
                    new Object[] {serviceName});
            stubScore = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ISms$Stub",
                    "asInterface",
                    new Class[] {IBinder.class},
                    new Object[] {smsInterFace});
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager",
                    cardIndex, e, ReflecterHelper.dump("android.os.ServiceManager")
                            + ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
        }
        return stubScore;
    }

    @Override
    protected String getSubscriberId(Object telephonyManager, int cardIndex) {
        String deviceId = null;
        Object adapter = null;

        try {
            adapter = getMSimTelephonyManager(cardIndex);
            deviceId = ((TelephonyManager) adapter).getSubscriberId();
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId",
                    cardIndex, e, ReflecterHelper.dump(adapter));
        }
        return deviceId;
    }

    @Override
    public String getLine1NumberGemini(int slotId) {
        Object adapter = null;
        String lineNumber = null;

        try {
            adapter = getMSimTelephonyManager(slotId);
            lineNumber = ((TelephonyManager) adapter).getLine1Number();
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini",
                    slotId, e, ReflecterHelper.dump(adapter));
        }

        return lineNumber;
    }

  
	@Override
	protected Intent getCallIntent(String number, int slotId) {
        // An Enum is Serializable, so putExtra stores it through the Serializable overload; if the
        // lookup failed the extra is null.
        Intent intent = super.getCallIntent(number, slotId);
        intent.putExtra("simId", getSimCardID(slotId));
        return intent;
	}
	
    /**
     * Indices of 0 or less map to ID_ZERO and every positive index to ID_ONE, e.g. 0 gives ID_ZERO
     * and 1 or 2 give ID_ONE; a failed field read or cast returns null.
     */
    private Enum getSimCardID(int cardIndex){
    	Enum result = null;
    	try{
			if(cardIndex <=0)
	    		result = (Enum) ReflecterHelper.getStaticProperty("com.android.internal.telephony.RILConstants$SimCardID", "ID_ZERO");
	    	else
	    		result = (Enum) ReflecterHelper.getStaticProperty("com.android.internal.telephony.RILConstants$SimCardID", "ID_ONE");    			
    	}   
		catch (Throwable e) {
			dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSimCardID", cardIndex, e,
					ReflecterHelper.dump("com.android.internal.telephony.RILConstants$SimCardID")+
					ReflecterHelper.dump("com.android.internal.telephony.RILConstants$SimCardID"));
		}
    	
		return result;    			
    }
}
