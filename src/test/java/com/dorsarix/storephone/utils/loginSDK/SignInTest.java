/*
 * Runs the app's sign-in through its real screens against LocalGateway, which is loaded with a
 * seller owning one shop number and a second account with none. start() clears the token, launches
 * SplashActivity, and returns the next activity it starts; the tests treat that as the screen a
 * fresh start lands on. signIn submits the login form built from that intent, then waits for the
 * next screen and for background work. setUp marks the app as already opened and sets the page
 * status to -1, so every test starts from the same routing state.
 */
package com.dorsarix.storephone.utils.loginSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.ali.user.mobile.ui.custom.activity.LoginActivity;
import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.StartApp;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.SessionManager;
import com.dorsarix.storephone.view.enter.NumberBuyActivity;
import com.dorsarix.storephone.view.enter.NumberShowActivity;
import com.dorsarix.storephone.view.enter.SplashActivity;
import com.dorsarix.storephone.view.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gateway.LocalGateway;

/** Sign-in through the form, the stored session on later starts, auto-login, and logout. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private LocalGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = LocalGateway.start();
        gateway.load("{\"users\":[{\"userId\":\"1001\",\"nick\":\"seller\",\"password\":\"pw\",\"shopNos\":"
                + "[{\"secretNo\":\"17000002222\",\"status\":\"USED\",\"switchStatus\":\"OPENED\"}]},"
                + "{\"userId\":\"1002\",\"nick\":\"newshop\",\"password\":\"pw\"}]}");
        PreferenceHelper.setFirstInApp(false);
        // The page status is static and would otherwise carry over from an earlier test.
        DailApplication.mPageStatus = -1;
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** A start of the app: the screen the splash goes on to. */
    private Intent start() throws InterruptedException {
        // Clearing the in-memory token stops the splash from reusing a token left by an earlier
        // step.
        DailApplication.mToke = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits up to 10 s for the splash to start its next screen.
        return StartApp.nextStartedActivity(10000);
    }

    private static void assertScreen(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * The form is built from the intent the splash started, so it keeps whatever extras the splash
     * set.
     */
    private static Activity submit(Intent loginIntent, String account, String password) throws InterruptedException {
        Activity form = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) form.findViewById(R.id.accountCompleteTextView)).setText(account);
        ((EditText) form.findViewById(R.id.passwordInput)).setText(password);
        // The click only starts the sign-in, so callers wait for its result afterwards.
        form.findViewById(R.id.loginButton).performClick();
        return form;
    }

    private Intent signIn(String account) throws InterruptedException {
        Intent login = start();
        assertScreen(LoginActivity.class, login);
        Activity form = submit(login, account, "pw");
        Intent next = StartApp.nextStartedActivity(10000);
        AppIdle.settle();
        // A successful sign-in finishes the form.
        assertTrue(form.isFinishing());
        return next;
    }

    private String lastApi() {
        return gateway.requests().get(gateway.requests().size() - 1).getString("api");
    }

    private void ageTheSession() {
        // Moves the stored sign-in time back one day, so the next start treats the session as due
        // for renewal.
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN_DATE_FILE", Context.MODE_PRIVATE).edit()
                .putLong("LOGIN_DATE", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
    }

    @Test
    public void aNewUserSignsInAndLandsOnTheShopNumbers() throws Exception {
        assertScreen(NumberShowActivity.class, signIn("seller"));
        // The toast and the stored values come from the gateway's reply for user 1001.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", PreferenceHelper.getUserID());
        assertEquals("seller", PreferenceHelper.getNick());
        // Sign-in that leads to the number list stores 101; the test below shows that the buy
        // screen stores 106.
        assertEquals(101, PreferenceHelper.getPageStatus());
        assertEquals("17000002222", PreferenceHelper.getShopNoInfo().get(0).getSecretNo());
        // the shop numbers were asked for with the session the gateway issued and the app stored
        assertEquals("mtop.secret.shop.operate.no", lastApi());
        // The sid of the last request must equal the stored session's sid, so the shop request
        // used the session the app stored.
        assertEquals(SessionManager.getUserSessionInfo(DailApplication.mContext).getSid(),
                gateway.requests().get(gateway.requests().size() - 1).getString("sid"));
    }

    @Test
    public void anAccountWithoutShopNumbersLandsOnBuy() throws Exception {
        assertScreen(NumberBuyActivity.class, signIn("newshop"));
        assertEquals(106, PreferenceHelper.getPageStatus());
    }

    @Test
    public void anEmptyAccountIsRefusedAndAWrongPasswordStaysOnTheForm() throws Exception {
        Intent login = start();
        int sent = gateway.requests().size();
        // A blank account is stopped on the form: the field gets an error and no request is sent,
        // as the unchanged count shows.
        Activity form = submit(login, " ", "pw");
        assertNotNull(((EditText) form.findViewById(R.id.accountCompleteTextView)).getError());
        assertEquals(sent, gateway.requests().size());

        form = submit(login, "seller", "wrong");
        // A wrong password starts no screen within 3 s, shows the gateway's refusal text, keeps
        // the form open and stores no session.
        assertNull(StartApp.nextStartedActivity(3000));
        assertEquals("账户名或登录密码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(SessionManager.getUserSessionInfo(DailApplication.mContext));
    }

    @Test
    public void goingBackFromTheFormCancelsTheSignIn() throws Exception {
        Activity form = Robolectric.buildActivity(LoginActivity.class, start()).setup().get();
        // Backing out finishes the form with a cancel toast and stores no session.
        form.onBackPressed();
        AppIdle.settle();
        assertTrue(form.isFinishing());
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertNull(SessionManager.getUserSessionInfo(DailApplication.mContext));
    }

    @Test
    public void theStoredSessionSurvivesARestart() throws Exception {
        signIn("seller");
        String sid = SessionManager.getUserSessionInfo(DailApplication.mContext).getSid();
        // A restart with a valid session goes straight to the numbers, keeps the same sid, and its
        // last request is not an auto-login.
        assertScreen(NumberShowActivity.class, start());
        assertEquals(sid, SessionManager.getUserSessionInfo(DailApplication.mContext).getSid());
        assertNotEquals("com.taobao.mtop.login.autoLogin", lastApi());
    }

    @Test
    public void aSessionPastItsAgeIsRenewedByAutoLogin() throws Exception {
        signIn("seller");
        String sid = SessionManager.getUserSessionInfo(DailApplication.mContext).getSid();
        ageTheSession();
        // Both the stored age and the gateway's session are stale, so the start has to auto-login;
        // it lands on the numbers with a new sid, and afterwards no further sign-in is needed.
        gateway.expireSessions();
        assertScreen(NumberShowActivity.class, start());
        String renewed = SessionManager.getUserSessionInfo(DailApplication.mContext).getSid();
        assertNotEquals(sid, renewed);
        boolean autoLogin = false;
        // Scans the whole log, because the auto-login need not be the last request.
        for (JSONObject request : gateway.requests()) {
            autoLogin |= "com.taobao.mtop.login.autoLogin".equals(request.getString("api"));
        }
        assertTrue(autoLogin);
        assertFalse(LoginUtils.isNeedReLogin());
    }

    @Test
    public void aSessionTheGatewayRefusesGoesBackToSignIn() throws Exception {
        signIn("seller");
        ageTheSession();
        gateway.login("1001"); // signed in elsewhere: the stored auto-login token is no longer valid
        // The renewal is refused, so the start falls back to the sign-in form.
        assertScreen(LoginActivity.class, start());
    }

    @Test
    public void afterLogoutTheNextStartShowsSignIn() throws Exception {
        signIn("seller");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout asks for confirmation in a dialog; confirming opens the sign-in screen at once,
        // and the session is gone once background work settles.
        setting.findViewById(R.id.settingLogoutTV).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_confirm_btn).performClick();
        assertScreen(LoginActivity.class, StartApp.nextStartedActivity(1000));
        AppIdle.settle();
        assertNull(SessionManager.getUserSessionInfo(DailApplication.mContext));
        // The next start also shows sign-in, because no session is stored.
        assertScreen(LoginActivity.class, start());
    }
}
