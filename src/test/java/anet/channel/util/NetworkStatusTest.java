/*
 * Checks how NetworkStatus names the mobile network, using the telephony network type set through
 * Robolectric's shadow. LTE is reported as class 4G and name "LTE", HSPAP as 3G and EDGE as 2G. NR
 * gives "UNKNOWN" for both the class and the name.
 */
package anet.channel.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkStatusTest {

    @Test
    public void namesTheClassOfTheMobileNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The instance is fetched once, before any type is set, yet each answer follows the latest
        // type, so the type is read at each call.
        NetworkStatus status = NetworkStatus.getInstance(app);

        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("4G", status.getNetworkClass());
        assertEquals("LTE", status.getNetworkTypeName());
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPAP);
        assertEquals("3G", status.getNetworkClass());
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2G", status.getNetworkClass());
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals("UNKNOWN", status.getNetworkClass());
        assertEquals("UNKNOWN", status.getNetworkTypeName());
    }
}
