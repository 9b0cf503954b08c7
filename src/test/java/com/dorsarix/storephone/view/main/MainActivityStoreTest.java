/*
 * Drives the main screen against ShopData.twoNumbers, a gateway seeded with the given count of
 * call records. Their peers run from 139 followed by 00000000 up to the count minus one, the
 * newest first. open seeds and builds the screen, while reopen only builds it through a kept
 * controller, so a test can stop the screen and build it again. rows unwraps the header adapter
 * and peer reads a row's ShopCallDTO. The tests cover syncing and paging, the empty text,
 * collecting across a restart, calling back, the update dialog and the first-open mask.
 */
package com.dorsarix.storephone.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.ShopData;
import com.dorsarix.storephone.SignedIn;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.service.UpdateService;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.widget.RTPullListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import gateway.LocalGateway;

/** The main screen: call records synced from the gateway, paging, collecting, calling back, the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStoreTest {
    private LocalGateway gateway;
    /**
     * Kept so a test can pause, stop and destroy the screen before reopen builds a new one.
     */
    private ActivityController<MainActivity_STORE_> controller;

    @After
    public void tearDown() {
        gateway.stop();
    }

    private MainActivity_STORE_ open(int records) throws Exception {
        gateway = ShopData.twoNumbers(records);
        return reopen();
    }

    private MainActivity_STORE_ reopen() throws Exception {
        controller = Robolectric.buildActivity(MainActivity_STORE_.class).setup();
        AppIdle.settle();
        return controller.get();
    }

    private static ListAdapter rows(ListView list) {
        // The pull list may wrap its adapter in a HeaderViewListAdapter. Rows are taken from the
        // wrapped adapter so that row 0 is always the first record, not a header.
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    private static String peer(ListView list, int row) {
        return ((ShopCallDTO) rows(list).getItem(row)).getPeerNo();
    }

    /** scrolls to the last row, as the seller does to load more */
    private static void scrollToEnd(RTPullListView list) throws Exception {
        // Selects the last row and idles 100 ms. It then reports the idle scroll state to the list
        // directly, so its load-more handling runs without a real fling.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppIdle.settle();
    }

    @Test
    public void recordsSyncPageAndRefresh() throws Exception {
        MainActivity_STORE_ main = open(130);
        RTPullListView list = (RTPullListView) main.findViewById(R.id.call_list);
        // the newest 50 from the database after the first sync
        assertEquals(50, rows(list).getCount());
        // The newest record comes first: with 130 records the top row is index 129, shown as 139
        // followed by 00000129.
        assertEquals(String.format("139%08d", 129), peer(list, 0));

        // older rows: first the rest of the database, then the gateway below the smallest id
        int shown = 0;
        // The loop keeps scrolling until a load adds no rows; with 130 records it stops once all
        // 130 are shown.
        while (rows(list).getCount() > shown) {
            shown = rows(list).getCount();
            scrollToEnd(list);
        }
        assertEquals(130, shown);
        // The oldest record, index 0, ends up as the last row.
        assertEquals(String.format("139%08d", 0), peer(list, 129));
        scrollToEnd(list);
        // One more scroll past the end shows the no-more-data footer text.
        assertEquals("没有更多数据了", ((TextView) main.findViewById(R.id.text_view)).getText().toString());

        // a new record on the gateway comes in with a refresh
        JSONObject record = JSON.parseObject("{\"secretNo\":\"" + SignedIn.SECRET + "\",\"peerNo\":\"13600000000\","
                + "\"callType\":\"MASTER\",\"callTime\":\"2026-12-17 09:00:00\"}");
        // The new record exists only on the gateway, so it can appear on the list only through the
        // refresh below.
        gateway.addRecord(record);
        // The list is brought back to the top and idled before ShopData.pull is called.
        list.setSelection(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShopData.pull(list);
        assertEquals("13600000000", peer(list, 0));
    }

    @Test
    public void emptyRecordListShowsTheEmptyText() throws Exception {
        MainActivity_STORE_ main = open(0);
        // With no records, the list frame is gone and the empty text invites a tap to refresh.
        assertEquals(View.GONE, main.findViewById(R.id.listFL).getVisibility());
        assertEquals("暂无通话记录,点击刷新", ((TextView) main.findViewById(R.id.call_list_emptydata_TV)).getText().toString());
    }

    /** long-presses a row and picks the menu's only entry */
    private static void longPressAndPick(ListView list, int row) throws Exception {
        // The row view is built from the adapter, not taken from the list, so the row need not be
        // on screen; its long click opens the menu dialog.
        rows(list).getView(row, null, list).performLongClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menuLV);
        menu.performItemClick(null, 0, 0);
        AppIdle.settle();
    }

    @Test
    public void collectedRecordStaysCollectedUntilRemoved() throws Exception {
        MainActivity_STORE_ main = open(3);
        ListView calls = (ListView) main.findViewById(R.id.call_list);
        longPressAndPick(calls, 1);
        main.findViewById(R.id.callLogCollectionLL).performClick();
        AppIdle.settle();
        ListView collected = (ListView) main.findViewById(R.id.call_list_collect);
        assertEquals(1, rows(collected).getCount());
        assertEquals(peer(calls, 1), peer(collected, 0));

        // a restart reads the collection back from the database
        controller.pause().stop().destroy();
        main = reopen();
        main.findViewById(R.id.callLogCollectionLL).performClick();
        AppIdle.settle();
        collected = (ListView) main.findViewById(R.id.call_list_collect);
        assertEquals(1, rows(collected).getCount());

        // The same menu entry on a collected row removes it, and the matching record in the main
        // list loses its collected flag.
        longPressAndPick(collected, 0);
        assertEquals(0, rows((ListView) main.findViewById(R.id.call_list_collect)).getCount());
        assertFalse(((ShopCallDTO) rows((ListView) main.findViewById(R.id.call_list)).getItem(1)).getIsCollected());
    }

    /** taps a record and picks a row of the call-back dialog: 0 the own number, 1 the secret number */
    private static Intent callBack(MainActivity_STORE_ main, int choice) throws Exception {
        ListView calls = (ListView) main.findViewById(R.id.call_list);
        rows(calls).getView(0, null, calls).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.selectNumLV)).performItemClick(null, choice, choice);
        AppIdle.settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void callBackDialsThroughTheChosenNumber() throws Exception {
        MainActivity_STORE_ main = open(1);
        String peer = String.format("139%08d", 0);
        // through the secret number: the gateway's push call succeeds, so the secret number is dialed
        Intent call = callBack(main, 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + SignedIn.SECRET, call.getData().toString());
        // The tapped record's peer, index 0, reaches the gateway as peerNo.
        assertEquals(peer, gateway.pushCalls().get(0).getString("peerNo"));

        Thread.sleep(3100); // the dialog ignores a second pick within 3 s
        call = callBack(main, 0);
        // Choosing the own number dials the peer directly, without the secret number.
        assertEquals("tel:" + peer, call.getData().toString());
    }

    private void configUpdate(String updateType) {
        JSONObject update = new JSONObject();
        update.put("version", "9.0.0");
        update.put("updateType", updateType);
        update.put("hint", "新版本说明");
        update.put("updateUrl", "http://127.0.0.1:1/storephone.apk");
        // The update settings are served under the shopNoAndroidConstant config key and are picked
        // up when the main screen opens, which is why reopen follows each change.
        gateway.putConfig("shopNoAndroidConstant", update);
    }

    @Test
    public void optionalUpdateStartsTheDownloadAndForcedUpdateClosesTheScreen() throws Exception {
        gateway = ShopData.twoNumbers(0);
        // With updateType 1, confirming starts UpdateService with the configured url extra, and
        // the screen stays open.
        configUpdate("1");
        MainActivity_STORE_ main = reopen();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_confirm_btn).performClick();
        Intent service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/storephone.apk", service.getStringExtra("url"));
        assertFalse(main.isFinishing());

        // With updateType 2, cancelling the dialog finishes the screen.
        configUpdate("2");
        main = reopen();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_cancel_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void maskShowsOnceForANewUser() throws Exception {
        gateway = ShopData.twoNumbers(0);
        // A false first-open flag for the current user makes the screen start the mask. The flag
        // is then true, so the mask is not shown again.
        PreferenceHelper.setUserFirstOpenFlag(PreferenceHelper.getUserID(), false);
        MainActivity_STORE_ main = reopen();
        Intent mask = shadowOf(main).getNextStartedActivity();
        assertEquals(MaskActivity_SHORE_.class.getName(), mask.getComponent().getClassName());
        assertTrue(PreferenceHelper.getUserFirstOpenFlag(PreferenceHelper.getUserID()));

        MaskActivity_SHORE_ shown = Robolectric.buildActivity(MaskActivity_SHORE_.class, mask).setup().get();
        shown.findViewById(R.id.iknow_tv).performClick();
        assertTrue(shown.isFinishing());
    }
}
