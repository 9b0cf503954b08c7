/* Stand-in for the Agoo push SDK's service base (not this project's code): it routes each intent
 * that the push SDK (here TaobaoRegister) sends: one with a "body" extra is a message
 * (onUserMessage), the others carry a command (registration, unregistered, error). */
package com.taobao.agoo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class TaobaoNotificationBaseIntentService extends IntentService {

    public TaobaoNotificationBaseIntentService() {
        super("TaobaoNotificationBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        String command = intent.getStringExtra(TaobaoRegister.EXTRA_COMMAND);
        String token = intent.getStringExtra(TaobaoRegister.EXTRA_TOKEN);
        if (intent.hasExtra("body")) {
            onUserMessage(context, intent);
        } else if (TaobaoRegister.COMMAND_REGISTERED.equals(command)) {
            onRegistered(context, token);
        } else if (TaobaoRegister.COMMAND_UNREGISTERED.equals(command)) {
            onUnregistered(context, token);
        } else if (TaobaoRegister.COMMAND_ERROR.equals(command)) {
            onError(context, token);
        }
    }

    protected abstract void onUserMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);
}
