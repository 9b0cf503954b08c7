/*
 * Drives the dial screen under Robolectric against a local gateway started by SignedIn. Keys are
 * tapped through the keypad grid, and the tests read back the number field and the place label,
 * then check the started call intent and the push calls the gateway recorded. Each test first
 * calls open with a switch status and an end time, and tearDown stops that gateway. The two
 * refused-call tests differ only in how they start the gateway; both share one assertion helper.
 */
package com.dorsarix.storephone.view.dailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.SignedIn;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.LocationDBUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import gateway.LocalGateway;

/** The dial pad: grouping, number location, delete, paste, and calling through the secret number. */
@RunWith(RobolectricTestRunner.class)
public class DailActivityTest {
    private LocalGateway gateway;
    private DailActivity_STORE_ dial;

    /**
     * The gateway is started, the location database instance is requested, the double-tap guard is
     * reset and idle work is settled, all before the activity is built, so setup already sees the
     * signed-in state.
     */
    private void open(String switchStatus, String endTime) throws Exception {
        gateway = SignedIn.start(switchStatus, endTime, SignedIn.PHONE);
        LocationDBUtils.getInstance();
        // a fresh process: no call tap of an earlier test counts as a double tap
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        AppIdle.settle();
        dial = Robolectric.buildActivity(DailActivity_STORE_.class).setup().get();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** taps the keys as the seller would: 1-9 are fed by the adapter, "*", "0" and "#" by the grid */
    private void type(String keys) {
        GridView grid = (GridView) dial.findViewById(R.id.keyboardGV);
        for (char key : keys.toCharArray()) {
            // The index into this string is the cell's position in the 12-cell keypad, so '*' is
            // 9, '0' is 10 and '#' is 11. Keys must come from this string: any other character
            // gives -1, and getChildAt returns null for it.
            int position = "123456789*0#".indexOf(key);
            View cell = grid.getChildAt(position);
            // Cells 0 to 8 react to their own click. The last three are reached only through the
            // grid's item click, which is given the position as both position and id.
            if (position < 9) {
                cell.performClick();
            } else {
                grid.performItemClick(cell, position, position);
            }
        }
    }

    private String number() {
        return ((TextView) dial.findViewById(R.id.phonenumET)).getText().toString();
    }

    private String place() {
        TextView attribution = (TextView) dial.findViewById(R.id.attributionTV);
        // An invisible label reads as an empty string, so a number with no known place compares
        // equal to "".
        return attribution.getVisibility() == View.VISIBLE ? attribution.getText().toString() : "";
    }

    @Test
    public void mobileNumberIsGroupedWithItsPlaceAreaCodeToo() throws Exception {
        open("OPENED", "2099-12-31 23:59:59");
        type("13905711234");
        // Eleven digits are shown grouped 3-4-4 with spaces, and the place resolves from the
        // mobile prefix.
        assertEquals("139 0571 1234", number());
        assertTrue(place(), place().startsWith("浙江杭州"));

        // A long press on delete clears the whole number. A single click, used in the next test,
        // removes only the last digit.
        dial.findViewById(R.id.deleteIV).performLongClick();
        assertEquals("", number());
        // A four-digit area code on its own is enough to resolve the city.
        type("0571");
        assertTrue(place(), place().contains("杭州"));

        dial.findViewById(R.id.deleteIV).performLongClick();
        // A prefix with no known place leaves the label hidden, which place() reports as empty.
        type("1999999");
        assertEquals("", place());
    }

    @Test
    public void deleteRemovesADigitAndPasteFillsTheNumberWithItsPlace() throws Exception {
        open("OPENED", "2099-12-31 23:59:59");
        type("138");
        dial.findViewById(R.id.deleteIV).performClick();
        assertEquals("13", number());
        type("905711234");
        assertTrue(place(), place().startsWith("浙江杭州"));

        ClipboardManager clipboard = (ClipboardManager) dial.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the number inside other text. Pasting must pick out the digits alone and
        // group and locate them like a typed number.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "请回电 13800138000 谢谢"));
        // A long press on the number row opens a popup window; its shakewordTV view performs the
        // paste.
        dial.findViewById(R.id.phonenumRL).performLongClick();
        PopupWindow paste = shadowOf(dial.getApplication()).getLatestPopupWindow();
        paste.getContentView().findViewById(R.id.shakewordTV).performClick();
        assertEquals("138 0013 8000", number());
        assertTrue(place(), place().startsWith("北京"));
    }

    @Test
    public void callGoesThroughTheSecretNumber() throws Exception {
        open("OPENED", "2099-12-31 23:59:59");
        type("13905711234");
        dial.findViewById(R.id.callIV).performClick();
        // Settling lets the push-call request to the gateway finish before the started intent is
        // read.
        AppIdle.settle();
        Intent call = shadowOf(dial).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the shop's secret number, not the typed one. The typed number
        // reaches the gateway as peerNo instead.
        assertEquals("tel:" + SignedIn.SECRET, call.getDataString());
        assertEquals("13905711234", gateway.pushCalls().get(0).getString("peerNo"));

        // offline: no server call, the secret number is dialled with the typed number appended
        shadowOf((ConnectivityManager) dial.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The guard is reset again; otherwise this second tap, right after the first, would count
        // as a double tap and be ignored.
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        dial.findViewById(R.id.callIV).performClick();
        // Offline, the dialled string is the secret number, a comma, the typed digits and '#'. The
        // push-call count stays at 1, so no new request was made.
        assertEquals(SignedIn.SECRET + ",13905711234#", shadowOf(dial).getNextStartedActivity().getData().getSchemeSpecificPart());
        assertEquals(1, gateway.pushCalls().size());
    }

    /**
     * The call tap must show the closed-number message in the app's alert dialog, start no
     * activity and send no push call.
     */
    private void assertCallRefused() {
        type("13905711234");
        dial.findViewById(R.id.callIV).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(dial.getString(R.string.call_secret_closed),
                ((TextView) refused.findViewById(R.id.alert_dialog_message)).getText().toString());
        assertNull(shadowOf(dial).getNextStartedActivity());
        assertTrue(gateway.pushCalls().isEmpty());
    }

    @Test
    public void callRefusedWhenTheNumberIsClosed() throws Exception {
        // The switch is CLOSED while the end time is still far off, so the closed switch alone
        // refuses the call.
        open("CLOSED", "2099-12-31 23:59:59");
        assertCallRefused();
    }

    @Test
    public void callRefusedWhenTheNumberHasExpired() throws Exception {
        // The switch is OPENED but the end time is already past, so expiry alone refuses the call
        // with the same message.
        open("OPENED", "2020-01-01 00:00:00");
        assertCallRefused();
    }
}
