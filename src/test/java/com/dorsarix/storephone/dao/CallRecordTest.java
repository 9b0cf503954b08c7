/*
 * Exercises CallRecordUtils against a real database file. setUp stores user 1001, phone
 * 13800001111 and one shop number with subsId 11, clears the DailApplication caches the utility
 * fills, and collects the finish broadcasts of collection queries. record() builds a call record
 * dated monthsAgo months back at a given minute, so each test can set the order and age of its
 * records.
 */
package com.dorsarix.storephone.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumCallType;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.Constants;
import com.dorsarix.storephone.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The call-record database: per-user file, paging, collecting and the three-month clean-up. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordTest {
    /**
     * Actions heard by the local receiver registered in setUp, in the order they arrive.
     */
    private final List<String> broadcasts = new ArrayList<String>();

    @Before
    public void setUp() {
        PreferenceHelper.setUserID("1001");
        PreferenceHelper.setUserPref(PreferenceHelper.APP_DATA_FILE, PreferenceHelper.KEY_PHONE, "13800001111");
        ShopNoDTO shop = new ShopNoDTO();
        shop.setSecretNo("17000002222");
        shop.setStatus(EnumSecretNoStatus.USED);
        shop.setSubsId(11L);
        PreferenceHelper.setShopNoinfo(Arrays.asList(shop));
        // These static maps outlive one test, so page and collection caches left by an earlier
        // test are cleared here.
        DailApplication.shopInfoCacheMap.clear();
        DailApplication.mCallRecordMap.clear();
        DailApplication.mCollectionCallRecordMap.clear();
        DailApplication.mPagingQueryMap.clear();
        LocalBroadcastManager.getInstance(DailApplication.mContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(Constants.QUERY_COLLECTION_CALL_RECORD_FINISH));
    }

    @After
    public void tearDown() {
        // CallRecordUtils is a shared instance, and destroy() ends it after each test, as ShopData
        // also does before it starts.
        CallRecordUtils.getInstance().destroy();
    }

    private static ShopCallDTO record(long id, long subsId, int monthsAgo, int minute) {
        // Only the month and the minute are changed from now, so records made with the same
        // monthsAgo differ by their minute.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MONTH, -monthsAgo);
        time.set(Calendar.MINUTE, minute);
        Date date = time.getTime();
        ShopCallDTO dto = new ShopCallDTO();
        dto.setId(id);
        dto.setSubsId(subsId);
        dto.setSecretNo("17000002222");
        dto.setPeerNo("1390000" + id);
        dto.setCallType(EnumCallType.CALLED);
        dto.setCallTime(date);
        dto.setGmtCreate(date);
        dto.setGmtModified(date);
        return dto;
    }

    @Test
    public void pagesAndCollectsTheRecordsOfTheCurrentNumber() throws Exception {
        CallRecordUtils records = CallRecordUtils.getInstance();
        records.addCallRecord(Arrays.asList(record(1, 11, 0, 1), record(2, 11, 0, 2), record(3, 12, 0, 3)), false);
        // The file is named from the stored user id and phone number, and it exists once records
        // are added.
        assertTrue(DailApplication.mContext.getDatabasePath("1001_13800001111_CALL_RECORD_DB").exists());
        assertEquals(3, records.getCount());
        // Counting by subsId 11 finds only records 1 and 2; record 3 belongs to subsId 12.
        assertEquals(2, records.getCount(11));

        List<ShopCallDTO> page = records.queryPartCallLog(11, false);
        assertEquals(2, page.size());
        // Record 2, with the later minute, comes first, and the page is also cached under the key
        // 11L.
        assertEquals(2L, (long) page.get(0).getId());
        assertEquals(EnumCallType.CALLED, page.get(0).getCallType());
        assertFalse(page.get(0).getIsCollected());
        assertEquals(2, DailApplication.mCallRecordMap.get(11L).size());

        // page.get(1) is record 1. The collection query's result and its broadcast are read only
        // after AppIdle.settle has waited for the pool and the main looper.
        records.updateNumberToVirtualGroup(page.get(1), true);
        records.queryCollectionCallLog(11);
        AppIdle.settle();
        assertEquals(1, DailApplication.mCollectionCallRecordMap.get(11L).size());
        assertEquals(1L, (long) DailApplication.mCollectionCallRecordMap.get(11L).get(0).getId());
        assertTrue(DailApplication.mCollectionCallRecordMap.get(11L).get(0).getIsCollected());
        // One collection query so far, so exactly one finish broadcast has been received.
        assertEquals(Arrays.asList(Constants.QUERY_COLLECTION_CALL_RECORD_FINISH), broadcasts);

        // Taking the record out of the group leaves the collection cache for 11L empty rather than
        // removed.
        records.updateNumberToVirtualGroup(page.get(1), false);
        records.queryCollectionCallLog(11);
        AppIdle.settle();
        assertTrue(DailApplication.mCollectionCallRecordMap.get(11L).isEmpty());
    }

    @Test
    public void theNextPageStartsAfterTheRecordsThatLoadingMoreCached() {
        CallRecordUtils records = CallRecordUtils.getInstance();
        records.addCallRecord(Arrays.asList(record(1, 11, 0, 1), record(2, 11, 0, 2)), false);
        // The first page caches records 1 and 2; record 3, newer and added afterwards, reaches the
        // cache through queryLoadMoreCallLog, which brings it to 3.
        records.queryPartCallLog(11, false);
        records.addCallRecord(Arrays.asList(record(3, 11, 0, 3)), false);
        records.queryLoadMoreCallLog(11, 1);
        assertEquals(3, DailApplication.mCallRecordMap.get(11L).size());

        // Record 4 is dated a month back. The next first-page query returns only record 4, so the
        // records already cached are not returned again.
        records.addCallRecord(Arrays.asList(record(4, 11, 1, 0)), false);
        List<ShopCallDTO> next = records.queryPartCallLog(11, false);
        assertEquals(1, next.size());
        assertEquals(4L, (long) next.get(0).getId());
    }

    @Test
    public void recordsOlderThanThreeMonthsAreDeleted() {
        CallRecordUtils records = CallRecordUtils.getInstance();
        // The records are 4, 2 and 0 months old; the clean-up removes only record 1, which leaves
        // records 2 and 3, with 2 as the smallest id for subsId 11.
        records.addCallRecord(Arrays.asList(record(1, 11, 4, 0), record(2, 11, 2, 0), record(3, 11, 0, 0)), false);
        records.deleteLastThreeMonthCallLog();
        assertEquals(2, records.getCount());
        assertEquals(2, records.getMinId(11));
    }
}
