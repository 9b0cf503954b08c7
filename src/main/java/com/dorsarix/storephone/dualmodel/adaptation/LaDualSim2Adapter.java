/*
 * Gives dual-SIM access through shared multi-SIM singletons rather than per-slot services. The
 * default MSimTelephonyManager and MSimSmsManager are returned for every slot, and the slot index
 * travels as the int argument of getSubscriberId(int) and getLine1Number(int). getITelephonyMSim
 * binds the "phone_msim" service through ITelephonyMSim$Stub.asInterface. Call intents get a
 * String "Bluetooth" extra and a boolean "Cdma_Supp" extra. Each lookup reports any Throwable
 * through dualExceptionCommitEvent4WDM and returns null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.IBinder;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**************************************
 * La双卡 特有实现
 **************************************/
public class LaDualSim2Adapter extends BaseDualSimAdapter {

    /**
     * Holds the same single name that getCallActionParams returns. The getter builds its own new
     * array rather than returning this field.
     */
    protected String[] CALL_ACTION_PARAMS = new String[]{"subscription"};

    @Override
    protected String[] getCallActionParams() {
        return new String[]{"subscription"};
    }

    /**
     * slotId appears only in the failure report, because every slot shares the default manager.
     */
    @Override
    protected Object getMSimTelephonyManager(int slotId) {
        Object msimTelephonyManager = null;
        try {
            msimTelephonyManager = ReflecterHelper.invokeStaticMethod("android.telephony.MSimTelephonyManager",
                    "getDefault", null, null);
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", slotId, th,
                    ReflecterHelper.dump("android.telephony.MSimTelephonyManager"));
        }
        return msimTelephonyManager;
    }

    @Override
    protected Object getITelephonyMSim(int slotId) {
        Object obj = null;
        // One service name serves both slots. The slot does not affect which binder is fetched.
        String phoneString = "phone_msim";
        try {
            Object service = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService",
                    new Class[]{String.class}, new Object[]{phoneString});
            obj = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephonyMSim$Stub", "asInterface",
                    new Class[]{IBinder.class}, new Object[]{service});
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", slotId, th,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephonyMSim$Stub"));
        }
        return obj;
    }

    @Override
    protected Object getmMSimSmsManager(int slotId) {
        Object msisms = null;
        try {
            // The default MSimSmsManager is returned for every slot, just as the telephony manager
            // is.
            msisms = ReflecterHelper.invokeStaticMethod("android.telephony.MSimSmsManager",
                    "getDefault", null, null);
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", slotId, th,
                    ReflecterHelper.dump("android.telephony.MSimSmsManager"));
        }
        return msisms;
    }

    @Override
    public String getLine1NumberGemini(int slotId) {
        String phoneNumber = null;
        Object telephonyManager = null;
        try {
            // Fetch the shared manager first, then select the slot by passing it as
            // getLine1Number's int argument.
            telephonyManager = getMSimTelephonyManager(slotId);
            Object[] args = new Object[]{slotId};
            phoneNumber = (String) ReflecterHelper.invokeMethod(telephonyManager, "getLine1Number",
                    new Class[]{int.class}, args);
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini", slotId, th,
                    ReflecterHelper.dump(telephonyManager));
        }
        return phoneNumber;
    }

    @Override
    protected String getSubscriberId(Object tMg, int id) {
        String subscriberId = null;
        try {
            Object[] objects = new Object[]{id};
            // Uses the caller's tMg rather than fetching a manager here. id is boxed and matched
            // to the int parameter type.
            subscriberId = (String) ReflecterHelper.invokeMethod(tMg, "getSubscriberId", new Class[]{int.class},
                    objects);
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", id, th,
                    ReflecterHelper.dump(tMg));
        }
        return subscriberId;
    }

    @SuppressLint({"DefaultLocale"})
    @Override
    protected Intent getCallIntent(String number, int slotId) {
        Intent intent = super.getCallIntent(number, slotId);
        // "Bluetooth" is stored as the String "true", while "Cdma_Supp" below is a boolean.
        // Readers of these extras must use the matching getter type for each.
        intent.putExtra("Bluetooth", "true");
        intent.putExtra("Cdma_Supp", true);
        return intent;
    }

}
