/*
 * Installs a fake target app in Robolectric's package manager, with a chosen version and either
 * the SDK's expected signature or another one. The tests then send a message through the API and
 * feed replies back. A reply is accepted only when its check sum matches the one this API sent and
 * it names this API's app id.
 */
package com.alibaba.mobileim.sdk.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WWAPITest {

    /**
     * Builds a complete message; the tests clear its link to make it incomplete.
     */
    private static WWVerticalMessage message() {
        WWVerticalMessage message = new WWVerticalMessage();
        message.setTitle("店铺电话");
        message.setText("call records");
        message.setLink("http://127.0.0.1/shop");
        message.setImagePath("/sdcard/pic.jpg");
        return message;
    }

    private static void installWangwang(Application app, int versionCode, boolean signed) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.alibaba.mobileim";
        info.versionCode = versionCode;
        // A signed install copies the SDK's own SIGNATURE constant; an unsigned one gets a
        // different value, so the signature check fails.
        String signature = signed ? ReflectionHelpers.<String>getStaticField(WWAPIImpl.class, "SIGNATURE") : "3082";
        info.signatures = new Signature[] {new Signature(signature)};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void sendsAMessageToTheWangwangAppAndReadsItsSignedReply() {
        Application app = RuntimeEnvironment.getApplication();
        installWangwang(app, 299, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IWWAPI api = WWAPIFactory.createWWAPI(activity, "app42");

        assertTrue(api.isWWAppSupportAPI());
        // A return of 0 means the request was sent. The activity is asked to start the target
        // app's share screen with the sender id and the installed version.
        assertEquals(0, api.sendReq(new SendMessageReq(message())));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.alibaba.mobileim.ui.sharereceive.ThridAppShareReceiveActivity", sent.getComponent().getClassName());
        assertEquals("app42", sent.getStringExtra("message_from"));
        assertEquals(299, sent.getIntExtra("message_sdk_version", 0));
        // The extras rebuild a request on the receiving side that passes the argument check.
        SendMessageReq received = new SendMessageReq(sent.getExtras());
        assertTrue(received.checkArgs());

        final List<BaseResp> replies = new ArrayList<BaseResp>();
        // Command type 2, together with the sender id and the check sum from the send, forms a
        // valid reply.
        Intent reply = new Intent().putExtra("wwapi_command_type", 2)
                .putExtra("message_from", "app42").putExtra("message_check_sum", sent.getStringExtra("message_check_sum"));
        IWWHandler handler = new IWWHandler() {
            @Override
            public void onResp(BaseResp resp) {
                replies.add(resp);
            }
        };
        assertTrue(api.handlerIntent(reply, handler));
        assertTrue(replies.get(0) instanceof SendMessageResp);
        // putExtra changes the same intent, so this reply carries a forged sum and is refused.
        assertFalse(api.handlerIntent(reply.putExtra("message_check_sum", "forged"), handler));
        WWAPIFactory.createWWAPI(activity, "app7").sendReq(new SendMessageReq(message()));
        String otherAppsSum = shadowOf(activity).getNextStartedActivity().getStringExtra("message_check_sum");
        // A check sum genuinely produced for app7 is still refused, because this API was created
        // for app42.
        assertFalse(api.handlerIntent(reply.putExtra("message_from", "app7").putExtra("message_check_sum", otherAppsSum), handler));
    }

    @Test
    public void refusesWhenTheAppIsMissingOrUnsignedOrTheMessageIsIncomplete() {
        Application app = RuntimeEnvironment.getApplication();
        IWWAPI api = WWAPIFactory.createWWAPI(app, "app42");
        // With nothing installed, both sendReq and the version query give -1.
        assertEquals(-1, api.sendReq(new SendMessageReq(message())));
        assertEquals(-1, api.getWWAppSupportAPI());

        installWangwang(app, 299, false);
        // An install with the wrong signature is refused the same way.
        assertEquals(-1, api.sendReq(new SendMessageReq(message())));
        installWangwang(app, 270, true);
        // Version 270 is not accepted for the API, whereas 299 was.
        assertFalse(api.isWWAppSupportAPI());
        WWVerticalMessage noLink = message();
        noLink.setLink("");
        // A return of -2 marks a request whose message fails the argument check: here an empty
        // link, and below no message at all.
        assertEquals(-2, api.sendReq(new SendMessageReq(noLink)));
        assertEquals(-2, api.sendReq(new SendMessageReq()));
    }
}
