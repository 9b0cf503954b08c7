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

    @Test
    public void startUpLoadsTheFontAndSetsUpTheSdksOnThePool() throws Exception {
        DailApplication app = (DailApplication) RuntimeEnvironment.getApplication();
        assertSame(app, DailApplication.mContext);
        assertNotNull(DailApplication.face);
        assertNotNull(DailApplication.executorService);
        // the SDK set-up runs on pool threads: the login UI is the last step of the first task
        for (int waited = 0; waited < 10000 && !(AliUserLogin.mUIConfig instanceof TaobaoUIConfig
                && ImageLoader.getInstance().isInited()); waited += 50) {
            Thread.sleep(50);
        }
        assertTrue(AliUserLogin.mUIConfig instanceof TaobaoUIConfig);
        assertTrue(ImageLoader.getInstance().isInited());
        assertSame(WVSecretNoJSBridge.class, WVPluginManager.getPluginClass("SecretNoJSBridge"));
    }
}
