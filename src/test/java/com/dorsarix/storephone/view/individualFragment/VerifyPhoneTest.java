/*
 * Runs the own-phone verification against a SignedIn gateway started without a phone.
 * RemindVerifyActivity sends the phone number, and VerifyNoActivity is then built from the intent
 * it started for a result. That screen is fed either the SMS code the gateway issued or a code
 * derived to be wrong. Afterwards the tests check the stored page status, the saved phone and the
 * gateway's shop number record.
 */
package com.dorsarix.storephone.view.individualFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.SignedIn;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gateway.LocalGateway;

/** Verifying the own phone number: number → SMS code → verified, then routed by the slot status. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneTest {
    private LocalGateway gateway;
    private RemindVerifyActivity remind;

    @Before
    public void setUp() throws Exception {
        gateway = SignedIn.start("OPENED", "2099-12-31 23:59:59", null);
        remind = Robolectric.buildActivity(RemindVerifyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.pop_bg_text)).getText().toString();
    }

    /**
     * Enters the phone, requests a code, and lets the gateway reply settle. Then it builds the
     * code screen from the started intent, which must carry the phone as USER_PHONE_NUM.
     */
    private VerifyNoActivity sendCode() throws Exception {
        ((TextView) remind.findViewById(R.id.verify_phone_ET)).setText(SignedIn.PHONE);
        remind.findViewById(R.id.verify_send_TV).performClick();
        AppIdle.settle();
        Intent verify = shadowOf(remind).getNextStartedActivityForResult().intent;
        assertEquals(SignedIn.PHONE, verify.getStringExtra("USER_PHONE_NUM"));
        return Robolectric.buildActivity(VerifyNoActivity.class, verify).setup().get();
    }

    @Test
    public void rightCodeVerifiesAndOpensTheMainScreen() throws Exception {
        VerifyNoActivity verify = sendCode();
        ((TextView) verify.findViewById(R.id.verify_code_ET)).setText(gateway.smsCode(SignedIn.PHONE));
        AppIdle.settle();
        assertEquals(200, PreferenceHelper.getPageStatus());
        Intent next = shadowOf(verify).getNextStartedActivity();
        // Other screens may be started first, so intents are drained until the main screen's one
        // appears.
        while (next != null && !next.getComponent().getClassName().equals(MainActivity_STORE_.class.getName())) {
            next = shadowOf(verify).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(SignedIn.PHONE, PreferenceHelper.getUserPhoneNum());
        // The gateway's first shop number for user 1001 now holds the verified phone.
        assertEquals(SignedIn.PHONE, gateway.shopNos("1001").get(0).getString("phoneNo"));
    }

    @Test
    public void wrongCodeShowsTheErrorAndEmptyNumberIsRefused() throws Exception {
        VerifyNoActivity verify = sendCode();
        // Builds a code that cannot match: the real code plus one, kept to four digits. For
        // example, 0042 becomes 0043 and 9999 wraps to 0000.
        String wrong = String.format("%04d", (Integer.parseInt(gateway.smsCode(SignedIn.PHONE)) + 1) % 10000);
        ((TextView) verify.findViewById(R.id.verify_code_ET)).setText(wrong);
        AppIdle.settle();
        assertEquals(verify.getString(R.string.error_verify_num), toast());
        // A wrong code leaves page status at 101.
        assertEquals(101, PreferenceHelper.getPageStatus());

        // An empty phone must be refused on the device itself, which the unchanged gateway request
        // count proves.
        int requests = gateway.requests().size();
        ((TextView) remind.findViewById(R.id.verify_phone_ET)).setText("");
        remind.findViewById(R.id.verify_send_TV).performClick();
        assertEquals(remind.getString(R.string.input_correct_num), toast());
        assertEquals(requests, gateway.requests().size());
    }
}
