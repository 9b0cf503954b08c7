/*
 * Routes log calls to an optional TLog class when reflection can find it, and to android.util.Log
 * otherwise. A static initializer looks up the class and its five methods once. If any lookup
 * fails, every later call uses android.util.Log for the rest of the process.
 */
package anet.channel.util;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 
 * Android tLog Adapter
 */
public class TLogAdapter {
    private static final String TAG = "awcn.TLogAdapter";

    /**
     * Starts true and is cleared only by the static initializer, when the class or one of its
     * methods is missing.
     */
    private static boolean tLogEnabled = true;


    private static Class<?> tlogCls = null;

    private static Method logd = null;
    private static Method logi = null;
    private static Method logw = null;
    private static Method loge = null;
    private static Method logeThrowable = null;

    static {
        try {
            tlogCls = Class.forName("com.taobao.tao.log.TLog");
            logd = tlogCls.getDeclaredMethod("logd", new Class[]{String.class, String.class});
            logi = tlogCls.getDeclaredMethod("logi", new Class[]{String.class, String.class});
            logw = tlogCls.getDeclaredMethod("logw", new Class[]{String.class, String.class});
            loge = tlogCls.getDeclaredMethod("loge", new Class[]{String.class, String.class});
            // A separate lookup for the three-argument loge overload that takes a Throwable.
            logeThrowable = tlogCls.getDeclaredMethod("loge", new Class[]{String.class, String.class,
                    Throwable.class});
        } catch (ClassNotFoundException e) {
            // The method fields may stay null here, but d, i, w and e never reach invoke once this
            // flag is false.
            tLogEnabled = false;
            Log.w(TAG, "cannot find TLog class.");
        } catch (NoSuchMethodException e) {
            tLogEnabled = false;
            Log.w(TAG, "cannot find method.");
        }
    }

    private static void invoke(Method m, Object... args) {
        try {
            // The class object is passed as the receiver, which Method.invoke ignores for static
            // methods. Any failure is logged under this adapter's tag, and the original message is
            // not sent to android.util.Log.
            m.invoke(tlogCls, args);
        } catch (Exception e) {
            Log.w(TAG, "invoke method error", e);
        }
    }

    /**
     * @see android.util.Log#d(String, String)
     */
    public static void d(String tag, String msg) {
        if (tLogEnabled) {
            invoke(logd, tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * @see android.util.Log#i(String, String)
     */
    public static void i(String tag, String msg) {
        if (tLogEnabled) {
            invoke(logi, tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * @see android.util.Log#w(String, String)
     */
    public static void w(String tag, String msg) {
        if (tLogEnabled) {
            invoke(logw, tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    /**
     * @see android.util.Log#e(String, String)
     */
    public static void e(String tag, String msg) {
        if (tLogEnabled) {
            invoke(loge, tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * @see android.util.Log#e(String, String, Throwable)
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (tLogEnabled) {
            invoke(logeThrowable, tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }
}
