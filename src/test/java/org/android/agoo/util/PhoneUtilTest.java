/*
 * Under Robolectric, checks that PhoneUtil gives a 15-character IMEI that is stored in the
 * "PhoneUtil" shared preferences and returned again. Also checks that getAndroidInfo's netType
 * follows the active network, and that DigestUtil returns lowercase hex digests and null for empty
 * input.
 */
package org.android.agoo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneUtilTest {

    @Test
    public void aDeviceWithoutImeiGetsAGeneratedOneThatIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        String imei = PhoneUtil.getImei(app);

        // An IMEI is 15 characters, and the generated value is expected to have the same length.
        assertEquals(15, imei.length());
        assertEquals(imei, PhoneUtil.getImei(app));
        // The value is stored under the key "imei", so a second call returns it instead of
        // generating a new one.
        assertEquals(imei, app.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE).getString("imei", null));
    }

    @Test
    public void theAndroidInfoNamesWifiOrUnknowWhenOffline() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", PhoneUtil.getAndroidInfo(app).get("netType"));
        // getAndroidInfo is expected to give "0" for agooReleaseTime.
        assertEquals("0", PhoneUtil.getAndroidInfo(app).get("agooReleaseTime"));

        // With no active network, netType is "unknow", spelled as the code returns it.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("unknow", PhoneUtil.getAndroidInfo(app).get("netType"));
    }

    @Test
    public void digestsAreLowerCaseHexAndEmptyInputGivesNull() throws Exception {
        // The expected strings are the standard MD5 and SHA-1 digests of "abc" in lowercase hex,
        // 32 and 40 characters long.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.md5ToHex("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", DigestUtil.sha1ToHex("abc"));
        // sha256ToHex reads an InputStream instead of a String; only the first 8 hex characters
        // are compared.
        assertTrue(DigestUtil.sha256ToHex(new ByteArrayInputStream("abc".getBytes())).startsWith("ba7816bf"));
        // An empty string gives null rather than the digest of zero bytes.
        assertNull(DigestUtil.md5ToHex(""));
    }
}
