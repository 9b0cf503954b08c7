/*
 * Runs RequestManager and LoginUtils calls against LocalGateway, a gateway started in the test
 * process and loaded with one seller, one shop number and one number-location entry. setUp starts
 * the gateway, seeds five call records, stores the sign-in reply through the app's own session
 * code, and records the seller's phone, then waits for background work to settle. tearDown stops
 * the gateway. Tests check both the returned results and the gateway's request log, and some
 * assertions depend on the order of that log.
 */
package com.dorsarix.storephone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dao.CallRecordUtils;
import com.dorsarix.storephone.model.EnumSwitchStatus;
import com.dorsarix.storephone.model.Result;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoRequest;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoResponse;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoResponseData;
import com.dorsarix.storephone.utils.loginSDK.LoginResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import gateway.LocalGateway;
import mtopsdk.mtop.domain.MethodEnum;

/** Every gateway call of the app, through RequestManager and LoginUtils, against the local gateway. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private static final String PHONE = "13800001111";
    private static final String SECRET = "17000002222";
    private LocalGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = LocalGateway.start();
        // User 1001 with password pw owns SECRET, which is in use and switched on; the mts entry
        // answers location queries for prefix 1380000.
        gateway.load("{\"users\":[{\"userId\":\"1001\",\"nick\":\"seller\",\"password\":\"pw\","
                + "\"shopNos\":[{\"secretNo\":\"" + SECRET + "\",\"status\":\"USED\",\"switchStatus\":\"OPENED\"}]}],"
                + "\"mts\":{\"1380000\":{\"areaName\":\"浙江\",\"city\":\"杭州\",\"catName\":\"移动\"}}}");
        for (int i = 0; i < 5; i++) {
            addRecord(i);
        }
        // the app's own session handling, as LoginCaller does with the sign-in reply
        LoginUtils.updateUserSession(JSON.parseObject(gateway.login("1001").toJSONString(), LoginResponseData.class));
        PreferenceHelper.setUserPhoneNum(PHONE);
        AppIdle.settle();
    }

    /**
     * Record i gets peer 13900000000+i and a time i minutes into the run, with i/60 carrying into
     * the day, so 112 records keep distinct times.
     */
    private void addRecord(int i) {
        JSONObject record = new JSONObject();
        record.put("secretNo", SECRET);
        record.put("peerNo", String.valueOf(13900000000L + i));
        record.put("callType", "CALLED");
        record.put("callTime", String.format("2026-11-%02d 10:%02d:00", 1 + i / 60, i % 60));
        gateway.addRecord(record);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void bindingExistenceAndSwitchOfAShopNumber() {
        // setUp stored the seller's phone: the device was bound to it, and the shop list binds the number
        assertEquals(PHONE, gateway.devices().get(0).getString("phoneNo"));
        assertEquals(PHONE, RequestManager.invokeGetShopNoDetail(PHONE).getResult().get(0).getPhoneNo());
        assertEquals("true", RequestManager.invokeSecretExsit(PHONE).getResult());

        // The CLOSED switch shows up in the next detail fetch, so the gateway keeps this state
        // between calls.
        assertEquals("true", RequestManager.invokeSecretNoSwitch(SECRET, "CLOSED").getResult());
        assertEquals(EnumSwitchStatus.CLOSED, RequestManager.invokeGetShopNoDetail(PHONE).getResult().get(0).getSwitchStatus());
        // the gateway refuses a number that is not the seller's: the wrapper gives null
        assertNull(RequestManager.invokeSecretNoSwitch("17099999999", "CLOSED"));
    }

    @Test
    public void callLogSyncPagesThroughTheRecordIds() {
        // With the five records from setUp this makes 112.
        for (int i = 5; i < 112; i++) {
            addRecord(i);
        }
        // The detail fetch also fills DailApplication.shopInfoCacheMap, which supplies the subsId
        // for counting stored records.
        RequestManager.invokeGetShopNoDetail(PHONE);
        long subsId = DailApplication.shopInfoCacheMap.get(0).getSubsId();
        QueryCallLogs query = new QueryCallLogs();
        query.init(Robolectric.buildActivity(Activity.class).setup().get(), new ArrayList<ShopCallDTO>(), PHONE,
                new QueryCallLogs.OnRefreshCompletedListener() {
                    public void onRefreshNoData() { outcome = 1; }
                    public void onRefreshSuccess() { outcome = 2; }
                    public void onLoadMoreNoData() { outcome = 3; }
                    public void onLoadMoreSuccess() { outcome = 4; }
                    public void onNormalQueryCompleted() { outcome = 5; }
                });
        query.refreshCallLog();
        awaitOutcome(2);
        // pages of 50, 50 and 12, each below the smallest id fetched so far
        assertEquals(112, CallRecordUtils.getInstance().getCount(subsId));
        query.loadMoreCallLog();
        // The refresh already fetched all 112 records, so loading more finds nothing older.
        awaitOutcome(3);
        // invokeGetSecretRecord fetches the single record for one peer number.
        assertEquals("13900000111", RequestManager.invokeGetSecretRecord(PHONE, "13900000111").getPeerNo());
    }

    /**
     * Written by the listener callbacks and read in awaitOutcome's loop; volatile so that a write
     * from another thread is seen.
     */
    private volatile int outcome;

    /**
     * Alternates running queued main-looper tasks with 20 ms sleeps for up to 10 s, so callbacks
     * posted by background work are delivered; on timeout the assert reports the last outcome
     * seen.
     */
    private void awaitOutcome(int expected) {
        long end = System.currentTimeMillis() + 10000;
        while (outcome != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(expected, outcome);
    }

    @Test
    public void expiredSessionLogsInAgainAndRetries() {
        RequestManager.invokeGetShopNoDetail(PHONE);
        // With the sessions expired, the turbo call first fails its session check; RequestManager
        // auto-logs in and repeats it, so the call still succeeds and reaches the gateway's push
        // list.
        gateway.expireSessions();
        assertEquals("true", RequestManager.invokeTurboCall(SECRET, "13900000009").getResult());
        assertEquals("13900000009", gateway.pushCalls().get(0).getString("peerNo"));
        // The auto-login is second to last in the log, just before the repeated call.
        assertEquals("com.taobao.mtop.login.autoLogin", gateway.requests().get(gateway.requests().size() - 2).getString("api"));

        // a token the gateway no longer knows: the auto-login fails and the call gives up
        gateway.login("1001");
        gateway.expireSessions();
        // When the auto-login fails, the wrapper returns null instead of throwing.
        assertNull(RequestManager.invokeGetShopNoDetail(PHONE));
    }

    @Test
    public void stoppedGatewayIsANetworkError() {
        // Stopping the gateway first makes every request fail at the connection.
        gateway.stop();
        // A direct request reports isNetError, which tells a transport failure apart from a
        // refused call, and the wrapper below turns the failure into null.
        Result<MtopSecretShopOperateNoResponseData> result = RequestManager.request(new MtopSecretShopOperateNoRequest(),
                MtopSecretShopOperateNoResponse.class, MtopSecretShopOperateNoResponseData.class, MethodEnum.GET, true);
        assertFalse(result.isSuccess());
        assertTrue(result.isNetError());
        assertNull(RequestManager.invokeGetShopNoDetail(PHONE));
    }

    @Test
    public void appConstantsAreCachedAndNumberLocationIsAsked() {
        JSONObject constant = new JSONObject();
        constant.put("shareTitle", "StorePhone");
        constant.put("refresh_interval", "24");
        constant.put("adTms", new Object[0]);
        // The config is stored under the key getAPPConstonInfo asks for.
        gateway.putConfig("androidConstant", constant);
        assertEquals("StorePhone", RequestManager.getAPPConstonInfo().getShareTitle());
        int sent = gateway.requests().size();
        assertEquals("StorePhone", RequestManager.getAPPConstonInfo().getShareTitle());
        // The second read sends no request, so the first reply was cached.
        assertEquals(sent, gateway.requests().size());

        // The location query answers 1 for a prefix in the fixture's mts table and 0 for one
        // outside it.
        assertEquals(1L, RequestManager.invokeMtsInfo("13800001234").getResult());
        assertEquals(0L, RequestManager.invokeMtsInfo("15500001234").getResult());
    }

    @Test
    public void deviceIdAndLogout() {
        // The device id is fetched once and then reused without a request, as the unchanged count
        // shows.
        String deviceId = LoginUtils.getDeviceId();
        assertNotNull(deviceId);
        int sent = gateway.requests().size();
        assertEquals(deviceId, LoginUtils.getDeviceId());
        assertEquals(sent, gateway.requests().size());

        assertEquals("SUCCESS", LoginUtils.invokeLoginOut());
        sent = gateway.requests().size();
        assertNotNull(RequestManager.invokeGetShopNoDetail(PHONE));
        // Logout ends the session, so fetching the shop numbers again goes through the auto-login,
        // which is logged second among the requests this fetch sends.
        assertEquals("com.taobao.mtop.login.autoLogin", gateway.requests().get(sent + 1).getString("api"));
    }
}
