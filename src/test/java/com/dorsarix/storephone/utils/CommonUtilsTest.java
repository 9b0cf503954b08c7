/*
 * Exercises the shared rules in CommonUtils and PreferenceHelper against the Robolectric
 * application. It covers the update decision taken from a server version record, encryption of
 * stored preferences, grouping of 11-digit numbers, the current shop number taken from a stored
 * list and the selected index, and logout. The tests share static state in DailApplication, namely
 * the shop cache map and the selected index, so setUp resets both before each test. Values written
 * through PreferenceHelper are read back through the same helpers in later steps.
 */
package com.dorsarix.storephone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.MtopDorsarixShopNoAndroidConstantResponseData;
import com.dorsarix.storephone.network.login.UserSessionInfo;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared rules of CommonUtils: update check, stored-value encryption, number display, current shop, logout. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Before
    public void setUp() {
        // Without this reset, a shop list cached by an earlier test would answer the lookups
        // below.
        DailApplication.shopInfoCacheMap.clear();
        DailApplication.mCurrentSelectShopIndex = 0;
    }

    private static MtopDorsarixShopNoAndroidConstantResponseData update(String version, String miniVer, String type) {
        MtopDorsarixShopNoAndroidConstantResponseData data = new MtopDorsarixShopNoAndroidConstantResponseData();
        data.setVersion(version);
        data.setMiniVer(miniVer);
        data.setUpdateType(type);
        return data;
    }

    private static ShopNoDTO shop(String secretNo, EnumSecretNoStatus status, long subsId) {
        ShopNoDTO shop = new ShopNoDTO();
        shop.setSecretNo(secretNo);
        shop.setStatus(status);
        shop.setSubsId(subsId);
        return shop;
    }

    /** the app is 1.0.2: versions compare part by part as numbers */
    @Test
    public void updateIsNoneOptionalOrForced() {
        // A null record means no update (0).
        assertEquals(0, CommonUtils.isNeedUpdate(null));
        // The same version as the app gives 0, whatever miniVer says.
        assertEquals(0, CommonUtils.isNeedUpdate(update("1.0.2", "1.0.0", "1")));
        // An older server version gives 0, and a null miniVer is accepted.
        assertEquals(0, CommonUtils.isNeedUpdate(update("0.9.9", null, "1")));
        // 1.0.10 is newer than 1.0.2 because the third parts compare as 10 > 2, not as text;
        // miniVer 1.0.0 is not above the app, so the update is optional (1).
        assertEquals(1, CommonUtils.isNeedUpdate(update("1.0.10", "1.0.0", "1")));
        // miniVer 1.0.3 is above the app's 1.0.2, so the update is forced (2) even with type "1".
        assertEquals(2, CommonUtils.isNeedUpdate(update("1.1", "1.0.3", "1")));
        // Type "2" forces the update even though miniVer 1.0.0 is below the app.
        assertEquals(2, CommonUtils.isNeedUpdate(update("1.1", "1.0.0", "2")));
    }

    @Test
    public void storedValuesAreEncryptedAndReadBack() {
        PreferenceHelper.setNick("卖家小王");
        // Reads the raw preference around PreferenceHelper to show that the stored text is not the
        // nick, while getNick decrypts it back.
        String raw = DailApplication.mContext.getSharedPreferences(PreferenceHelper.USER_DATA_FILE, Context.MODE_PRIVATE)
                .getString(PreferenceHelper.KEY_NICK, null);
        assertNotEquals("卖家小王", raw);
        assertEquals("卖家小王", PreferenceHelper.getNick());
        // Null and empty survive an encrypt-then-decrypt round trip as null and empty, without
        // turning into each other.
        assertNull(CommonUtils.decryptString(CommonUtils.encryptString(null)));
        assertEquals("", CommonUtils.decryptString(CommonUtils.encryptString("")));
        // A key that was never written reads as null.
        assertNull(PreferenceHelper.getUserID());
    }

    @Test
    public void elevenDigitNumbersShowInThreeGroups() {
        // Exactly 11 digits are split 3-4-4 with spaces; a 12-digit number comes back unchanged
        // and null stays null.
        assertEquals("138 0000 1111", CommonUtils.changeSecretNumberShowType(0, "13800001111"));
        assertEquals("057188886666", CommonUtils.changeSecretNumberShowType(0, "057188886666"));
        assertNull(CommonUtils.changeSecretNumberShowType(0, null));
    }

    /** an empty cache is refilled from the stored list; the selected index picks the current number */
    @Test
    public void currentShopNumberComesFromTheStoredList() {
        // With an empty cache and no stored list, the subscriber id is -1 and no number counts as
        // usable.
        assertEquals(-1, CommonUtils.getCurrentSecretNumSubid());
        assertFalse(CommonUtils.hasAvaibleXH());
        // Storing the list refills the cache keyed by position, so index 1 selects the second
        // entry, which has subsId 12.
        PreferenceHelper.setShopNoinfo(Arrays.asList(shop("17000001111", EnumSecretNoStatus.BINDING, 11),
                shop("17000002222", EnumSecretNoStatus.USED, 12)));
        DailApplication.mCurrentSelectShopIndex = 1;
        assertEquals(12, CommonUtils.getCurrentSecretNumSubid());
        assertEquals("17000002222", CommonUtils.getCurrentSecretNum());
        // getSlotIDByXHNum gives the list position of a matching number and -1 when none matches.
        assertEquals(0, CommonUtils.getSlotIDByXHNum("17000001111"));
        assertEquals(-1, CommonUtils.getSlotIDByXHNum("17000009999"));
        // Here the check is true only because of the USED entry: once that entry is FROZEN, the
        // BINDING entry alone does not count.
        assertTrue(CommonUtils.hasAvaibleXH());
        // The cache holds the objects the check reads, so changing a status in place changes the
        // answer.
        DailApplication.shopInfoCacheMap.get(1).setStatus(EnumSecretNoStatus.FROZEN);
        assertFalse(CommonUtils.hasAvaibleXH());
    }

    @Test
    public void logoutClearsSessionUserDataAndCaches() {
        UserSessionInfo session = new UserSessionInfo();
        session.setSid("sid");
        session.setUserID("1001");
        // Builds a full signed-in state (session, user id, page status 200, shop list, token) so
        // that logout has something to clear in each place.
        SessionManager.saveUserSessionInfo(DailApplication.mContext, session);
        PreferenceHelper.setUserID("1001");
        PreferenceHelper.setPageStatus(200);
        PreferenceHelper.setShopNoinfo(Arrays.asList(shop("17000002222", EnumSecretNoStatus.USED, 12)));
        DailApplication.mToke = "token";
        assertTrue(CommonUtils.checkShopNumInfoCorrect());

        CommonUtils.loginOut(DailApplication.mContext, false);

        assertNull(SessionManager.getUserSessionInfo(DailApplication.mContext));
        assertNull(PreferenceHelper.getUserID());
        assertNull(DailApplication.mToke);
        // Logout resets the page status to 100 rather than leaving the earlier value.
        assertEquals(100, PreferenceHelper.getPageStatus());
        // checkShopNumInfoCorrect turns false, so logout also clears the stored shop numbers.
        assertFalse(CommonUtils.checkShopNumInfoCorrect());
    }
}
