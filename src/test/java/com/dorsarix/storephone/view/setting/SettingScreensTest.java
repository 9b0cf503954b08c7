/*
 * Walks the settings screens against a signed-in LocalGateway started for each test, reading the
 * first shop number of user 1001 back through shop(). Most checks follow one click to the next
 * started intent, or to a value written in the gateway or in PreferenceHelper. The phone change
 * flow chains real activities. Settings pauses, the remind screen sends a code, the verify screen
 * takes the gateway's own SMS code, and settings resumes to show the new number. Other tests cover
 * the call notify mode rows, the lock-screen card switch and its result code, and logout clearing
 * the session and ending with a logout request.
 */
package com.dorsarix.storephone.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ali.user.mobile.ui.custom.activity.LoginActivity;
import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.SignedIn;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.SessionManager;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.view.individualFragment.VerifyNoActivity;
import com.dorsarix.storephone.view.main.LockScreenNumberCard;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import gateway.LocalGateway;

/** Settings → experience → call notify and the lock-screen card, and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private static final String NEW_PHONE = "13900002222";
    private LocalGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = SignedIn.start();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private JSONObject shop() {
        return gateway.shopNos("1001").get(0);
    }

    @Test
    public void experienceRowLeadsToCallNotifyAndLockScreenCard() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.settingExperienceRL).performClick();
        // Only the experience row's intent is checked here; the ExprienceActivity is then built on
        // its own rather than launched from that intent.
        assertEquals(ExprienceActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        ExprienceActivity experience = Robolectric.buildActivity(ExprienceActivity.class).setup().get();
        experience.findViewById(R.id.settingCallNotifyRL).performClick();
        // Both rows start their screens for a result, unlike the experience row on the settings
        // screen.
        assertEquals(CallNotifyActivity.class.getName(),
                shadowOf(experience).getNextStartedActivityForResult().intent.getComponent().getClassName());
        experience.findViewById(R.id.settingScreenLockRL).performClick();
        assertEquals(LockScreenNumberCard.class.getName(),
                shadowOf(experience).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void phoneRowCorrectsTheVerifiedNumberAndBackOnSettings() throws Exception {
        // The main screen is built first so the test can show that the phone change finishes only
        // its own screens and leaves main and settings open.
        MainActivity_STORE_ main = Robolectric.buildActivity(MainActivity_STORE_.class).setup().get();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = settings.get();
        setting.findViewById(R.id.settingPhoneRL).performClick();
        // The phone row asks for confirmation before leaving, and the remind screen receives GOTO
        // 4 and REMIND_VERIFY_ACTIVITY_TYPE 1 as its extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_confirm_btn).performClick();
        Intent change = shadowOf(setting).getNextStartedActivity();
        assertEquals(RemindVerifyActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(4, change.getIntExtra("GOTO", -1));
        assertEquals(1, change.getIntExtra("REMIND_VERIFY_ACTIVITY_TYPE", -1));

        // Settings is paused while the flow runs and resumed at the end, which matches the
        // lifecycle it would go through while covered by the other screens.
        settings.pause();
        RemindVerifyActivity remind = Robolectric.buildActivity(RemindVerifyActivity.class, change).setup().get();
        ((TextView) remind.findViewById(R.id.verify_phone_ET)).setText(NEW_PHONE);
        remind.findViewById(R.id.verify_send_TV).performClick();
        AppIdle.settle();
        VerifyNoActivity verify = Robolectric.buildActivity(VerifyNoActivity.class,
                shadowOf(remind).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) verify.findViewById(R.id.verify_code_ET)).setText(gateway.smsCode(NEW_PHONE));
        AppIdle.settle();

        assertTrue(verify.isFinishing());
        assertTrue(remind.isFinishing());
        assertFalse(setting.isFinishing());
        assertFalse(main.isFinishing());
        settings.resume();
        // The number is shown grouped 3-4-4, so 13900002222 reads "139 0000 2222"; the gateway
        // holds the new phone while the secret number stays the same.
        assertEquals("139 0000 2222", ((TextView) setting.findViewById(R.id.settingPhoneTV)).getText().toString());
        assertEquals(NEW_PHONE, shop().getString("phoneNo"));
        assertEquals(SignedIn.SECRET, CommonUtils.getCurrentSecretNum());
    }

    @Test
    public void callNotifyUssdModeSetsTheGatewayCommonModeSavesLocally() throws Exception {
        DailApplication.isOpenUssd = false;
        CallNotifyActivity notify = Robolectric.buildActivity(CallNotifyActivity.class).setup().get();
        // Choosing the recommend row writes OPENED to the number's ussdSwitch and sets the static
        // flag; choosing the common row writes CLOSED back.
        notify.findViewById(R.id.call_notify_recommendRL).performClick();
        AppIdle.settle();
        assertEquals("OPENED", shop().getString("ussdSwitch"));
        assertTrue(DailApplication.isOpenUssd);

        notify.findViewById(R.id.call_notify_commonRL).performClick();
        AppIdle.settle();
        assertEquals("CLOSED", shop().getString("ussdSwitch"));
        CompoundButton row0 = (CompoundButton) notify.findViewById(R.id.call_notify_alias0SB);
        // Flipping the first number's switch is saved to preferences at once, whatever state it
        // started in.
        row0.setChecked(!row0.isChecked());
        assertEquals(row0.isChecked(), PreferenceHelper.getNotifyNumberByID(0));
    }

    @Test
    public void lockScreenCardSwitchIsSaved() {
        LockScreenNumberCard card = Robolectric.buildActivity(LockScreenNumberCard.class).setup().get();
        // With this gateway's data, the card shows the first number's row and hides the second.
        assertEquals(View.VISIBLE, card.findViewById(R.id.lock_screen_number0RL).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.lock_screen_number1RL).getVisibility());
        ((CompoundButton) card.findViewById(R.id.lock_screen_number0SB)).setChecked(true);
        assertTrue(PreferenceHelper.getScreenLockNumberByID(0));
        card.onBackPressed();
        // The switch value is stored as soon as it changes, and going back returns result code 10.
        assertEquals(10, shadowOf(card).getResultCode());
    }

    @Test
    public void logoutSignsOut() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.settingLogoutTV).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_confirm_btn).performClick();
        AppIdle.settle();
        assertTrue(setting.isFinishing());
        // LoginActivity is started from the application context rather than the settings activity,
        // so the application's shadow is the one read.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(SessionManager.getUserSessionInfo(setting));
        // After logout the session is gone, the page status reads 100, and the gateway's last
        // request is the logout call.
        assertEquals(100, PreferenceHelper.getPageStatus());
        assertEquals("com.taobao.mtop.login.logout", gateway.requests().get(gateway.requests().size() - 1).getString("api"));
    }
}
