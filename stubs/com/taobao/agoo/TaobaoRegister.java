/* Stand-in for the Agoo push SDK's registration facade (not this project's code): no push server
 * is reached. register() gives the device a token, kept in the app's preferences, and hands it to
 * the app's push service (the service answering ACTION_RECEIVE in this package) as the SDK would;
 * the settings are kept in memory. */
package com.taobao.agoo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.UUID;

public class TaobaoRegister {
    /** The action of the intents that the push SDK sends to the app's push service. */
    public static final String ACTION_RECEIVE = "com.taobao.agoo.intent.action.RECEIVE";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_TOKEN = "registration_id";
    public static final String COMMAND_REGISTERED = "registration";
    public static final String COMMAND_UNREGISTERED = "unregistered";
    public static final String COMMAND_ERROR = "error";
    private static final String PREFS = "agoo_stand_in";

    static int agooMode;
    static boolean debug;
    static int notificationIcon;
    static boolean notificationSound;
    static boolean notificationVibrate;
    static boolean autoUpdate;
    static String boundUser;

    public static void register(Context context, String appKey, String appSecret, String ttid) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(EXTRA_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString(EXTRA_TOKEN, token).commit();
        }
        Intent intent = new Intent(ACTION_RECEIVE);
        if (appKey == null || appKey.length() == 0) {
            intent.putExtra(EXTRA_COMMAND, COMMAND_ERROR).putExtra(EXTRA_TOKEN, "ERRCODE_APPKEY_NULL");
        } else {
            intent.putExtra(EXTRA_COMMAND, COMMAND_REGISTERED).putExtra(EXTRA_TOKEN, token);
        }
        deliver(context, intent);
    }

    public static void bindUser(Context context, String user) {
        boundUser = user;
    }

    /** Hands an intent to the app's push service; false when the app declares none. */
    public static boolean deliver(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return false;
        }
        intent.setClassName(context.getPackageName(), services.get(0).serviceInfo.name);
        return context.startService(intent) != null;
    }

    public static void setAgooMode(Context context, int mode) {
        agooMode = mode;
    }

    public static void setDebug(Context context, boolean debugOn, boolean logOn) {
        debug = debugOn;
    }

    public static void setNotificationIcon(Context context, int icon) {
        notificationIcon = icon;
    }

    public static void setNotificationSound(Context context, boolean on) {
        notificationSound = on;
    }

    public static void setNotificationVibrate(Context context, boolean on) {
        notificationVibrate = on;
    }

    public static void setAutoUpdate(Context context, boolean on) {
        autoUpdate = on;
    }
}
