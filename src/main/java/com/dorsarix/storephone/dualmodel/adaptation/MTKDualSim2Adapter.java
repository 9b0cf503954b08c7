/*
 * Adapts BaseDualSimAdapter to a dual-SIM stack built on TelephonyManagerEx, whose SMS services
 * are registered separately per slot. init accepts the adapter only on KitKat or later, and only
 * after the base init succeeds and extended ITelephony handles can be fetched for both indices;
 * otherwise it returns null. Calls skip the base intent path and choose one of three intent shapes
 * by SDK level, recording failure through PreferenceHelper. The other hooks catch any Throwable,
 * report it and return null.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.ReflecterHelper;

public class MTKDualSim2Adapter extends BaseDualSimAdapter {

    @Override
    protected Object getMSimTelephonyManager(int dualModeIndex) {
        Object ret = null;
        try {
            // Calls the static TelephonyManagerEx.getDefault(), giving one instance for both
            // slots. The class dump is attached if the lookup fails.
            ret = ReflecterHelper.invokeStaticMethod("com.mediatek.telephony.TelephonyManagerEx",
                    "getDefault", null, null);
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getMSimTelephonyManager",
                    dualModeIndex, t, ReflecterHelper.dump("com.mediatek.telephony.TelephonyManagerEx"));
        }
        return ret;
    }

    @Override
    protected Object getmMSimSmsManager(int dualModeIndex) {
        Object ret = null;
        Object obj = null;
        Object iSms = null;
        try {
            String serviceName = null;
            // Maps the index to a service name: 0 or any negative value gives "isms", 1 gives
            // "isms2", and any other value leaves the name null before the lookup. Example:
            // dualModeIndex 1 leads to getService("isms2"), then ISms$Stub.asInterface on that
            // binder.
            if (0 >= dualModeIndex) {
                serviceName = "isms";
            }
            if (1 == dualModeIndex) {
                serviceName = "isms2";
            }

            obj = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager",
                    "getService", new Class[]{String.class}, new Object[]{serviceName});
            // Unlike the other adapters in this package, this hook returns an ISms binder proxy,
            // not an SmsManager-style object.
            iSms = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ISms$Stub",
                    "asInterface", new Class[]{IBinder.class}, new Object[]{obj});
            ret = iSms;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getmMSimSmsManager",
                    dualModeIndex, t, ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ISms$Stub"));
        }
        return ret;
    }

    @Override
    public boolean call(String phoneNumber, int exactSim) {
        // Routes the interface method through the context-taking overload, using the base class's
        // mContext.
        return call(mContext, phoneNumber, exactSim);
    }

    public boolean call(Context context, String phoneNumber, int exactSim) {
        boolean success = true;
        try {
            // On Jelly Bean and later, starts the call activity directly with ACTION_CALL and puts
            // the slot in two extras. FLAG_ACTIVITY_NEW_TASK is needed because the context need
            // not be an activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Intent intentCall = new Intent(Intent.ACTION_CALL,
                        Uri.fromParts("tel", phoneNumber, null));
                intentCall.putExtra("simId", exactSim);
                intentCall.putExtra("com.android.phone.extra.slot", exactSim);
                intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intentCall);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Intent intentCall = new Intent("com.android.phone.OutgoingCallReceiver");
                intentCall.putExtra("com.android.phone.extra.slot", exactSim);
                intentCall.putExtra("simId", exactSim);
                intentCall.putExtra("com.android.phone.force.slot", true);
                intentCall.setClassName("com.android.phone",
                        "com.android.phone.OutgoingCallReceiver");
                intentCall.setData(Uri.fromParts("tel", phoneNumber, null));

                context.sendBroadcast(intentCall);
            }else {
                // On older releases, broadcasts the custom "out_going_call_to_phone_app" action
                // carrying the plain number as an extra rather than a tel: URI.
                Intent intent1 = new Intent();
                intent1.setAction("out_going_call_to_phone_app");

                intent1.putExtra("number", phoneNumber);
                intent1.putExtra("simId", exactSim);
                intent1.putExtra("com.android.phone.extra.slot", exactSim);
                intent1.putExtra("launch_from_dialer", 1);

                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.sendBroadcast(intent1);
            }
        } catch (Throwable t) {
            // A failure is reported, remembered through PreferenceHelper, and turned into false. A
            // true result only means nothing was thrown while sending the intent.
            dualCallExceptionCommitEvent4WDM(getClass().getSimpleName(), "call", exactSim, t);
            PreferenceHelper.setDualCallExceptionWDM(true);
            success = false;
        }
        return success;
    }

    @Override
    public String getLine1NumberGemini(int dualModeIndex) {
        String ret = null;
        Object manager = null;
        try {
            manager = getMSimTelephonyManager(dualModeIndex);

            Object[] params = new Object[]{dualModeIndex};

            // The slot goes as the int argument to getLine1Number(int) on TelephonyManagerEx. The
            // early return leaves the trailing return for the failure path only.
            ret = (String) ReflecterHelper.invokeMethod(manager, "getLine1Number", new Class[]{int.class}, params);

            return ret;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getLine1NumberGemini",
                    dualModeIndex, t, ReflecterHelper.dump(manager));
        }
        return ret;
    }

    @Override
    public DualSimInterface init(Context context) {

        // Below KitKat the adapter refuses to initialise and returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return null;
        }

        // Base initialisation must succeed first, and its null result is passed straight back.
        if (super.init(context) == null) {
            return null;
        }

        // Both extended handles must be obtainable; if either is null, init returns null. The
        // names iPhone2 and phone1 are paired with indices 0 and 1.
        Object iPhone2 = getITelephonyMSimEx(0);
        Object phone1 = getITelephonyMSimEx(1);
        if (iPhone2 == null || phone1 == null) {
            return null;
        }

        return this;
    }

    /**
     * Fetches the extended telephony interface by calling getITelephonyEx() on the
     * TelephonyManagerEx instance. dualIndex only labels a failure report.
     */
    private Object getITelephonyMSimEx(int dualIndex) {
        Object ret = null;
        Object obj = null;
        try {
            obj = getMSimTelephonyManager(0);
            Object iTelephonyEx = ReflecterHelper.invokeMethod(obj, "getITelephonyEx", null, null);
            ret = iTelephonyEx;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSimEx",
                    dualIndex, t, ReflecterHelper.dump(obj));
        }
        return ret;
    }

    @Override
    protected Object getITelephonyMSim(int dualModeIndex) {
        Object ret = null;
        Object obj = null;
        Object obj2 = null;
        try {
            //通过反射获取
            obj2 = ReflecterHelper.invokeStaticMethod("android.os.ServiceManager",
                    "getService", new Class[]{String.class}, new Object[]{Context.TELEPHONY_SERVICE});
            // The primary route is the standard ITelephony proxy, built from the telephony service
            // binder by ServiceManager.getService and ITelephony$Stub.asInterface.
            obj = ReflecterHelper.invokeStaticMethod("com.android.internal.telephony.ITelephony$Stub",
                    "asInterface", new Class[]{IBinder.class}, new Object[]{obj2});
            ret = obj;
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim",
                    dualModeIndex, t, ReflecterHelper.dump("android.os.ServiceManager") + ReflecterHelper.dump("com.android.internal.telephony.ITelephony$Stub"));
        }
        // If the primary route produced null, through an exception or a null result, this asks
        // TelephonyManagerEx for getITelephony() instead. A second failure is reported under the
        // same method name, and null is returned.
        if (ret == null) {	//默认的方法不行
            Object manager = null;
            try {
                manager = getMSimTelephonyManager(0);

                ret = ReflecterHelper.invokeMethod(manager, "getITelephony", null, null);
            } catch (Throwable t) {
                dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getITelephonyMSim",
                        dualModeIndex, t, ReflecterHelper.dump(manager));
            }
        }
        return ret;
    }

    @Override
    protected String getSubscriberId(Object manager, int dualModeIndex) {
        String ret = null;
        try {
            Object[] params = new Object[]{dualModeIndex};
            // The subscriber ID is read by slot through getSubscriberId(int) on the manager
            // supplied by the caller.
            ret = (String) ReflecterHelper.invokeMethod(manager, "getSubscriberId", new Class[]{int.class}, params);
        } catch (Throwable t) {
            dualExceptionCommitEvent4WDM(getClass().getSimpleName(), "getSubscriberId",
                    dualModeIndex, t, ReflecterHelper.dump(manager));
        }
        return ret;
    }

}
