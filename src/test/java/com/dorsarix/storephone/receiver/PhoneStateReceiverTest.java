/*
 * Sends phone-state broadcasts to the application so that the manifest's receiver shows or removes
 * the app's overlays, then reads what is attached through Robolectric's window manager. setUp
 * loads a gateway with two shop numbers bound to PHONE and one CALLED record from BUYER through
 * SECRET, signs in as 1001 and fetches the numbers for PHONE. Each test sets the per-slot notify
 * or lock-screen flags, drives ringing, off-hook or idle, and checks the overlay views the
 * application keeps in statics.
 */
package com.dorsarix.storephone.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.CommunicationUtils;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.utils.loginSDK.LoginResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import gateway.LocalGateway;

/** The call hints: a phone-state broadcast from the system, through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {
    private static final String PHONE = "13800001111";
    private static final String SECRET = "17000002222";
    private static final String BUYER = "13900000001";
    private LocalGateway gateway;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // LocalBroadcastManager keeps the application of the JVM's first test; hand it this test's
        Field appContext = LocalBroadcastManager.class.getDeclaredField("mAppContext");
        appContext.setAccessible(true);
        appContext.set(LocalBroadcastManager.getInstance(app), app);
        gateway = LocalGateway.start();
        // The first number, SECRET, has switchStatus OPENED and a staff name and type; the second
        // has neither switchStatus nor type. The single record links BUYER to SECRET.
        gateway.load("{\"users\":[{\"userId\":\"1001\",\"nick\":\"seller\",\"password\":\"pw\",\"shopNos\":[{\"secretNo\":\""
                + SECRET + "\",\"phoneNo\":\"" + PHONE + "\",\"status\":\"USED\",\"switchStatus\":\"OPENED\",\"ussdStaffName\":\"店长\",\"ussdStaffType\":\"店长\"},"
                + "{\"secretNo\":\"17000003333\",\"phoneNo\":\"" + PHONE + "\",\"status\":\"USED\",\"ussdStaffName\":\"店员\"}]}],"
                + "\"records\":[{\"secretNo\":\"" + SECRET + "\",\"peerNo\":\"" + BUYER + "\",\"callType\":\"CALLED\"}]}");
        // Waits for the pool and the main looper to go quiet before the overlay statics are reset
        // below.
        AppIdle.settle();
        // The overlay views are statics that outlive a test; nulling them keeps a view from an
        // earlier test from matching an overlay here.
        DailApplication.inComeCallTV = null;
        DailApplication.setTextView(null);
        DailApplication.mOutGoingCallTV = null;
        LoginUtils.updateUserSession(JSON.parseObject(gateway.login("1001").toJSONString(), LoginResponseData.class));
        PreferenceHelper.setUserPhoneNum(PHONE);
        // Fetches the shop numbers for PHONE from the gateway; the returned result is not kept
        // here.
        RequestManager.invokeGetShopNoDetail(PHONE);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private void phoneState(String state, String number) throws InterruptedException {
        // Sent through the application so the receiver declared in the manifest gets it; settle
        // then waits for the pool and the main looper.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        AppIdle.settle();
    }

    private List<View> overlays() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Copied, so the returned list does not change when views are added or removed later.
        return new ArrayList<View>(wm.getViews());
    }

    @Test
    public void callThroughSecretNumberShowsHintUntilIdle() throws Exception {
        PreferenceHelper.setNotifyNumberByID(0, true);
        // BUYER has a record through SECRET and slot 0 notifies, so the incoming hint is attached;
        // its text starts with the first number's staff name.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, BUYER);
        assertTrue(overlays().contains(DailApplication.inComeCallTV));
        assertEquals("店长222来电", DailApplication.inComeCallTV.getText().toString());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertFalse(overlays().contains(DailApplication.inComeCallTV));
    }

    @Test
    public void noHintForUnknownNumberOrSlotWithoutNotify() throws Exception {
        PreferenceHelper.setNotifyNumberByID(0, true);
        // A number with no record through a shop number gets no hint; the hint view may not exist
        // at all, which is why null is also accepted.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13900009999");
        assertTrue(DailApplication.inComeCallTV == null || !overlays().contains(DailApplication.inComeCallTV));
        // Going idle in between means the second ringing starts from no call.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        // With notify off for slot 0, even BUYER gets no hint.
        PreferenceHelper.setNotifyNumberByID(0, false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, BUYER);
        assertTrue(DailApplication.inComeCallTV == null || !overlays().contains(DailApplication.inComeCallTV));
    }

    @Test
    public void callDialledThroughSecretNumberShowsBannerWhenAnswered() throws Exception {
        // Lock-screen cards are off on both slots, so the lock card is not expected when the phone
        // goes off-hook.
        PreferenceHelper.setScreenLockNumberByID(0, false);
        PreferenceHelper.setScreenLockNumberByID(1, false);
        // The call string joins SECRET and BUYER with a comma; the off-hook broadcast carries no
        // number, so the banner's alias and number come from this call.
        CommunicationUtils.call(Robolectric.buildActivity(Activity.class).setup().get(), SECRET + "," + BUYER);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        View banner = DailApplication.mOutGoingCallTV;
        assertTrue(overlays().contains(banner));
        assertEquals("店长222 正在拨打...", ((TextView) banner.findViewById(R.id.outgoing_alias)).getText().toString());
        assertEquals(BUYER, ((TextView) banner.findViewById(R.id.outgoing_num)).getText().toString());
    }

    @Test
    public void lockScreenCardShowsChosenNumbers() throws Exception {
        PreferenceHelper.setScreenLockNumberByID(0, true);
        PreferenceHelper.setScreenLockNumberByID(1, true);
        // With the lock-screen flag on for both slots, even a number with no record brings up the
        // card, with one row per shop number.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13900009999");
        ListView card = DailApplication.getTextView();
        assertTrue(overlays().contains(card));
        assertEquals(2, card.getAdapter().getCount());
        // the first shop number comes last
        View row = card.getAdapter().getView(0, null, card);
        assertEquals("店员333", ((TextView) row.findViewById(R.id.lock_screen_xh_alias)).getText().toString());
        row = card.getAdapter().getView(1, null, card);
        assertEquals("店长222", ((TextView) row.findViewById(R.id.lock_screen_xh_alias)).getText().toString());
        assertEquals(SECRET, ((TextView) row.findViewById(R.id.lock_screen_xh_num)).getText().toString());

        // dragged, the card keeps where it was let go
        card.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 10, 0));
        // The stored x is the release x minus the press x: 500 − 40 = 460.
        card.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500, 300, 0));
        assertEquals(460, PreferenceHelper.getLockWidGetX());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertFalse(overlays().contains(card));
    }
}
