/*
 * Adapts dual-SIM telephony, SMS and calling to one device family by reaching hidden platform
 * classes through ReflecterHelper. The telephony manager comes from
 * TelephonyManager.getDefault(int) for each SIM, and getITelephonyMSim and getLine1NumberGemini
 * build on it. The SMS binder is chosen by a per-SIM service name. Each lookup catches every
 * Throwable, reports it through dualExceptionCommitEvent4WDM with a ReflecterHelper dump and
 * returns null, so callers must handle null rather than exceptions. Calls are placed with one of
 * three intents, picked by API level.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.ReflecterHelper;

public class HMNoteLTEDualSimAdapter extends BaseDualSimAdapter {

    /**
     * Invokes getDefault on android.telephony.TelephonyManager with the SIM id as its single int
     * argument; on any Throwable it reports the failure and returns null.
     */
    @Override
    protected Object getMSimTelephonyManager(int simId) {
        Object mDualSimTelephonyManager = null;
        try{
            mDualSimTelephonyManager = ReflecterHelper.invokeMethod(
                    "android.telephony.TelephonyManager",
                    "getDefault",
                    new Class[]{int.class},
                    new Object[]{simId});
        } catch(Throwable e) {
            dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getMSimTelephonyManager",
                    simId,
                    e, ReflecterHelper.dump(mDualSimTelephonyManager));
        }

        return mDualSimTelephonyManager;
    }

    /**
     * Looks up the "phone" binder, which does not depend on simId, and wraps it as ITelephony.
     * Only when that leaves null, whether because it threw or returned null, does it fall back to
     * getITelephony() on this SIM's manager from getMSimTelephonyManager.
     */
    @Override
    protected Object getITelephonyMSim(int simId) {
        Object mDualSimITelephony = null;
        try{
            Object iBinder = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[] {String.class},
                    new Object[] {"phone"});

            mDualSimITelephony = ReflecterHelper.invokeStaticMethod(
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
        // Also reached with null after a reported failure, so one call can report twice: once for
        // the binder path and again if the fallback also fails.
        if(mDualSimITelephony == null) {
            Object androidMSimTelephonyManager = null;

            try {
                // May itself be null if getDefault failed; any Throwable from the reflective call
                // on it lands in the catch below and the method returns null.
                androidMSimTelephonyManager = getMSimTelephonyManager(simId);

                mDualSimITelephony = ReflecterHelper.invokeMethod(
                        androidMSimTelephonyManager,
                        "getITelephony",
                        null, null);

            }catch (Throwable e) {
                dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                        "getITelephonyMSim",
                        simId,
                        e, ReflecterHelper.dump(androidMSimTelephonyManager));
            }
        }
        return mDualSimITelephony;
    }

    /**
     * Maps the SIM index to an SMS service name: 0 and -1 both give "isms", and 1 gives "isms2".
     */
    @Override
    protected Object getmMSimSmsManager(int simId) {
        Object mDualSimSmsManager = null;
        String sSimId = null;
        if(simId == 0 || simId == -1){
            sSimId = "isms";
        }
        // Any other simId leaves sSimId null, and that null is passed to getService unchanged.
        if(simId == 1){
            sSimId = "isms2";
        }
        try{
            Object iBinder = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager",
                    "getService",
                    new Class[] {String.class},
                    new Object[] {sSimId});
            // asInterface on ISms$Stub turns the raw binder into the ISms proxy that is returned
            // as this SIM's SMS manager.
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
        }
        return mDualSimSmsManager;
    }

    /**
     * Returns true once the intent is handed to the system without throwing, which says nothing
     * about whether the call connects. The SIM index is sent under both "simId" and
     * "com.android.phone.extra.slot" so either key can be read.
     */
    @Override
    public boolean call(String phoneNumber, int simId) {
        boolean ret = true;
        try {
            // API 16 and up start an ACTION_CALL activity with a tel: URI. FLAG_ACTIVITY_NEW_TASK
            // is needed because Android requires it when an activity is started from a
            // non-Activity context.
            if (Build.VERSION.SDK_INT >= 16) {
                Intent directCallIntent = new Intent("android.intent.action.CALL", Uri.fromParts(
                        "tel", phoneNumber, null));
                directCallIntent.putExtra("simId", simId);
                directCallIntent.putExtra("com.android.phone.extra.slot", simId);
                directCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(directCallIntent);
            } else if(Build.VERSION.SDK_INT >= 14) {
                Intent directCallIntent = new Intent("com.android.phone.OutgoingCallReceiver");

                directCallIntent.putExtra("com.android.phone.extra.slot", simId);
                directCallIntent.putExtra("simId", simId);
                directCallIntent.putExtra("com.android.phone.force.slot", true);

                directCallIntent.setClassName("com.android.phone", "com.android.phone.OutgoingCallReceiver");
                directCallIntent.setData(Uri.fromParts("tel", phoneNumber, null));
                mContext.sendBroadcast(directCallIntent);
            } else {
                Intent directCallIntent = new Intent();
                directCallIntent.setAction("out_going_call_to_phone_app");
                directCallIntent.putExtra("number", phoneNumber);
                directCallIntent.putExtra("simId", simId);
                directCallIntent.putExtra("com.android.phone.extra.slot", simId);
                directCallIntent.putExtra("launch_from_dialer", 1);
                directCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.sendBroadcast(directCallIntent);
            }

        } catch (Throwable e) {
            dualCallExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "call",
                    simId,
                    e);
            // Besides reporting the failure, sets the dual-call exception flag through
            // PreferenceHelper before returning false.
            PreferenceHelper.setDualCallExceptionWDM(true);
            ret = false;
        }
        return ret;
    }

    /**
     * Tries getLine1NumberGemini(int) first and, only if that throws, getLine1Number(int) on a
     * freshly fetched manager. A null returned without an exception is passed back without trying
     * the fallback, and only the second failure is reported.
     */
    @Override
    public String getLine1NumberGemini(int simId) {
        String line1Number = null;
        try {
            Object androidMSimTelephonyManager = getMSimTelephonyManager(simId);
            line1Number = (String) ReflecterHelper.invokeMethod(
                    androidMSimTelephonyManager,
                    "getLine1NumberGemini",
                    new Class[] { int.class },
                    new Object[] {simId});

        } catch (Throwable e) {
            Object fallbackManager = null;
            try {
                fallbackManager = getMSimTelephonyManager(simId);
                line1Number = (String) ReflecterHelper.invokeMethod(
                        fallbackManager,
                        "getLine1Number",
                        new Class[] { int.class },
                        new Object[] {simId});
            } catch (Throwable e1) {
                dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(), "getLine1NumberGemini", simId, e1,
                        ReflecterHelper.dump(fallbackManager));
            }
        }
        return line1Number;
    }

    /**
     * Follows the same two-step pattern as getLine1NumberGemini, but on the manager the caller
     * passes in: getSubscriberIdGemini(int) first, then getSubscriberId(int) if that throws.
     * Returns null when both fail.
     */
    @Override
    protected String getSubscriberId(Object androidMSimTelephonyManager, int simId) {
        String subscriberId = null;
        try{

            subscriberId = (String) ReflecterHelper.invokeMethod(
                    androidMSimTelephonyManager,
                    "getSubscriberIdGemini",
                    new Class[] { int.class },
                    new Object[] {simId});
        }
        catch (Throwable e) {
            try{
                subscriberId = (String) ReflecterHelper.invokeMethod(
                        androidMSimTelephonyManager,
                        "getSubscriberId",
                        new Class[]{int.class},
                        new Object[]{simId});

            }catch (Throwable e1){
                dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                        "getSubscriberId",
                        simId,
                        e1,
                        ReflecterHelper.dump(androidMSimTelephonyManager));
            }

        }
        return subscriberId;
    }

}
