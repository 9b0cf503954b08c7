/*
 * Checks how CookieUtils parses a Set-Cookie style header and adjusts its expiry. The first test
 * parses name, value, domain, path and expiry, and shows that writing the cookie out and parsing
 * it again keeps the expiry. The second shows what happens to an unparseable date and a past
 * expiry.
 */
package com.dorsarix.storephone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsarix.storephone.network.login.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session cookies' parsing and expiry rules. */
@RunWith(RobolectricTestRunner.class)
public class CookieUtilsTest {
    @Test
    public void parsesTheFirstCookieWithItsHttpDateAndDomain() {
        // Only the part before ", b=2" is taken, and attribute names match regardless of case.
        Cookie cookie = CookieUtils.parseCookie("_nk_=seller; Domain=Gateway.Localhost; Expires=Wed, 28-Sep-2011 08:00:00 GMT; Path=/, b=2");
        assertEquals("_nk_", cookie.name);
        assertEquals("seller", cookie.value);
        // The domain is lower-cased and given a leading dot; getHttpDomin drops the dot again and
        // prefixes http.
        assertEquals(".gateway.localhost", cookie.domain);
        assertEquals("/", cookie.path);
        // The expected value is milliseconds since the epoch for the GMT Expires value.
        assertEquals(1317196800000L, cookie.expires);
        assertEquals("http://gateway.localhost", CookieUtils.getHttpDomin(cookie));
        // the written form reads back to the same expiry
        assertEquals(cookie.expires, CookieUtils.parseCookie(cookie.toString()).expires);
    }

    @Test
    public void aBadDateIsSkippedAndAPastExpiryMovesFourHoursAhead() {
        Cookie cookie = CookieUtils.parseCookie("a=b; expires=someday; domain=.x.example");
        // An unparseable expires value leaves 0 and does not fail the parse.
        assertEquals(0, cookie.expires);
        long before = System.currentTimeMillis();
        CookieUtils.adjustExpiresTime(cookie);
        // An expiry of 0 is in the past, so the adjustment sets it to now plus four hours; the
        // bounds allow for the clock moving during the call.
        assertTrue(cookie.expires >= before + 4 * 3600 * 1000L && cookie.expires <= System.currentTimeMillis() + 4 * 3600 * 1000L);
    }
}
