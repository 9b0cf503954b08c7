/*
 * Runs ProcessDeal.IsSlotDetailNone against a fresh local gateway in each test. setUp adds seller
 * 1001, signs in and saves the session; shopNo adds numbers to the gateway; check returns the
 * single status the callback delivers. Each test then checks that status and what it leaves in
 * preferences and in DailApplication's shop cache.
 */
package com.dorsarix.storephone.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.network.login.UserSessionInfo;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import gateway.LocalGateway;

/** The shop-number check after sign-in: which state the seller's numbers are in, against the local gateway. */
@RunWith(RobolectricTestRunner.class)
public class ProcessDealTest {
    private LocalGateway gateway;
    /**
     * JUnit makes a new instance for each test, so this list only ever holds one test's results.
     */
    private final List<EnumSecretNoStatus> results = new ArrayList<EnumSecretNoStatus>();

    @Before
    public void setUp() throws Exception {
        gateway = LocalGateway.start();
        gateway.addUser("1001", "seller", "pw");
        JSONObject login = gateway.login("1001");
        UserSessionInfo session = new UserSessionInfo();
        session.setSid(login.getString("sid"));
        session.setEcode(login.getString("ecode"));
        session.setUserID("1001");
        // The sid and ecode from the gateway's login are saved as the app's session for user 1001.
        SessionManager.saveUserSessionInfo(DailApplication.mContext, session);
        // The static cache survives earlier tests, and the tests check its size.
        DailApplication.shopInfoCacheMap.clear();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private void shopNo(String secretNo, String status, String phoneNo) {
        JSONObject shop = new JSONObject();
        shop.put("secretNo", secretNo);
        shop.put("status", status);
        shop.put("phoneNo", phoneNo);
        gateway.addShopNo("1001", shop);
    }

    private EnumSecretNoStatus check(String phone) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ProcessDeal deal = new ProcessDeal();
        deal.setSlotDetailCallback(new ProcessDeal.onSlotDetailCallback() {
            @Override
            public void onResult(EnumSecretNoStatus status) {
                results.add(status);
            }
        });
        deal.IsSlotDetailNone(activity, phone);
        // Only the main looper is idled, so by this point the callback must have run or been
        // posted to that looper.
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void numbersInUseAreStoredAndCached() {
        shopNo("17000001111", "BINDING", null);
        shopNo("17000002222", "USED", null);
        // With one BINDING and one USED number, the result is USED. The phone is stored, the
        // stored list holds both numbers, and cache index 1, the second number added, is the USED
        // one.
        assertEquals(EnumSecretNoStatus.USED, check("13800001111"));
        assertEquals("13800001111", PreferenceHelper.getUserPhoneNum());
        assertEquals(2, PreferenceHelper.getShopNoInfo().size());
        assertEquals("17000002222", DailApplication.shopInfoCacheMap.get(1).getSecretNo());
    }

    @Test
    public void noShopNumberIsInitAndClearsTheStoredList() {
        // With no number added at all, the result is INIT and nothing is left stored or cached.
        assertEquals(EnumSecretNoStatus.INIT, check("13800001111"));
        assertNull(PreferenceHelper.getShopNoInfo());
        assertEquals(0, DailApplication.shopInfoCacheMap.size());
    }

    @Test
    public void aNumberBoundToAnotherPhoneIsReported() {
        // A USED number whose phoneNo differs from the checked phone gives ANOTHER_BIND.
        shopNo("17000002222", "USED", "13900009999");
        assertEquals(EnumSecretNoStatus.ANOTHER_BIND, check("13800001111"));
    }

    @Test
    public void noNumberInUseYetIsBinding() {
        // BINDING alone, with no USED number, yields BINDING.
        shopNo("17000002222", "BINDING", null);
        assertEquals(EnumSecretNoStatus.BINDING, check("13800001111"));
    }
}
