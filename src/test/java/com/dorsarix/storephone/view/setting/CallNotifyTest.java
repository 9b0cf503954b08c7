/*
 * Runs the call notify screen over a gateway holding two shop numbers. Each test sets
 * DailApplication.isOpenUssd before any screen opens. open builds a fresh activity every time, row
 * maps index 0 or 1 to the switch of one number, and experienceRow builds an ExprienceActivity to
 * read its call notify label. The tests check that label across the two switches, that a number's
 * switch in ussd mode is read back after a refetch, and that the ussd choice outlives a reset of
 * the static.
 */
package com.dorsarix.storephone.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.ShopData;
import com.dorsarix.storephone.SignedIn;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gateway.LocalGateway;

/** Call notify with two shop numbers: what the screens show follows what was chosen. */
@RunWith(RobolectricTestRunner.class)
public class CallNotifyTest {
    private LocalGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = ShopData.twoNumbers(0);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private static CallNotifyActivity open() {
        return Robolectric.buildActivity(CallNotifyActivity.class).setup().get();
    }

    private static CompoundButton row(CallNotifyActivity notify, int index) {
        // Any index other than 0 maps to the second number's switch.
        return (CompoundButton) notify.findViewById(index == 0 ? R.id.call_notify_alias0SB : R.id.call_notify_alias1SB);
    }

    private static String experienceRow() {
        ExprienceActivity experience = Robolectric.buildActivity(ExprienceActivity.class).setup().get();
        return ((TextView) experience.findViewById(R.id.settingCallNotifyTV)).getText().toString();
    }

    @Test
    public void experienceRowReadsOpenWhileAnyNumberNotifies() {
        DailApplication.isOpenUssd = false;
        CallNotifyActivity notify = open();
        row(notify, 0).setChecked(false);
        // While one of the two switches is still on, the label keeps the on text; it changes only
        // after both are off.
        assertEquals("已开启", experienceRow());
        row(notify, 1).setChecked(false);
        assertEquals("已关闭", experienceRow());
    }

    @Test
    public void ussdSwitchOfOneNumberReadsBackAfterReopeningAndRefetching() throws Exception {
        DailApplication.isOpenUssd = true;
        row(open(), 1).setChecked(true);
        AppIdle.settle();
        // A new activity is built to read the switch, so the checked state must come from stored
        // data rather than from the old view.
        assertTrue(row(open(), 1).isChecked());

        // Refetching the number detail from the gateway before reopening shows that the gateway
        // holds number 1's switch on while number 0's stays off.
        RequestManager.invokeGetShopNoDetail(SignedIn.PHONE);
        CallNotifyActivity again = open();
        assertTrue(row(again, 1).isChecked());
        assertFalse(row(again, 0).isChecked());
    }

    @Test
    public void ussdModeSurvivesARestart() throws Exception {
        DailApplication.isOpenUssd = false;
        CallNotifyActivity notify = open();
        notify.findViewById(R.id.call_notify_recommendRL).performClick();
        AppIdle.settle();
        notify.onBackPressed();

        // a new process: the statics start over and the application starts up again
        DailApplication.isOpenUssd = false;
        ((DailApplication) RuntimeEnvironment.getApplication()).onCreate();
        AppIdle.settle();
        // isOpenUssd was reset to false, so a visible recommend check mark means the mode was
        // restored during onCreate and the settle, not kept in the static.
        assertEquals(View.VISIBLE, open().findViewById(R.id.call_notify_recommend_checkIV).getVisibility());
    }
}
