/*
 * Checks through AppOpsManager whether the app may draw floating windows or place calls, and asks
 * the user when it may not. Each check entry point first reads a cached flag from
 * PreferenceHelper. If the flag is not set, it looks up the op on DailApplication.executorService.
 * It stores true when the op reports 0 and otherwise posts a dialog to the UI thread. Both dialogs
 * share the static mAlertDialog field with the two listener classes, which dismiss and clear it.
 */
package com.dorsarix.storephone.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.taobao.windvane.webview.ParamsParcelable;
import android.view.View;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.view.setting.WVActivity;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SecurityPermissionUtils {

    private static DorsaRixLog logger = DorsaRixLog.getLogger(SecurityPermissionUtils.class.getSimpleName());

    /**
     * App-op codes passed to checkOp; within this class only OP_CALL_PHONE and
     * OP_SYSTEM_ALERT_WINDOW are read.
     */
    public final static int OP_NEIGHBORING_CELLS = 12;
    public final static int OP_CALL_PHONE = 13;
    public final static int OP_READ_CONTACTS = 4;
    public final static int OP_WRITE_CONTACTS = 5;
    public final static int OP_READ_CALL_LOG = 6;
    public final static int OP_WRITE_CALL_LOG = 7;
    public final static int OP_SEND_SMS = 20;
    public final static int OP_RECEIVE_SMS = 16;
    public final static int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * Shared by both prompts. The click listeners dismiss whatever this field holds at click time,
     * which is the dialog shown last, and then clear it.
     */
    private static AliDialog mAlertDialog;

    /**
     * Returns the op mode for OP_SYSTEM_ALERT_WINDOW, where 0 is AppOpsManager.MODE_ALLOWED; below
     * API 19 it always returns 0, so no prompt follows.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int isFloatWindowOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
        } else {
            return 0;
        }
    }

    /**
     * Same as isFloatWindowOpAllowed but for OP_CALL_PHONE; callers treat only 0 as granted.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int isCallPhoneOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            return checkOp(context, OP_CALL_PHONE);
        } else {
            return 0;
        }
    }

    /**
     * Invokes the hidden checkOp(int, int, String) by reflection with the op, the calling uid and
     * this package name, and returns the mode it yields. Any reflection failure is logged and
     * leaves ret at 0, the same value an allowed op gives.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int ret = 0;
            try {
                // Outside an incoming Binder call, getCallingUid returns this process's own uid,
                // so the op is checked for the app itself.
                Object[] params = {op, Binder.getCallingUid(), context.getPackageName()};
                Class<?> class_manager = manager.getClass();
                try {
                    Method method_dispatch = class_manager.getDeclaredMethod("checkOp", new Class[]{int.class, int.class, String.class});
                    method_dispatch.setAccessible(true);
                    ret = (Integer) method_dispatch.invoke(manager, params);
                } catch (IllegalAccessException e) {
                    logger.error("checkOp IllegalAccessException error: " + e.toString());
                } catch (IllegalArgumentException e) {
                    logger.error("checkOp IllegalArgumentException error: " + e.toString());
                } catch (InvocationTargetException e) {
                    logger.error("checkOp InvocationTargetException error: " + e.toString());
                } catch (NoSuchMethodException e) {
                    logger.error("checkOp NoSuchMethodException error: " + e.toString());
                }
            } catch (Exception e) {
                // Other exceptions, such as a null manager or a non-Integer result, also yield 0.
                ret = 0;
            }
            return ret;
        }
        return 0;
    }

    /**
     * Shows the floating-window prompt with the given title text unless an earlier check already
     * stored success. Cancelling stores nothing, so while the op stays denied the prompt returns
     * on the next call.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void checkFloatWindowPermission(final Activity activity, final String title) {
        boolean ret = PreferenceHelper.getFloatWindowPermissionRet();
        if (ret) {
            return;
        }

        // The lookup runs on the shared executor; only dialog creation is posted back through
        // runOnUiThread, since views are built on the UI thread.
        DailApplication.executorService.submit(new Runnable() {
            @Override
            public void run() {
                int ret = isFloatWindowOpAllowed(activity);
                if (ret == 0) {
                    PreferenceHelper.setFloatWindowPermissionRet(true);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAlertDialog = CreateDialog.alertDialog(activity,
                                    activity.getString(R.string.update_title),
                                    title,
                                    activity.getString(R.string.cancel),
                                    activity.getString(R.string.read_intro),
                                    new AlertCancelClickListen(activity, OP_SYSTEM_ALERT_WINDOW),
                                    new AlertConfirmClickListen(activity));
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow for calling, with two extra exits. On MIUI the flag is set to true at once and no
     * check runs. The flag is also read again inside the task, because a cancel click may have set
     * it after this method returned. Pressing the never_hint button stores the flag, which ends
     * the call prompt for good.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void checkCallPermission(final Activity activity) {
        if (PreferenceHelper.getCallPermissionRet() || PhoneInfoHelper.isMIUI()) {
            PreferenceHelper.setCallPermissionRet(true);
            return;
        }

        DailApplication.executorService.submit(new Runnable() {
            @Override
            public void run() {
                boolean ret = PreferenceHelper.getCallPermissionRet();
                if (ret) {
                    return;
                }
                int result = isCallPhoneOpAllowed(activity);
                if (result == 0) {
                    PreferenceHelper.setCallPermissionRet(true);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAlertDialog = CreateDialog.alertDialog(activity,
                                    activity.getString(R.string.update_title),
                                    activity.getString(R.string.call_permission_hint),
                                    activity.getString(R.string.never_hint),
                                    activity.getString(R.string.read_intro),
                                    new AlertCancelClickListen(activity, OP_CALL_PHONE),
                                    new AlertConfirmClickListen(activity));
                        }
                    });
                }
            }
        });
    }

    /**
     * Negative button: for OP_CALL_PHONE it stores the call flag so later checkCallPermission
     * calls return early; for other ops it only closes the dialog.
     */
    private static class AlertCancelClickListen implements View.OnClickListener {
        private Activity mActivity;
        private int mPermissionTyep;

        public AlertCancelClickListen(Activity activity, int permissionTyep) {
            mActivity = activity;
            mPermissionTyep = permissionTyep;
        }

        @Override
        public void onClick(View v) {
            switch (mPermissionTyep) {
                case OP_CALL_PHONE:
                    PreferenceHelper.setCallPermissionRet(true);
                    break;
                default:
                    break;
            }

            AliDialog.dismiss(mActivity, mAlertDialog);
            mAlertDialog = null;
        }
    }

    /**
     * Positive button for both prompts: opens WVActivity on the page from
     * CommonUtils.getFloatWindowHelpUrl, then closes the shared dialog.
     */
    private static class AlertConfirmClickListen implements View.OnClickListener {
        private Activity mActivity;

        public AlertConfirmClickListen(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            // Web view options sent under the PARAMS extra: JS bridge on, navigation bar and
            // loading indicator off.
            ParamsParcelable params = new ParamsParcelable();
            params.setJsbridgeEnabled(true);
            params.setNavBarEnabled(false);
            params.setShowLoading(false);

            Intent mIntent = new Intent(mActivity, WVActivity.class);
            mIntent.putExtra("URL", CommonUtils.getFloatWindowHelpUrl());
            mIntent.putExtra("PARAMS", params);
            mIntent.putExtra("H5_TITLE", "教程");
            mActivity.startActivity(mIntent);

            AliDialog.dismiss(mActivity, mAlertDialog);
            mAlertDialog = null;
        }
    }

}
