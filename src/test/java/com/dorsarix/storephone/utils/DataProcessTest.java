/*
 * Checks that DataProcess.de reverses DataProcess.en on text mixing Chinese characters and digits,
 * pins the exact encoded form, and checks that decoding null gives null.
 */
package com.dorsarix.storephone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataProcessTest {

    @Test
    public void decodeReversesEncode() {
        String encoded = DataProcess.en("店铺 13800001111");
        assertEquals("5bqX6ZO6IDEzODAwMDAxMTEx", encoded);
        assertEquals("店铺 13800001111", DataProcess.de(encoded));
        assertNull(DataProcess.de(null));
    }
}
