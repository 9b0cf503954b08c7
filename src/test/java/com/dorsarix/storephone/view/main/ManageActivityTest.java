/*
 * Checks the service switch of a shop number on ManageActivity_SHORE_, opened for the index passed
 * as the mIndex extra. setUp seeds ShopData.twoNumbers and tearDown stops it. One test turns the
 * first number off and on again, checking the gateway, the stored shop info and the label, with
 * the 5 s guard tried in between. The other puts a number the gateway does not know into the app
 * cache and checks that a refused switch changes nothing.
 */
package com.dorsarix.storephone.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.ShopData;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.EnumSwitchStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.widget.switchButton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import gateway.LocalGateway;

/** Manage a shop number: the service switch, its 5 s guard and a switch the gateway refuses. */
@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {
    private LocalGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = ShopData.twoNumbers(0);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private ManageActivity_SHORE_ open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageActivity_SHORE_.class).putExtra("mIndex", index);
        // The index is read from the mIndex extra, so the intent must be built explicitly rather
        // than left to buildActivity's default.
        return Robolectric.buildActivity(ManageActivity_SHORE_.class, intent).setup().get();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns an empty string when no toast has been shown.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.pop_bg_text)).getText().toString();
    }

    @Test
    public void switchTurnsTheServiceOffAndOnAtTheGateway() throws Exception {
        ManageActivity_SHORE_ manage = open(0);
        SwitchButton switchButton = (SwitchButton) manage.findViewById(R.id.managePhoneStateSB);
        TextView state = (TextView) manage.findViewById(R.id.managePhoneShutdownTV);
        // The first seeded number starts OPENED, so the switch starts checked.
        assertTrue(switchButton.isChecked());

        switchButton.performClick();
        AppIdle.settle();
        assertEquals("CLOSED", gateway.shopNos("1001").get(0).getString("switchStatus"));
        assertEquals(EnumSwitchStatus.CLOSED, PreferenceHelper.getShopNoInfo().get(0).getSwitchStatus());
        assertEquals(manage.getString(R.string.turned_off), state.getText().toString());

        // a second change within 5 s is undone with the app's message
        switchButton.performClick();
        // Checked without settling: the guard flips the button back on the click itself, so no
        // gateway reply is involved.
        assertFalse(switchButton.isChecked());
        assertEquals("开关机太频繁，请5s后重试", toast());

        // Advancing the main looper by 5 s lets the next change through.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        switchButton.performClick();
        AppIdle.settle();
        assertEquals("OPENED", gateway.shopNos("1001").get(0).getString("switchStatus"));
        assertEquals(manage.getString(R.string.turned_on), state.getText().toString());
    }

    @Test
    public void switchTheGatewayRefusesStaysWhereItWas() throws Exception {
        // a number the app still holds but the gateway no longer knows
        ShopNoDTO gone = new ShopNoDTO();
        gone.setSecretNo("17000009999");
        gone.setStatus(EnumSecretNoStatus.USED);
        gone.setSwitchStatus(EnumSwitchStatus.OPENED);
        // Index 2 is filled straight into the shared cache, so the screen opens for a number the
        // gateway has no record of.
        DailApplication.shopInfoCacheMap.put(2, gone);
        ManageActivity_SHORE_ manage = open(2);
        SwitchButton switchButton = (SwitchButton) manage.findViewById(R.id.managePhoneStateSB);

        switchButton.performClick();
        AppIdle.settle();
        // After the refusal, the button stays checked, the label still reads turned on, and the
        // cached DTO keeps OPENED.
        assertTrue(switchButton.isChecked());
        assertEquals(manage.getString(R.string.turned_on), ((TextView) manage.findViewById(R.id.managePhoneShutdownTV)).getText().toString());
        assertEquals(EnumSwitchStatus.OPENED, gone.getSwitchStatus());
    }
}
