/*
 * Covers the two screens shown before the main one, each against a LocalGateway that tearDown
 * stops. The buy test signs a seller in by hand with no shop number. It then checks that the
 * bought button moves on only once the gateway holds a number for that seller. The show test
 * starts SignedIn without a phone, then checks the number list and the hand-off to verification.
 */
package com.dorsarix.storephone.view.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.SignedIn;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.loginSDK.LoginResponseData;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gateway.LocalGateway;

/** The screens before the main one: no shop number yet (buy), or numbers but no verified own phone (show). */
@RunWith(RobolectricTestRunner.class)
public class NumberBuyShowTest {
    private LocalGateway gateway;

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * The app's toasts use a custom view, so the message is read from its pop_bg_text TextView
     * rather than from the toast text.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.pop_bg_text)).getText().toString();
    }

    @Test
    public void buyScreenWaitsForABoughtNumber() throws Exception {
        // signed in, as LoginCaller leaves a seller with no shop number
        gateway = LocalGateway.start();
        gateway.addUser("1001", "seller", "pw");
        // The gateway's login reply is parsed into LoginResponseData and stored as the user
        // session, as a real sign-in would leave it.
        LoginUtils.updateUserSession(JSON.parseObject(gateway.login("1001").toJSONString(), LoginResponseData.class));
        PreferenceHelper.setUserPhoneNum(SignedIn.PHONE);
        // Page status is set to 106 before the screen is built; a successful bought check is
        // expected to move it to 200.
        PreferenceHelper.setPageStatus(106);
        NumberBuyActivity buy = Robolectric.buildActivity(NumberBuyActivity.class).setup().get();

        // Under the test runtime the buy button only shows the not_install_qn message.
        buy.findViewById(R.id.goto_buy_btn).performClick();
        assertEquals(buy.getString(R.string.not_install_qn), toast());
        // With no shop number on the gateway yet, the check answers with the store_buy_hint1 toast
        // and the screen stays open.
        buy.findViewById(R.id.haveBuyBtn).performClick();
        AppIdle.settle();
        assertEquals(buy.getString(R.string.store_buy_hint1), toast());
        assertFalse(buy.isFinishing());

        // A USED, OPENED shop number bound to the own phone is added, so the same tap now opens
        // the main screen, finishes this one and stores page status 200.
        gateway.addShopNo("1001", JSON.parseObject("{\"secretNo\":\"" + SignedIn.SECRET + "\",\"status\":\"USED\",\"phoneNo\":\""
                + SignedIn.PHONE + "\",\"switchStatus\":\"OPENED\",\"endTime\":\"2099-12-31 23:59:59\"}"));
        buy.findViewById(R.id.haveBuyBtn).performClick();
        AppIdle.settle();
        assertEquals(MainActivity_STORE_.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(buy.isFinishing());
        assertEquals(200, PreferenceHelper.getPageStatus());
    }

    @Test
    public void showScreenListsTheNumbersAndLeadsToVerification() throws Exception {
        // No phone is passed to SignedIn, which leaves an account that has a shop number but no
        // own phone.
        gateway = SignedIn.start("OPENED", "2099-12-31 23:59:59", null);
        NumberShowActivity show = Robolectric.buildActivity(NumberShowActivity.class).setup().get();
        ListView numbers = (ListView) show.findViewById(R.id.number_show_lv);
        // One row for the single shop number the gateway holds.
        assertEquals(1, numbers.getAdapter().getCount());

        show.findViewById(R.id.goto_verify_btn).performClick();
        assertEquals(RemindVerifyActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }
}
