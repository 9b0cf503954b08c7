package com.dorsarix.storephone;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dao.CallRecordUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.QueryCallLogsUtil;
import com.dorsarix.storephone.utils.RequestManager;

import gateway.LocalGateway;

/**
 * Test helper: SignedIn's seller with a second shop number and call records on the local gateway,
 * the shop list stored as after sign-in; the app's static caches start empty.
 */
public final class ShopData {
    public static final String SECRET_B = "17000003333";

    public static LocalGateway twoNumbers(int records) throws Exception {
        // the app keeps its caches in static fields, which outlive one test
        DailApplication.mCurrentSelectShopIndex = 0;
        DailApplication.mCallRecordMap.clear();
        DailApplication.mCollectionCallRecordMap.clear();
        DailApplication.mPagingQueryMap.clear();
        DailApplication.isLoadDataBase = false;
        QueryCallLogsUtil.Destory();
        CallRecordUtils.getInstance().destroy();
        LocalGateway gateway = SignedIn.start();
        gateway.addShopNo("1001", JSON.parseObject("{\"secretNo\":\"" + SECRET_B + "\",\"status\":\"USED\",\"phoneNo\":\""
                + SignedIn.PHONE + "\",\"switchStatus\":\"OPENED\",\"endTime\":\"2099-12-31 23:59:59\"}"));
        for (int i = 0; i < records; i++) {
            JSONObject record = new JSONObject();
            record.put("secretNo", SignedIn.SECRET);
            record.put("peerNo", String.format("139%08d", i));
            record.put("callType", "CALLED");
            record.put("callTime", String.format("2026-12-16 %02d:%02d:00", i / 60, i % 60));
            gateway.addRecord(record);
        }
        PreferenceHelper.setShopNoinfo(RequestManager.invokeGetShopNoDetail(SignedIn.PHONE).getResult());
        PreferenceHelper.setUserFirstOpenFlag(PreferenceHelper.getUserID(), true);
        return gateway;
    }

    /** pulls a list down past its header and lets go, as the seller does to refresh */
    public static void pull(ListView list) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 100; y <= 1000; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y / 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 1000, 0));
        AppIdle.settle();
    }
}
