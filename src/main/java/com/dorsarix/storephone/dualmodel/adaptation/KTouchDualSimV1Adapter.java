/*
 * Resolves telephony and SMS handles for one of two SIM slots by turning the slot into a
 * slot-specific service name and fetching that service, then reads the subscriber ID and line-1
 * number through the standard TelephonyManager getters on that slot's handle. getSubscriberId and
 * getLine1NumberGemini both go through getMSimTelephonyManager, so the slot-to-service mapping
 * decides which card answers. Outgoing call intents get a "simId" extra holding a SimCardID enum
 * constant looked up by name. Each lookup method catches any Throwable, reports it through
 * dualExceptionCommitEvent4WDM, and returns null instead of throwing.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.ReflecterHelper;

/**************************************
 * KTouch双卡V1 特有实现
 **************************************/
public class KTouchDualSimV1Adapter extends BaseDualSimAdapter {

    /**
     * Gives the base class no call-action parameter names, whereas the other adapters return
     * "subscription".
     */
    @Override
    protected String[] getCallActionParams() {
        return new String[0];
    }

    @Override
    protected Object getMSimTelephonyManager(int slotId) {
        Object msimTelephonyManager = null;
        // Slot 0 maps to "phone1" and slot 1 to "phone2". Any other value, such as -1 or 2, keeps
        // the "phone1" default, so out-of-range slots fall back to the first card's service.
        String phoneString = "phone1";// 默认使用卡1
        if (slotId == 0) {
            phoneString = "phone1";
        } else if (slotId == 1) {
            phoneString = "phone2";
        }
        try {
            // The handle comes back as a plain Object, and the callers in this class cast it to
            // TelephonyManager.
            msimTelephonyManager = getSystemServiceByName(phoneString);
        } catch (Throwable th) {
            // The report carries an empty detail string, and null is returned.
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager", slotId, th, "");
        }
        return msimTelephonyManager;
    }

    @Override
    protected Object getITelephonyMSim(int slotId) {
        Object obj = null;
        // Uses the same mapping as getMSimTelephonyManager: 0 gives "phone1", 1 gives "phone2",
        // and anything else gives "phone1".
        String phoneString = "phone1";// 默认使用卡1
        if (slotId == 0) {
            phoneString = "phone1";
        } else if (slotId == 1) {
            phoneString = "phone2";
        }
        try {
            // Fetches the raw binder registered under the slot's name through
            // ServiceManager.getService, then wraps it with ITelephony$Stub.asInterface to get a
            // callable proxy. Both classes are reached by name rather than compiled against.
            Object service = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService",
                    new Class[]{String.class}, new Object[]{phoneString});
            obj = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub", "asInterface",
                    new Class[]{IBinder.class}, new Object[]{service});
        } catch (Throwable th) {
            // The detail string joins the dumps of both classes the lookup depends on.
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim", slotId, th,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }
        return obj;
    }

    @Override
    protected Object getmMSimSmsManager(int slotId) {
        Object msisms = null;
        // The SMS services use their own names. Slot 1 uses "isms2", while slot 0 and every other
        // value use "isms".
        String phoneString = "isms";// 默认使用卡1
        if (slotId == 0) {
            phoneString = "isms";
        } else if (slotId == 1) {
            phoneString = "isms2";
        }
        try {
            Object service = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager", "getService",
                    new Class[]{String.class}, new Object[]{phoneString});
            // Wraps the SMS binder with ISms$Stub.asInterface, in the same way getITelephonyMSim
            // does for telephony.
            msisms = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ISms$Stub", "asInterface",
                    new Class[]{IBinder.class}, new Object[]{service});
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager", slotId, th,
                    ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
        }
        return msisms;
    }

    @Override
    protected String getSubscriberId(Object tMg, int id) {
        String subscriberId = null;
        Object msisms = null;
        try {
            // Fetches the manager again for id instead of reading tMg, so the per-slot service
            // chooses the card.
            msisms = getMSimTelephonyManager(id);
            // If the manager is null or is not a TelephonyManager, this line throws. The exception
            // is caught and the method returns null.
            subscriberId = ((TelephonyManager) msisms).getSubscriberId();
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId", id, th, ReflecterHelper.dump(msisms));
        }
        return subscriberId;
    }

    /**
     * 通过slotId来获取手机号码，需要获取手机号码的地方调用这个接口获取
     */
    @Override
    public String getLine1NumberGemini(int slotId) {
        String phoneNumber = null;
        Object msisms = null;
        try {
            // All slot selection happens in getMSimTelephonyManager. The no-argument
            // getLine1Number is then called on the manager for that slot.
            msisms = getMSimTelephonyManager(slotId);
            phoneNumber = ((TelephonyManager) msisms).getLine1Number();
        } catch (Throwable th) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini", slotId, th, ReflecterHelper.dump(msisms));
        }
        return phoneNumber;
    }

    @Override
    protected Intent getCallIntent(String number, int slotId) {
        Intent intent = super.getCallIntent(number, slotId);
        // Adds the slot's SimCardID constant on top of the extras the base intent already carries.
        // If the lookup failed, the extra is stored with a null value.
        intent.putExtra("simId", getSimCardID(slotId));
        return intent;
    }

    /**
     * id<=0 ---> ID_ZERO
     * 其他 ---> ID_ONE
     */
    private Enum getSimCardID(int id) {
        Enum simCardID = null;
        try {
            // Two-way split: 0 and any negative id give ID_ZERO, while 1, 2 or any larger id give
            // ID_ONE.
            if (id <= 0) {
                simCardID = (Enum) ReflecterHelper.getStaticProperty("com.android.internal.telephony.RILConstants$SimCardID", "ID_ZERO");
            } else {
                simCardID = (Enum) ReflecterHelper.getStaticProperty("com.android.internal.telephony.RILConstants$SimCardID", "ID_ONE");
            }
        } catch (Throwable th) {
            // A missing class, a missing constant or a failed Enum cast all leave the result null.
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSimCardID", id, th, ReflecterHelper.dump("com.android.internal.telephony.RILConstants$SimCardID") + ReflecterHelper.dump("com.android.internal.telephony.RILConstants$SimCardID"));
        }
        return simCardID;
    }
}
