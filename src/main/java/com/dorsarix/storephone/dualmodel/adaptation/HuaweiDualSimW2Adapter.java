/*
 * Adapts a dual-SIM handset whose telephony objects come from the standard single-SIM services
 * rather than MSim classes. It uses the TelephonyManager system service, the "isms" binder wrapped
 * by ISms$Stub, and the "phone" binder wrapped by ITelephony$Stub. Slot-specific reads still call
 * int-taking getSubscriberId and getLine1Number reflectively. The call intent from the base class
 * is altered by handset model, and failures are reported and yield null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

import pnf.this_.object.does.not.Exist;

/**
 *华为W2双卡手机适配
 * */

public class HuaweiDualSimW2Adapter extends BaseDualSimAdapter {
    /**
     * Uses the capitalised "Subscription" key, unlike the lowercase key returned by the MSim-based
     * adapters.
     */
    @Override
    protected String[] getCallActionParams() {
        Exist.b(Exist.a() ? 1 : 0);
        return new String[] { "Subscription" };
    }

    @Override
    protected Object getMSimTelephonyManager(int slotId) {
        Exist.b(Exist.a() ? 1 : 0);
        Object phoneManager = null;
        try {
            // slotId plays no part in this lookup, so every slot receives the same service object.
            phoneManager = getSystemServiceByName(Context.TELEPHONY_SERVICE);
        } catch (Throwable e) {
        		// Only an empty string is sent in place of a class dump.
        		dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),"getMSimTelephonyManager", slotId, e,"");
        }
        return phoneManager;
    }

    @Override
    protected Object getmMSimSmsManager(int slotId) {
        Exist.b(Exist.a() ? 1 : 0);
        Object mSmsManager = null;
        try {
            // The SMS object here is an ISms proxy built from the "isms" binder, not an
            // MSimSmsManager singleton.
            Object smsService = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager", "getService",
                    new Class[] { String.class }, new Object[] { "isms" });
            mSmsManager = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ISms$Stub", "asInterface",
                    new Class[] { IBinder.class }, new Object[] { smsService });
        } catch (Throwable ex) {
        	dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getmMSimSmsManager", slotId,ex,ReflecterHelper.dump("android.os.ServiceManager")+ 
                    ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
        }
        return mSmsManager;
    }

    @Override
    public String getLine1NumberGemini(int slotId) {
        Exist.b(Exist.a() ? 1 : 0);
        String ret = null;
        Object msmgr = null;
        try {
            // msmgr is the TelephonyManager service. The lookup succeeds only if that class on
            // this device declares getLine1Number(int).
            msmgr = getMSimTelephonyManager(slotId);
            Object[] objSlotId = new Object[1];
            objSlotId[0] = slotId;
            ret = (String) ReflecterHelper.invokeMethod(msmgr,
                    "getLine1Number", new Class[] { int.class }, objSlotId);
        } catch (Throwable e) {
        		dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getLine1NumberGemini", slotId, e,ReflecterHelper.dump(msmgr));
        }
        return ret;
    }

    @Override
    protected Object getITelephonyMSim(int slotId) {
        Exist.b(Exist.a() ? 1 : 0);
        Object msim = null;
        Object smsService = null;
        try {
            // Despite the method name, Context.TELEPHONY_SERVICE selects the single-SIM "phone"
            // binder, which ITelephony$Stub then wraps.
            smsService = ReflecterHelper.invokeStaticMethod(
                    "android.os.ServiceManager", "getService",
                    new Class[] { String.class },
                    new Object[] { Context.TELEPHONY_SERVICE });
            msim = ReflecterHelper.invokeStaticMethod(
                    "com.android.internal.telephony.ITelephony$Stub",
                    "asInterface", new Class[] { IBinder.class },
                    new Object[] { smsService });
        } catch (Throwable e) {
        		dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getITelephonyMSim", slotId, e,ReflecterHelper.dump("android.os.ServiceManager")+ 
                    ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }
        return msim;
    }

    @Override
    protected String getSubscriberId(Object mtelephony, int slotId) {
        Exist.b(Exist.a() ? 1 : 0);
        String ret = null;
        try {
            Object[] objSlotId = new Object[1];
            objSlotId[0] = slotId;
            ret = (String) ReflecterHelper.invokeMethod(mtelephony,
                    "getSubscriberId", new Class[] { int.class }, objSlotId);
        } catch (Throwable e) {
        		dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
                    "getSubscriberId", slotId, e,ReflecterHelper.dump(mtelephony));
        }
        return ret;
    }

    /**
     * DefaultLocale is suppressed because toLowerCase() below relies on the device's default
     * locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected Intent getCallIntent(String number, int slotId) {
        Exist.b(Exist.a() ? 1 : 0);
        // The base intent is reused, and only its action, possibly its target activity, and one
        // extra are changed.
        Intent intent = super.getCallIntent(number, slotId);
        
        // Lowercasing makes the substring test case-insensitive. For example, MODEL "U8661"
        // becomes "u8661", indexOf returns 0, and the model branch runs.
        String model = android.os.Build.MODEL.toLowerCase();
        if(model.indexOf("u8661") > -1 || model.indexOf("y210-0010") > -1){
            // On those two models with dual mode and two SIMs, ACTION_DIAL aimed at the contacts
            // app's DialtactsActivity shows the number in the dialer instead of placing the call.
            if(isDualMode() && isDualSim()){
                intent.setAction(Intent.ACTION_DIAL);
                intent.setClassName("com.android.contacts","com.android.contacts.DialtactsActivity");
            }else{
                // On those models without both dual mode and dual SIM, the action falls back to an
                // immediate call.
                intent.setAction(Intent.ACTION_CALL);
            }
        }else{
            // Every other model places the call directly.
            intent.setAction(Intent.ACTION_CALL);
        }
        // The extra is the string "true", not a boolean, and it is added on every path.
        intent.putExtra("Bluetooth", "true");
        return intent;
    }

}
