/*
 * Checks the scheduled power off and on screen for the first of two shop numbers held by a
 * LocalGateway from ShopData.twoNumbers. The timer activity is built from the very intent the
 * manage screen starts for a result, so the number index reaches it as it would in the app. pick
 * drives the latest TimePickerDialog, and the gateway's stored record is then read back as
 * four-digit hour-minute strings. Stopping the gateway midway shows that a time which cannot be
 * saved is dropped. The result handed back to the manage screen updates that screen's row text.
 */
package com.dorsarix.storephone.view.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.ShopData;
import com.dorsarix.storephone.view.main.ManageActivity_SHORE_;
import com.dorsarix.storephone.widget.switchButton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gateway.LocalGateway;

/** The scheduled power off and on of a shop number. */
@RunWith(RobolectricTestRunner.class)
public class AutoShutTimeActivityTest {
    private LocalGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = ShopData.twoNumbers(0);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * Uses whichever TimePickerDialog was shown last, so it must follow the click that opens a
     * picker; the settle after the positive button comes before any assertion on the gateway.
     */
    private static void pick(int hour, int minute) throws InterruptedException {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppIdle.settle();
    }

    @Test
    public void offAndOnTimesAreHeldByTheGateway() throws Exception {
        // opened from the manage screen of the first number
        Intent manageIntent = new Intent(RuntimeEnvironment.getApplication(), ManageActivity_SHORE_.class).putExtra("mIndex", 0);
        ManageActivity_SHORE_ manage = Robolectric.buildActivity(ManageActivity_SHORE_.class, manageIntent).setup().get();
        manage.findViewById(R.id.manageAutoStartPhoneRL).performClick();
        Intent intent = shadowOf(manage).getNextStartedActivityForResult().intent;
        AutoShutTimeActivity_ timer = Robolectric.buildActivity(AutoShutTimeActivity_.class, intent).setup().get();

        ((SwitchButton) timer.findViewById(R.id.autoSwitchBT)).performClick();
        AppIdle.settle();
        timer.findViewById(R.id.autoSwitchTurnOffRL).performClick();
        // 23:30 is stored as "2330" and 07:05 as "0705", with hours and minutes each padded to two
        // digits, while the on-screen label reads 07:05.
        pick(23, 30);
        timer.findViewById(R.id.autoSwitchTurnOnRL).performClick();
        pick(7, 5);

        JSONObject shop = gateway.shopNos("1001").get(0);
        assertEquals("OPENED", shop.getString("autoShutStatus"));
        assertEquals("2330", shop.getString("undisturbBeg"));
        assertEquals("0705", shop.getString("undisturbEnd"));
        assertEquals("07:05", ((TextView) timer.findViewById(R.id.autoSwitchTurnOnTV)).getText().toString());

        // a time the gateway does not take is not kept: the picker opens again at the held time
        gateway.stop();
        timer.findViewById(R.id.autoSwitchTurnOffRL).performClick();
        // With the gateway stopped, 1:00 cannot be saved, so reopening the picker shows hour 23,
        // the last off time that was held.
        pick(1, 0);
        timer.findViewById(R.id.autoSwitchTurnOffRL).performClick();
        assertEquals(23, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());

        timer.onBackPressed();
        // The timer's result code and intent are handed to the manage screen by hand, as the
        // framework would do on return.
        shadowOf(manage).receiveResult(intent, shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());
        assertEquals("已设置", ((TextView) manage.findViewById(R.id.manageAutoStartTV)).getText().toString());
    }
}
