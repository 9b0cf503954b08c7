/*
 * Drives CommunicationUtils.call with a stored shop number and no active network, and checks which
 * dial intent it starts or which toast it shows. setUp clears the shared shop cache and selected
 * index, creates a plain activity, and removes the active network. Each case first stores its shop
 * number through PreferenceHelper, because the checks before a call read the current number from
 * that list.
 */
package com.dorsarix.storephone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopNoDTO;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Dialing through the secret number: the checks before a call and the offline pass-through dial. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationUtilsTest {
    private Activity activity;

    @Before
    public void setUp() {
        DailApplication.shopInfoCacheMap.clear();
        DailApplication.mCurrentSelectShopIndex = 0;
        activity = Robolectric.setupActivity(Activity.class);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Stores a one-entry shop list with the given status, whose number matches the number the
     * calls below pass.
     */
    private void shop(EnumSecretNoStatus status) {
        ShopNoDTO shop = new ShopNoDTO();
        shop.setSecretNo("17000002222");
        shop.setStatus(status);
        PreferenceHelper.setShopNoinfo(Arrays.asList(shop));
    }

    private String toast() {
        // The toasts use a custom view, so the text is read from its pop_bg_text view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.pop_bg_text)).getText().toString();
    }

    @Test
    public void offlineCallDialsTheSecretNumberWithThePeerAppended() {
        shop(EnumSecretNoStatus.USED);
        // The argument is "secret number,peer". The peer loses its +86 prefix, spaces and dashes
        // and gets "#" appended, giving one tel URI that dials the secret number and then the
        // peer.
        CommunicationUtils.call(activity, "17000002222,+86 139-0000-1111");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("17000002222,13900001111#", call.getData().getSchemeSpecificPart());

        // A number with no comma is dialed as given.
        CommunicationUtils.call(activity, "13900001111");
        assertEquals("tel:13900001111", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void restrictedShortOrUnusableCallsAreRefused() {
        shop(EnumSecretNoStatus.USED);
        // This peer is refused with the restricted-call message, and the four-digit peer below
        // gets the dial alert instead.
        CommunicationUtils.call(activity, "17000002222,10086");
        assertEquals(activity.getString(R.string.number_sp_call_restrict), toast());
        CommunicationUtils.call(activity, "17000002222,1234");
        assertEquals(activity.getString(R.string.dail_alert), toast());
        // A FROZEN shop number cannot place calls at all.
        shop(EnumSecretNoStatus.FROZEN);
        CommunicationUtils.call(activity, "17000002222,13900001111");
        assertEquals(activity.getString(R.string.secret_none), toast());
        // None of the refused calls started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
