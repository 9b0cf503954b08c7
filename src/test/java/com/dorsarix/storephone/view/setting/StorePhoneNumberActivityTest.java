/*
 * Exercises the shop number list over a gateway seeded with two numbers by ShopData.twoNumbers.
 * rowOf finds the position of a number by skipping the header at position 0 and the new-shop row
 * at the end. One test picks the second number and follows that choice back to the main screen's
 * title through a pause and resume. The other tests change the gateway and run ShopData.pull on
 * the list. They check that a refresh adds a new number, or that when the account has none it
 * sends the user to the buy screen and clears the cached shop info.
 */
package com.dorsarix.storephone.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.ShopData;
import com.dorsarix.storephone.SignedIn;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.loginSDK.LoginResponseData;
import com.dorsarix.storephone.view.enter.NumberBuyActivity;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;
import com.dorsarix.storephone.widget.RTPullListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import gateway.LocalGateway;

/** The shop number list: picking the current number, and pulling to refresh it from the gateway. */
@RunWith(RobolectricTestRunner.class)
public class StorePhoneNumberActivityTest {
    private LocalGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = ShopData.twoNumbers(0);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** the list row of a number: rows follow the one header, the last row is the new-shop entry */
    private static int rowOf(RTPullListView list, String secretNo) {
        // With four items, i takes only the values 1 and 2, the two number rows.
        for (int i = 1; i < list.getCount() - 1; i++) {
            if (secretNo.equals(((ShopNoDTO) list.getItemAtPosition(i)).getSecretNo())) {
                return i;
            }
        }
        // -1 also results when the list holds only the header and the new-shop row, since the loop
        // then never runs.
        return -1;
    }

    @Test
    public void pickedNumberBecomesCurrentOnTheMainScreen() throws Exception {
        ActivityController<MainActivity_STORE_> main = Robolectric.buildActivity(MainActivity_STORE_.class).setup();
        AppIdle.settle();
        TextView title = (TextView) main.get().findViewById(R.id.store_nameTV);
        // Passing the title text as the message shows the actual text if the check on the first
        // number's ending fails.
        assertTrue(title.getText().toString(), title.getText().toString().endsWith("222"));

        title.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        StorePhoneNumberActivity_STORE_ list = Robolectric.buildActivity(StorePhoneNumberActivity_STORE_.class, next).setup().get();
        RTPullListView listView = (RTPullListView) list.findViewById(R.id.storePhoneList);
        // one header row, two numbers, the new-shop row
        assertEquals(4, listView.getCount());
        int row = rowOf(listView, ShopData.SECRET_B);
        // No row view is passed; position and id both carry the row index that rowOf found.
        listView.performItemClick(null, row, row);
        list.onBackPressed();
        assertTrue(list.isFinishing());

        // The title is checked again only after main goes through pause and resume and then a
        // settle.
        main.pause().resume();
        AppIdle.settle();
        // The selection is stored as an index into the saved shop list, so the entry at that index
        // must be SECRET_B.
        assertEquals(ShopData.SECRET_B, PreferenceHelper.getShopNoInfo().get(PreferenceHelper.getShopSelectedIndex()).getSecretNo());
        assertTrue(title.getText().toString(), title.getText().toString().endsWith("333"));
    }

    @Test
    public void pullToRefreshShowsANumberTheGatewayAdded() throws Exception {
        StorePhoneNumberActivity_STORE_ list = Robolectric.buildActivity(StorePhoneNumberActivity_STORE_.class).setup().get();
        RTPullListView listView = (RTPullListView) list.findViewById(R.id.storePhoneList);
        gateway.addShopNo("1001", JSON.parseObject("{\"secretNo\":\"17000004444\",\"status\":\"USED\",\"phoneNo\":\""
                + SignedIn.PHONE + "\",\"switchStatus\":\"CLOSED\",\"endTime\":\"2099-12-31 23:59:59\"}"));

        ShopData.pull(listView);

        // The list view is looked up again rather than reused, and 5 counts the header, three
        // numbers and the new-shop row.
        assertEquals(5, ((RTPullListView) list.findViewById(R.id.storePhoneList)).getCount());
        assertTrue(rowOf((RTPullListView) list.findViewById(R.id.storePhoneList), "17000004444") > 0);
    }

    @Test
    public void refreshWithNoNumberLeftLeadsToTheBuyScreen() throws Exception {
        StorePhoneNumberActivity_STORE_ list = Robolectric.buildActivity(StorePhoneNumberActivity_STORE_.class).setup().get();
        // the account now holds no shop number
        gateway.addUser("1002", "seller2", "pw");
        // The gateway's login reply for user 1002 is run through LoginUtils, which switches the
        // session to that user before the refresh.
        LoginUtils.updateUserSession(JSON.parseObject(gateway.login("1002").toJSONString(), LoginResponseData.class));

        ShopData.pull((RTPullListView) list.findViewById(R.id.storePhoneList));
        assertEquals(NumberBuyActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
        // Besides opening the buy screen and finishing the list, the refresh empties
        // DailApplication.shopInfoCacheMap.
        assertEquals(0, DailApplication.shopInfoCacheMap.size());
    }
}
