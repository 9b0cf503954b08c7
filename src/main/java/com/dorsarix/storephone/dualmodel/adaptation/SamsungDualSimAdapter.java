/*
 * Adapts per-SIM telephony for Samsung models, choosing the call "simnum" numbering from
 * Build.MODEL in the constructor and special-casing some models in init. getMSimTelephonyManager
 * first asks MultiSimTelephonyManager.getDefault(int) and falls back to the "phone1"/"phone2"
 * system services when that yields nothing. Subscriber id and line number are read through that
 * manager. The SMS and ITelephony binders are found through ServiceManager and wrapped with
 * Stub.asInterface. Every failure is reported through dualExceptionCommitEvent4WDM and turns into
 * a null result.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

import java.util.Locale;

public class SamsungDualSimAdapter extends BaseDualSimAdapter {
    /**
     * Values put in the call intent's "simnum" extra, slot 0 from the first field and any other
     * slot from the second; the constructor may lower both by one.
     */
    private String mCallNetwork1 = "1";
    private String mCallNetwork2 = "2";

    public SamsungDualSimAdapter() {
        // Lowercasing lets the model checks match regardless of case, e.g. "SM-G900F" becomes
        // "sm-g900f" and contains "g900".
        String model = Build.MODEL.toLowerCase(Locale.getDefault());
        // These models number their SIM slots from 0.
        if ((model.indexOf("g900") < 0) && (model.indexOf("sm-n910") < 0))
            return;
        mCallNetwork1 = "0";
        mCallNetwork2 = "1";
    }
    
    @Override
	protected String []getCallActionParams(){
		// Both "simId" and "simSlot" are offered as call action parameter names.
		return new String[]{"simId", "simSlot"};
	};

    @Override
    public DualSimInterface init(Context context) {
        mContext = context;
        String str = Build.MODEL.toLowerCase(Locale.getDefault());
        if ((str != null)
                && ((str.indexOf("i779") > -1) || (str.indexOf("w999") > -1))) {
            isDualSim = true;
            return this;
        }
        else if ((str != null) && (str.indexOf("i889") > -1)) {
            isDualSim = false;
            return null;
        }

        return super.init(context);
    }

    @Override
    protected Object getMSimTelephonyManager(int cardIndex){
        Object manager = null;
        try{
            // The result may be of a type other than TelephonyManager; the subscriber id and line
            // number callers cast it and catch the failure.
            manager = ReflecterHelper.invokeStaticMethod("android.telephony.MultiSimTelephonyManager",
                    "getDefault",
                    new Class[]{int.class},
                    new Object[]{cardIndex});
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", cardIndex, e,
                    ReflecterHelper.dump("android.telephony.MultiSimTelephonyManager"));
        }

        // A null manager here covers both a thrown lookup and a getDefault that returned null. The
        // fallback names use cardIndex != 0, so any index except 0 picks "phone2", unlike the ==1
        // test used for the binder names below.
        if (manager == null){
            String serviceName = "phone1";
            if (cardIndex != 0)
                serviceName = "phone2";
            try{
                manager = getSystemServiceByName(serviceName);
            }
            catch(Throwable e){
                // The empty string is passed because no class dump applies to the fallback lookup.
                dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", cardIndex, e,
                        "");                
            }
        }

        return manager;
    }

    @Override
    protected Object getmMSimSmsManager(int cardIndex){
    	// Only card 1 selects "isms2"; all other indices use "isms".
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
    protected Object getITelephonyMSim(int cardIndex){
        // Only card 1 selects "phone2"; all other indices use "phone".
        String serviceName = "phone";
        if (cardIndex == 1)
            serviceName = "phone2";
        Object stubScore = null;
        Object phoneInterFace = null;
        try{
            phoneInterFace = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[]{String.class},
                    new Object[]{serviceName});
            stubScore = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ITelephony$Stub",
                    "asInterface",
                    new Class[]{IBinder.class},
                    new Object[]{phoneInterFace});
        }
        catch (Throwable e) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim",
                    cardIndex, e, ReflecterHelper.dump("android.os.ServiceManager")
                            + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }
        return stubScore;
    }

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
