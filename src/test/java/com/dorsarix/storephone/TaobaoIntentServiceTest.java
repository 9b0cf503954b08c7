/*
 * Drives the push path end to end: push() hands a message body to the push SDK's delivery, runs
 * the service that delivery starts and waits for a notification. The test then follows the
 * notification's content intent into HybridActivity and checks that its web view loads the pushed
 * URL.
 */
package com.dorsarix.storephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dorsarix.storephone.view.setting.HybridActivity;
import com.taobao.agoo.TaobaoRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push: a message the push SDK hands to the app's service becomes a notification opening HybridActivity. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoIntentServiceTest {

    private List<Notification> push(String body) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // deliver must accept the intent; the service intent it starts is then taken back from the
        // application's shadow.
        assertTrue(TaobaoRegister.deliver(app, new Intent(TaobaoRegister.ACTION_RECEIVE).putExtra("body", body)));
        Intent delivered = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself, so the delivered intent is built
        // into the service here and its command is run with start id 1.
        Robolectric.buildService(TaobaoIntentService.class, delivered).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may appear after startCommand returns, so this polls up to 200 times at
        // 10 ms, about two seconds, and returns whatever is shown by then.
        for (int i = 0; i < 200 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(10);
        }
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushedMessageNotifiesAndOpensHybridPage() throws Exception {
        List<Notification> shown = push("{\"title\":\"通知\",\"text\":\"新功能上线\",\"url\":\"http://127.0.0.1:9/news.html\"}");
        assertEquals(1, shown.size());
        assertEquals("通知", shown.get(0).tickerText.toString());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(HybridActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/news.html", open.getStringExtra("INTENT_EXTRA_URL"));
        HybridActivity page = Robolectric.buildActivity(HybridActivity.class, open).setup().get();
        assertEquals("http://127.0.0.1:9/news.html", shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
