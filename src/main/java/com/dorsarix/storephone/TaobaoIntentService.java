/*
 * Receives push callbacks: each non-empty user message is rebroadcast inside the app under ACTION
 * with the command "message", then shown as a status-bar notification built from its JSON fields.
 * Registration and unregistration are announced the same way, each with its own command value.
 * notify parses the title, text and url into instance fields and combines them with the icon,
 * light and auto-cancel settings that getNotification supplies.
 */
package com.dorsarix.storephone;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorsarix.storephone.view.setting.HybridActivity;
import com.taobao.agoo.TaobaoNotificationBaseIntentService;

import java.util.Random;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送监听的service.
 * 
 */
public class TaobaoIntentService extends TaobaoNotificationBaseIntentService {

    /**
     * Action string for every in-app broadcast this service sends; receivers tell the events apart
     * by the "command" extra.
     */
    public static final String ACTION = "com.dorsarix.smartdail";
    private static Logger logger = Logger.getLogger(TaobaoIntentService.class.getName());
    private String tit = "";
    private String msg = "";
    private String url = "";

    @Override
    protected void onUserMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        logger.info(message);
        // Null or empty bodies are dropped with no broadcast and no notification.
        if (!TextUtils.isEmpty(message)) {
            Intent msgrcv = new Intent(ACTION);
            msgrcv.putExtra("command", "message");
            msgrcv.putExtra("message", message);
            // Limiting the broadcast to this app's package keeps the message body from reaching
            // other apps.
            msgrcv.setPackage(context.getPackageName());
            context.sendBroadcast(msgrcv);
            notify(context, message);
        }
    }

    private final void notify(Context ctxt, String message) {
        JSONObject demoJson = null;
        // A body that is not valid JSON is only logged; the notification is still posted, with the
        // raw body as ticker and whatever title, text and url the fields already hold.
        try {
            demoJson = new JSONObject(message);
        } catch (JSONException e1) {
            logger.info(e1.getMessage());
        }
        // Each key is read in its own try so one missing key does not stop the others; a missing
        // key leaves that field as it was, which is empty at first.
        if(demoJson != null){
            try {
                tit = demoJson.getString("title");
            } catch (JSONException e) {
                logger.info(e.getMessage());
            } 
            try {
                msg = demoJson.getString("text");
            } catch (JSONException e) {
                logger.info(e.getMessage());
            } 
            try {
                url = demoJson.getString("url");
            } catch (JSONException e) {
                logger.info(e.getMessage());
            } 
        }

        NotificationManager notificationmanager = (NotificationManager) ctxt
                .getSystemService(NOTIFICATION_SERVICE);
        Random ran = new Random();
        Intent intent = new Intent(this, HybridActivity.class);
        intent.putExtra("INTENT_EXTRA_URL", url);
        // A fresh action per call makes each intent distinct for PendingIntent matching, which
        // ignores extras; otherwise FLAG_UPDATE_CURRENT with request code 0 would overwrite the
        // url of notifications already shown.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(ctxt, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = getNotification(message);
        notification.tickerText = tit;
        notification.setLatestEventInfo(ctxt, tit, msg, pendingIntent);
        // A random id means a new notification normally sits beside earlier ones rather than
        // replacing them.
        notificationmanager.notify(ran.nextInt(), notification);

    }

    /**
     * 获取Notification对象.
     * 
     * @param tickerText 提示内容
     * @return Notification
     */
    public static Notification getNotification(String tickerText) {
        // The ticker passed in here is the full message body; notify later replaces it with the
        // title.
        Notification notification = new Notification(R.drawable.icon_app, tickerText,
                System.currentTimeMillis());
        // 点击后自动清除
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // 使用默认灯光
        notification.defaults = Notification.DEFAULT_LIGHTS;
        // LED 颜色与亮灯时长
        notification.ledARGB = 0xff00ff00;
        notification.ledOnMS = 3000;
        // 显示 LED 灯
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        return notification;
    }

    @Override
    protected void onError(Context context, String errorId) {

    }

    @Override
    protected void onRegistered(Context context, String deviceToken) {
        logger.info("onRegistered()[current-thread-name:" + Thread.currentThread().getName() + "]["
                + deviceToken + "]");
        // Only the command is broadcast; the device token appears only in the log line above.
        Intent intent = new Intent(ACTION);
        // 通知主界面
        intent.putExtra("command", "registered");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        logger.info("onUnregistered()[current-thread-name:" + Thread.currentThread().getName()
                + "][" + registrationId + "]");
        Intent intent = new Intent(ACTION);
        // 通知主界面
        intent.putExtra("command", "unregistered");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
