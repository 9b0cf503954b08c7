/*
 * Tests WVActivity, a page built on WindVane. Each test builds it with a URL, a title and one
 * boolean flag extra, then reaches the WVWebView nested two levels inside helpWV. pageCalls
 * imitates a page script by calling the web view's JavaScript bridge with the SecretNoJSBridge
 * plugin, an action name, JSON params and a call id, then idles the main looper. The share tests
 * first register share targets with the package manager, then open the share popup and click a
 * target found by its label. Other tests cover the back key on a qinxin page and the feedback
 * screen reached from the title bar.
 */
package com.dorsarix.storephone.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.webview.WVWebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.view.dailFragment.DailActivity_STORE_;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WVActivity: a hybrid page whose script runs the app's JS bridge, its share popup and feedback. */
@RunWith(RobolectricTestRunner.class)
public class WVActivityTest {
    private static final String PAGE = "http://127.0.0.1:9/app/page.html";
    /**
     * activity and web are replaced by every open call, so a test must call open before pageCalls
     * or shareTarget.
     */
    private WVActivity activity;
    private WVWebView web;

    private void open(String extra) throws InterruptedException {
        open(extra, PAGE);
    }

    private void open(String extra, String url) throws InterruptedException {
        AppIdle.settle();
        // The extra name passed in is set to true as a flag, so the same helper opens the share
        // variant or the feedback variant depending on that name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WVActivity.class)
                .putExtra("URL", url).putExtra("H5_TITLE", "店铺号").putExtra(extra, true);
        activity = Robolectric.buildActivity(WVActivity.class, intent).setup().get();
        // The WVWebView is not helpWV itself but the first child of its first child; any change to
        // that nesting would break these casts.
        web = (WVWebView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.helpWV)).getChildAt(0)).getChildAt(0);
    }

    /** what a page's window.WindVane.call(plugin, action, params) hands to the web view */
    private void pageCalls(String action, String params, int callId) {
        ((WVWebView.Bridge) shadowOf(web).getJavascriptInterface(WVWebView.BRIDGE_NAME)).call("SecretNoJSBridge", action, params, callId);
        // Idling the main looper lets work posted by the bridge action run before the caller
        // checks toasts, the clipboard or the title.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void pageScriptRunsBridgeActions() throws Exception {
        open("SHOWSHARE");
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The plugin must be registered under this name for bridge calls to reach it.
        assertTrue(WVPluginManager.getPluginClass("SecretNoJSBridge") != null);

        pageCalls("toast", "{\"txt\":\"设置成功\"}", 1);
        assertEquals("设置成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.pop_bg_text)).getText().toString());

        pageCalls("copy", "{\"num\":\"17000002222\"}", 2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("17000002222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pageCalls("setCustomPageTitle", "{\"txt\":\"我的号码\"}", 3);
        assertEquals("我的号码", ((TextView) activity.findViewById(R.id.titleTextTV)).getText().toString());

        pageCalls("flyAway", "{}", 4);
        // An unknown action is answered by evaluating onFailure with the same call id, 4, and
        // noSuchMethod as the reason.
        assertEquals("window.WindVane.onFailure(4,\"noSuchMethod\")", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void bridgeCallDialsAndSwitchNumCloses() throws Exception {
        open("SHOWSHARE");
        pageCalls("call", "{\"num\":\"13900000001\"}", 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Other activities may be started before the dialer, so earlier intents are skipped until
        // one names DailActivity_STORE_, and the number arrives in the TEL extra.
        while (next != null && !DailActivity_STORE_.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("13900000001", next.getStringExtra("TEL"));

        pageCalls("switchNum", "{}", 2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnQinxinPageAsksThePageFirst() throws Exception {
        // The URL path contains taobao.com/app/qinxin, and on such a page back asks the page first
        // instead of closing.
        open("SHOWSHARE", "http://127.0.0.1:9/taobao.com/app/qinxin/home.html");
        activity.onBackPressed();
        // The question is sent by loading a JavaScript URL that mentions
        // window._windvane_backControl, and the screen stays open until the page answers.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window._windvane_backControl"));
        assertFalse(activity.isFinishing());

        // A getJSCallback result of "false" closes the screen.
        pageCalls("getJSCallback", "{\"result\":\"false\"}", 1);
        assertTrue(activity.isFinishing());
    }

    private View shareTarget(String name) {
        activity.findViewById(R.id.titleShareTV).performClick();
        // The popup is read from the application's shadow, and only the first view with matching
        // text is returned, so each label has to be unique in the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup root = (ViewGroup) popup.getContentView();
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void install(ComponentName target) throws Exception {
        // The filter matches a plain-text ACTION_SEND handler, so the package manager reports the
        // target as able to take shared text.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, send);
    }

    @Test
    public void sharePopupSendsToTarget() throws Exception {
        ComponentName weixin = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        install(weixin);
        open("SHOWSHARE");

        shareTarget("复制").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The shared text starts with the H5_TITLE, a space and the page URL, for both the copy
        // target and the SMS target.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("店铺号 " + PAGE));

        shareTarget("短信").performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertTrue(sms.getStringExtra(Intent.EXTRA_TEXT).startsWith("店铺号 " + PAGE));

        shareTarget("微信").performClick();
        // Choosing the 微信 label starts exactly the component installed above.
        assertEquals(weixin, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void weiboShareCutsLongTitleToFitTheLink() throws Exception {
        ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.EditActivity");
        install(weibo);
        AppIdle.settle();
        StringBuilder title = new StringBuilder();
        // A 150-character title is longer than the 103 characters that fit, so it must be cut.
        for (int i = 0; i < 150; i++) {
            title.append('号');
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WVActivity.class)
                .putExtra("URL", PAGE).putExtra("H5_TITLE", title.toString()).putExtra("SHOWSHARE", true);
        activity = Robolectric.buildActivity(WVActivity.class, intent).setup().get();

        shareTarget("新浪微博").performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(weibo, sent.getComponent());
        // PAGE is 32 characters long, so (240 - 32 - 1) / 2 leaves 103 title characters, and the
        // text must still end with a space and the whole link.
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.endsWith(" " + PAGE));
        // a Chinese character counts 2: the text keeps 240 less the link and its space
        assertEquals((240 - PAGE.length() - 1) / 2, text.length() - PAGE.length() - 1);
    }

    @Test
    public void feedbackSendsReplies() throws Exception {
        open("H5_SHOW_FEEDBACK");
        activity.findViewById(R.id.titleFeedbackTV).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        // The feedback screen is built from the intent that WVActivity started, so it receives the
        // same extras.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ListView replies = (ListView) feedback.findViewById(R.id.fb_reply_list);
        int before = replies.getAdapter().getCount();

        ((EditText) feedback.findViewById(R.id.fb_send_content)).setText("  ");
        feedback.findViewById(R.id.fb_send_btn).performClick();
        // Content made only of spaces is not sent, and the reply count stays the same.
        assertEquals(before, replies.getAdapter().getCount());

        ((EditText) feedback.findViewById(R.id.fb_send_content)).setText("来电提醒不响");
        feedback.findViewById(R.id.fb_send_btn).performClick();
        assertEquals(before + 1, replies.getAdapter().getCount());
        assertEquals(View.GONE, feedback.findViewById(R.id.fb_Hint_LL).getVisibility());
        // A real reply adds exactly one row, hides the hint block and empties the input.
        assertEquals("", ((EditText) feedback.findViewById(R.id.fb_send_content)).getText().toString());
    }
}
