/*
 * Adapts dual-SIM access to a group of devices whose telephony manager addresses each SIM by a
 * card id rather than its slot index. GetCardIdByPos turns slot 0 or 1 into that id. It first asks
 * the manager for getMainPhoneType or getSubPhoneType and falls back to per-model defaults chosen
 * in the constructor. The subscriber id, the line number and the call intent all pass through it.
 * The telephony manager, ITelephony and ISms lookups use single system-wide services, so they
 * return the same object for every slot, and their failures are reported and turned into null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

@SuppressLint("DefaultLocale")
public class HTCDualSimAdapter extends BaseDualSimAdapter{
    /**
     * Default card ids for slot 0 and slot 1, used only when getPhoneType gives no positive value.
     */
    private int mCardId1 = 1;
    private int mCardId2 = 5;

    public HTCDualSimAdapter(){
        super();
        String lowerModel = Build.MODEL.toLowerCase();
        if (lowerModel != null){
            // Model names containing any of these substrings switch to card id 2 for slot 0 and 1
            // for slot 1. Matching is by substring, so "802d" hits any model with that text
            // anywhere in its name.
            if(lowerModel.indexOf("t528d") > -1  ||
                    lowerModel.indexOf("t328d") > -1  ||
                    lowerModel.indexOf("z510d") > -1  ||
                    lowerModel.indexOf("802d") > -1   ||
                    lowerModel.indexOf("jeldd") > -1  ||
                    lowerModel.indexOf("x720d") > -1  ||
                    lowerModel.indexOf("t329d") > -1 ||
                    lowerModel.indexOf("609d") > -1 ||
                    lowerModel.indexOf("t327d") > -1 ||
                    lowerModel.indexOf("603e") > -1){
                mCardId1 = 2;
                mCardId2 = 1;
            }
        }
    }

    /**
     * Calls getSubscriberIdExt with the card id for simId, not the slot itself; for example, slot
     * 1 on a default model with no phone type gives card id 5.
     */
    @Override
    protected String getSubscriberId(Object androidMSimTelephonyManager, int simId) {
        String strSubscriberId = null;
        try{
            Object[] obvalue = new Object[] { GetCardIdByPos(simId) };

            strSubscriberId = (String) ReflecterHelper.invokeMethod(
                    androidMSimTelephonyManager, "getSubscriberIdExt",
                    new Class[] { int.class }, obvalue);
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getSubscriberId",
                    simId,
                    e,
                    ReflecterHelper.dump(androidMSimTelephonyManager));
        }
        return strSubscriberId;
    }

    /**
     * Uses the one "phone" service for every simId; simId appears only in the failure report.
     */
    @Override
    protected Object getITelephonyMSim(int simId) {

        Object mSMSManager = null;
        try{
            Object iBinder = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[] {String.class},
                    new Object[] {"phone"});

            mSMSManager = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ITelephony$Stub",
                    "asInterface",
                    new Class[] {IBinder.class},
                    new Object[] {iBinder});

        }catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getITelephonyMSim",
                    simId,
                    e,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }//end try

        return mSMSManager;
    }

    /**
     * Fetches the "phone" system service through getSystemServiceByName and ignores simId.
     * getPhoneType later casts this result to TelephonyManager.
     */
    @Override
    protected Object getMSimTelephonyManager(int simId) {
        Object telephonyManagerObject = null;
        try {
            telephonyManagerObject = getSystemServiceByName("phone");
        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getMSimTelephonyManager",
                    simId,
                    e, "");
        }
        return telephonyManagerObject;
    }

    /**
     * Always binds the single "isms" service, whatever simId is.
     */
    @Override
    protected Object getmMSimSmsManager(int simId) {
        Object mDualSimSmsManager = null;
        String simid = null;
        simid = "isms";
        try {
            Object iBinder = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[] {String.class},
                    new Object[] {simid});
            mDualSimSmsManager = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ISms$Stub",
                    "asInterface",
                    new Class[] {IBinder.class},
                    new Object[] {iBinder});

        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getmMSimSmsManager",
                    simId,
                    e,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
        }//end try

        return mDualSimSmsManager;
    }

    /**
     * Reads getLine1NumberExt with the card id from GetCardIdByPos. Working out that card id calls
     * getMSimTelephonyManager a second time.
     */
    @Override
    public String getLine1NumberGemini(int simId) {
        Object mSMSManager = null;
        String line1Number = null;
        try {
            mSMSManager = getMSimTelephonyManager(simId);
            Class<?>[] paramTypes = { int.class };
            Object[] values = { GetCardIdByPos(simId) };
            line1Number = (String) ReflecterHelper.invokeMethod(mSMSManager,
                    "getLine1NumberExt", paramTypes, values);

        } catch (Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getLine1NumberGemini",
                    simId,
                    e,
                    ReflecterHelper.dump(mSMSManager));
        }
        return line1Number;
    }

    /**
     * Returns no action parameter names, whereas the Hisense adapters return subscription keys.
     */
    @Override
    protected String[] getCallActionParams() {
        return new String[]{};
    }
    /**
     * A positive phone type from getPhoneType is used directly as the card id. Zero or -1 falls
     * back to mCardId1 for position 0 and mCardId2 for any other position, so with the defaults
     * position 0 becomes 1 and position 1 becomes 5.
     */
    private int GetCardIdByPos(int nPos)
    {
        int nCardID = getPhoneType(nPos);

        if (nCardID <= 0)
        {
            if (0 == nPos) //first card
            {
                nCardID = mCardId1;
            }
            else //second card
            {
                nCardID = mCardId2;
            }
        }

        return nCardID;
    }

    /**
     * Returns getMainPhoneType() for position 0 and getSubPhoneType() for position 1. Any other
     * position, a null manager or a reflection failure yields -1, which sends GetCardIdByPos to
     * its defaults.
     */
    private int getPhoneType(int nPos){
        Object androidMSimTelephonyManager = getMSimTelephonyManager(nPos);

        if(null == androidMSimTelephonyManager){
            return -1;
        }

        TelephonyManager tm = (TelephonyManager)androidMSimTelephonyManager;
        try {
            if (nPos == 1){
                return (Integer) ReflecterHelper.invokeMethod(tm, "getSubPhoneType", null, null);
            }else if (nPos == 0){
                return (Integer) ReflecterHelper.invokeMethod(tm, "getMainPhoneType", null,null);
            }
        }catch(Throwable e){
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getPhoneType",
                    nPos,
                    e,
                    ReflecterHelper.dump(androidMSimTelephonyManager));
        }
        return -1;
    }

    /**
     * Adds the card id for the slot as a "phone_type" extra on top of the intent built by the base
     * class.
     */
    @Override
    protected Intent getCallIntent(String strPhone, int slot) {
        Intent intent = super.getCallIntent(strPhone, slot);
        intent.putExtra("phone_type", GetCardIdByPos(slot));
        return intent;
    }


}
