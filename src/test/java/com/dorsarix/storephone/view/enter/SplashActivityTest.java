/*
 * Builds SplashActivity under Robolectric and checks where it leads, that it installs a crash log
 * handler, and that it reports its page to the analytics tracker. One LocalGateway serves the
 * whole class. Before each test, DailApplication's in-memory page status is set to -1 so no value
 * left by an earlier test is seen. screenAfterSplash waits for the next started activity and also
 * requires the splash to be finishing.
 */
package com.dorsarix.storephone.view.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.ali.user.mobile.ui.custom.activity.LoginActivity;
import com.dorsarix.storephone.StartApp;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.view.welcome.WelcomeActivity_STORE;

import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

import gateway.LocalGateway;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static LocalGateway gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = LocalGateway.start();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void noPageStatusInMemory() {
        DailApplication.mPageStatus = -1;
    }

    private String screenAfterSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next screen is waited for, up to 8000 ms, rather than read at once after setup.
        Intent next = StartApp.nextStartedActivity(8000);
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void aFreshInstallGoesFromTheSplashToTheGuide() throws Exception {
        // Preferences start empty in each Robolectric test, so this run counts as a first start.
        assertEquals(WelcomeActivity_STORE.class.getName(), screenAfterSplash());
    }

    @Test
    public void aSecondStartWithNobodySignedInGoesToSignIn() throws Exception {
        PreferenceHelper.setFirstInApp(false);
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void anOfflineSecondStartWithNobodySignedInGoesToSignIn() throws Exception {
        PreferenceHelper.setFirstInApp(false);
        // With no active network, the splash must still route to sign-in.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void outsideTheOnlineEnvironmentTheSplashInstallsTheCrashLog() throws Exception {
        // Environment value 1 and mounted external storage are set before the splash is built,
        // since the log is expected under the external files directory.
        PreferenceHelper.setEnvValue(1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> passedOn = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn.add(e);
            }
        });
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            RuntimeException crash = new IllegalStateException("crash for the log");
            // The handler fetched here is whatever the splash installed, not the test's own one
            // set above.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            // Exactly one file is expected under the crash folder of the external files directory,
            // and it must contain the exception message.
            File[] logs = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash").listFiles();
            assertEquals(1, logs.length);
            assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("crash for the log"));
            assertEquals(1, passedOn.size());
            // The very same Throwable must be passed on once, after being logged.
            assertSame(crash, passedOn.get(0));
        } finally {
            // Restores the runner's handler so later tests in this process are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    /**
     * Counts the tracker's hits with page SplashActivity and the given event id. The tracker is a
     * shared instance, so callers compare counts taken before and after.
     */
    private static int tracedPages(String eventId) {
        int count = 0;
        for (Map<String, String> hit : UTAnalytics.getInstance().getDefaultTracker().getHits()) {
            if ("SplashActivity".equals(hit.get("PAGE")) && eventId.equals(hit.get("EVENTID"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theSplashPageIsTracedUnlessTracingIsSwitchedOff() throws Exception {
        int entered = tracedPages("2001");
        int left = tracedPages("2002");
        // One setup followed by a pause must add exactly one 2001 hit and one 2002 hit.
        Robolectric.buildActivity(SplashActivity.class).setup().pause();
        assertEquals(entered + 1, tracedPages("2001"));
        assertEquals(left + 1, tracedPages("2002"));

        // With trace config disabled, another splash adds no 2001 hit. The flag is reset in
        // finally because the setting lives in the shared runtime.
        TBS.EasyTrace.getUserTrackRuntime().getTraceManager().getSettings().setDisableTraceConfig(true);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup().pause();
            assertEquals(entered + 1, tracedPages("2001"));
        } finally {
            TBS.EasyTrace.getUserTrackRuntime().getTraceManager().getSettings().setDisableTraceConfig(false);
        }
    }
}
