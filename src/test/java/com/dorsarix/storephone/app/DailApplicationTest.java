/*
 * Checks that start-up sets the application's statics and finishes the SDK set-up on pool threads.
 * It first waits for the start-up Robolectric already ran, then clears the statics and calls
 * onCreate again.
 */
package com.dorsarix.storephone.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVPluginManager;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.dorsarix.storephone.utils.loginSDK.TaobaoUIConfig;
import com.dorsarix.storephone.widget.WVSecretNoJSBridge;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailApplicationTest {

    /** the SDK set-up runs on pool threads: the login UI is the last step of the first task */
    private static boolean waitForTheSdks() throws InterruptedException {
        // Steps of 50 ms up to 10000 give 200 checks, about ten seconds in all.
        for (int waited = 0; waited < 10000; waited += 50) {
            if (AliUserLogin.mUIConfig instanceof TaobaoUIConfig && ImageLoader.getInstance().isInited()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void startUpLoadsTheFontAndSetsUpTheSdksOnThePool() throws Exception {
        DailApplication app = (DailApplication) RuntimeEnvironment.getApplication();
        // This first wait lets the start-up Robolectric ran finish its pool tasks before the
        // statics are cleared below.
        assertTrue(waitForTheSdks());
        // the statics outlive an earlier test's application: clear them and start up once more
        DailApplication.face = null;
        AliUserLogin.mUIConfig = null;
        ImageLoader.getInstance().destroy();
        app.onCreate();

        assertSame(app, DailApplication.mContext);
        assertNotNull(DailApplication.face);
        assertNotNull(DailApplication.executorService);
        assertTrue(waitForTheSdks());
        // Looking the plugin up by name shows that start-up registered the JS bridge class under
        // "SecretNoJSBridge".
        assertSame(WVSecretNoJSBridge.class, WVPluginManager.getPluginClass("SecretNoJSBridge"));
    }
}
