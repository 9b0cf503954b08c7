/*
 * Opens each login SDK screen from an intent, runs it through full start-up and works its views
 * the way a user would. Each test checks both the screen's reaction and what the local account
 * gateway recorded. Replies arrive off the main thread and are finished on it, so the tests wait
 * with Wait.until, which idles the main looper between checks. Toasts and dialogs are read from
 * Robolectric's shadows, which keep the latest one until reset.
 */
package com.ali.user.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.user.mobile.account.bind.TaobaoAccountBindActivity_;
import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.dataprovider.DefaultAppProvider;
import com.ali.user.mobile.password.PayPasswordImplementActivity_;
import com.ali.user.mobile.register.ui.AliUserRegisterSetLoginPassword_;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.webview.AliUserRegisterWebview_;
import com.ali.user.mobile.webview.WebConstant;
import com.ali.user.mobile.webview.WebViewActivity_;
import com.dorsarix.storephone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import accountgw.LocalAccountGateway;
import com.dorsarix.storephone.AppIdle;

/** The login SDK's screens opened from their intents, their main action answered by the account gateway. */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkScreensTest {
    private LocalAccountGateway gateway;

    @Before
    public void setUp() throws Exception {
        AppIdle.settle();
        gateway = LocalAccountGateway.start();
        DataProviderFactory.setDataProvider(new DefaultAppProvider(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * setClass points the caller's intent at the screen while keeping its extras; setup drives the
     * lifecycle up to a visible activity.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * The form fields are AUInputBox widgets, and typing goes into the EditText they wrap.
     */
    private static EditText input(Activity activity, int id) {
        return ((AUInputBox) activity.findViewById(id)).getEtContent();
    }

    /**
     * True once any toast has been shown since the last ShadowToast.reset, so a test that expects
     * a second toast must reset first.
     */
    private static Callable<Boolean> toastShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        };
    }

    @Test
    public void webViewShowsThePageOfItsIntent() {
        Activity activity = open(WebViewActivity_.class, new Intent().putExtra(WebConstant.WEBURL, "http://127.0.0.1/help.html"));
        assertTrue(activity.findViewById(R.id.titleBar) instanceof AUTitleBar);
        // The screen places its WebView as the first child of this container.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.relativeLayout_webview)).getChildAt(0);
        assertEquals("http://127.0.0.1/help.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void registerWebViewActivatesTheEmailThenAsksToLogInOnTheSecondTime() throws Exception {
        gateway.addEmailActivation("tok1", "a@b.c");
        final Activity activity = open(AliUserRegisterWebview_.class, new Intent().putExtra(WebConstant.WEBURL, "http://127.0.0.1/reg"));
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.relativeLayout_webview)).getChildAt(0);
        String link = "http://127.0.0.1/reg?_ap_action=registerActive&activeToken=tok1";
        // A true return means the screen takes over the activation link instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliUserRegisterSetLoginPassword_.class.getName(), next.getComponent().getClassName());
        // The password screen is started with a token the gateway issued for this activation, and
        // the web screen finishes.
        assertTrue(gateway.payTokenIssued(next.getStringExtra("token")));
        assertTrue(activity.isFinishing());

        // The same activation link a second time is refused, and the screen shows a dialog whose
        // positive button leads to login.
        final Activity again = open(AliUserRegisterWebview_.class, new Intent().putExtra(WebConstant.WEBURL, "http://127.0.0.1/reg"));
        webView = (WebView) ((ViewGroup) again.findViewById(R.id.relativeLayout_webview)).getChildAt(0);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该邮箱已激活，请直接登录", shadowOf(dialog).getMessage().toString());
        assertEquals("去登录", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void payPasswordIsSetThroughTheGateway() throws Exception {
        gateway.addPayToken("tok2");
        Activity activity = open(PayPasswordImplementActivity_.class, new Intent().putExtra("token", "tok2").putExtra("mobileno", "13800000000"));
        Button confirm = (Button) activity.findViewById(R.id.comfirmSetting);
        // Confirm stays disabled until a password has been typed.
        assertFalse(confirm.isEnabled());
        input(activity, R.id.payPasswordInput).setText("135790");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        Wait.until(toastShown());
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // The gateway stored the typed password under the token the screen was opened with.
        assertEquals("135790", gateway.payPassword("tok2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountBindSignsInOrShowsTheGatewaysRefusal() throws Exception {
        gateway.addAccount("buyer", "pw", "nick1");
        Activity activity = open(TaobaoAccountBindActivity_.class, new Intent().putExtra("accountId", "ext-9"));
        input(activity, R.id.alipayAccountInput).setText("buyer");
        input(activity, R.id.alipayPasswordInput).setText("bad");
        // A wrong password brings the gateway's refusal as a toast, and the screen stays open for
        // another try.
        activity.findViewById(R.id.bindConfirm).performClick();
        Wait.until(toastShown());
        assertEquals("账户名或登录密码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Clears the first toast, so the next wait stops only on the new one.
        ShadowToast.reset();
        input(activity, R.id.alipayPasswordInput).setText("pw");
        activity.findViewById(R.id.bindConfirm).performClick();
        Wait.until(toastShown());
        assertEquals("绑定成功：nick1", ShadowToast.getTextOfLatestToast());
        // On success the gateway binds the intent's external id to the login, and the screen
        // returns RESULT_OK.
        assertEquals("buyer", gateway.boundLoginId("ext-9"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
