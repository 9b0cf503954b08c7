/*
 * Looks up location text for mobile prefixes and fixed-line area codes, then destroys the instance
 * and checks that a fresh instance answers again.
 */
package com.dorsarix.storephone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorsarix.storephone.AppIdle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Number location from the shipped number_location asset and the in-code area codes. */
@RunWith(RobolectricTestRunner.class)
public class LocationDBUtilsTest {

    @Test
    public void findsMobilePrefixesAndAreaCodesAndReopensAfterDestroy() throws Exception {
        // The first getInstance is followed by AppIdle.settle, so the data is ready before any
        // query.
        LocationDBUtils.getInstance();
        AppIdle.settle();
        LocationDBUtils location = LocationDBUtils.getInstance();
        // A seven-digit prefix gives the province, two spaces and the carrier; area codes give the
        // place with a fixed-line suffix; an unknown prefix gives null.
        assertEquals("北京  移动", location.queryNumberLocation("1380013"));
        assertEquals("浙江杭州(固话)", location.queryNumberLocation("0571"));
        assertEquals("北京(固话)", location.queryNumberLocation("010"));
        assertNull(location.queryNumberLocation("1999999"));

        // After destroy, getInstance has to open the data again, as the later lookup shows.
        location.destroy();
        LocationDBUtils.getInstance();
        AppIdle.settle();
        assertEquals("广东深圳  联通", LocationDBUtils.getInstance().queryNumberLocation("1860755"));
    }
}
