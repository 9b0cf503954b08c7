/*
 * Runs the login SDK's background jobs against a local account gateway started for each test. The
 * tests read what the gateway recorded to check device reports, token requests, bound-account
 * sign-in, monitor log upload, package-change records and the client id. Each test first lets app
 * start-up settle, then starts the gateway and installs a data provider over the test application;
 * tearDown stops the gateway. Network calls go through Wait, either run off the main thread or
 * awaited by polling while the main looper is idled.
 */
package com.ali.user.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.ali.user.mobile.api.model.Result;
import com.ali.user.mobile.app.common.init.SDKReport;
import com.ali.user.mobile.app.report.ReportDeviceService;
import com.ali.user.mobile.common.api.AliUserBind;
import com.ali.user.mobile.common.api.ApplyTokenLogin;
import com.ali.user.mobile.common.api.AsoBindRes;
import com.ali.user.mobile.common.api.CustomCallback;
import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.dataprovider.DefaultAppProvider;
import com.ali.user.mobile.ui.custom.activity.BindActivity;
import com.ali.user.mobile.utils.MonitorUtil;
import com.alipay.android.monitor.MonitorConfig;
import com.alipay.android.monitor.log.LogAgent;
import com.alipay.mobilesecuritysdk.PackageChangeReceiver;
import com.alipay.mobilesecuritysdk.deviceID.ClientTokenManager;
import com.alipay.mobilesecuritysdk.deviceID.DeviceClientIdManager;
import com.alipay.mobilesecuritysdk.deviceID.SecurityUtils;
import com.alipay.mobilesecuritysdk.model.ApdidInfo;
import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.AppIdle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import accountgw.LocalAccountGateway;

/** The login SDK's device report, apply-token and bound-account sign-in against the account gateway. */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkJobsTest {
    private LocalAccountGateway gateway;

    @Before
    public void setUp() throws Exception {
        AppIdle.settle(); // the app's start-up (LaunchInit) has set up the SDK before the test changes it
        gateway = LocalAccountGateway.start();
        // Installed after start-up has settled, so this is the provider in place for the calls
        // below.
        DataProviderFactory.setDataProvider(new DefaultAppProvider(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * Counts recorded calls with the device-report operation type. Start-up may have sent reports
     * too, so tests compare counts rather than expect exact numbers.
     */
    private int reports() {
        int n = 0;
        for (JSONObject call : gateway.calls()) {
            n += "alipay.mobile.alideviceinfo.reportDeviceInfo".equals(call.getString("operationType")) ? 1 : 0;
        }
        return n;
    }

    /**
     * Adapts a queue to the SDK's callback, so a test can poll for an asynchronous answer with a
     * timeout. add throws once the queue is full, so its capacity must cover every answer
     * expected.
     */
    private static <T> CustomCallback<T> into(final BlockingQueue<T> queue) {
        return new CustomCallback<T>() {
            public void result(T result) {
                queue.add(result);
            }
        };
    }

    @Test
    public void deviceReportIsSentThenHeldForTheServersWindow() throws Exception {
        // The gateway hands this report config back to the client; the rest of the test expects it
        // to keep a second report from going out.
        gateway.setReportConfig("0:30");
        SDKReport.getInstance().reportAlipayInfo();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return reports() > 0;
            }
        });
        // Keeps the first argument of the last recorded call, which the assertions treat as the
        // report just sent.
        JSONObject report = null;
        for (JSONObject call : gateway.calls()) {
            report = call.getJSONArray("args").getJSONObject(0);
        }
        assertEquals("ANDROID", report.getString("os"));
        // The sens field is a fixed sequence of eight letters, each followed by 0 or 1.
        assertTrue(report.getString("sens").matches("G[01]T[01]L[01]A[01]M[01]D[01]W[01]P[01]"));
        // Gives any report still in flight time to land, so the baseline count includes it.
        Thread.sleep(300);
        final int sent = reports();
        // Runs on the worker thread because RPCs may not run on the main thread; offMain returns
        // only after the call completes.
        Wait.offMain(new Callable<Object>() {
            public Object call() {
                new ReportDeviceService().reportDeviceInfo();
                return null;
            }
        });
        // An unchanged count means the second report was held back.
        assertEquals(sent, reports());
    }

    @Test
    public void applyTokenAnswersForAKnownSessionOnly() throws Exception {
        String sid = gateway.login("buyer");
        BlockingQueue<Result<String>> results = new ArrayBlockingQueue<Result<String>>(2);
        new ApplyTokenLogin().applyToken(sid, "ecode", null, into(results));
        // poll returns null after 20 seconds without an answer, and the next line then fails with
        // NullPointerException.
        Result<String> result = results.poll(20, TimeUnit.SECONDS);
        assertTrue(result.success);
        assertNotNull(result.data);
        // A session the gateway never issued must still get an answer, with success false.
        new ApplyTokenLogin().applyToken("unknown", "ecode", null, into(results));
        assertFalse(results.poll(20, TimeUnit.SECONDS).success);
    }

    @Test
    public void boundAccountSignsInAndAnUnboundOneOpensTheBindPage() throws Exception {
        gateway.addAccount("buyer", "pw", "nick1");
        gateway.bind("ext-1", "buyer");
        BlockingQueue<AsoBindRes> results = new ArrayBlockingQueue<AsoBindRes>(2);
        // Signs in an external id that is bound to a gateway account, without showing any screen.
        new AliUserBind().asoWithoutUi(RuntimeEnvironment.getApplication(), "ext-1", into(results));
        AsoBindRes res = results.poll(20, TimeUnit.SECONDS);
        assertTrue(res.success);
        assertNotNull(res.sid);

        // ext-2 is bound to nothing, so aso fails with code 13033 and starts the bind screen
        // instead.
        new AliUserBind().aso(RuntimeEnvironment.getApplication(), "ext-2", into(results));
        res = results.poll(20, TimeUnit.SECONDS);
        assertFalse(res.success);
        assertEquals(Integer.valueOf(13033), res.code);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is told to bind and is given the external id.
        assertTrue(bind.getBooleanExtra("isNeedBind", false));
        assertEquals("ext-2", bind.getStringExtra("accountId"));
    }

    @Test
    public void monitorLogIsWrittenLocallyAndUploadedOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes a record to the app-private file aliuser_monitor.log; nothing is uploaded until
        // LogAgent is asked.
        MonitorUtil.writeLog("seed-1", "loginView", "ext-a", context);
        assertTrue(context.getFileStreamPath("aliuser_monitor.log").exists());
        MonitorConfig.getInstance().setServer(gateway.monitorServer());
        // Sends the file to the gateway's monitor server. The upload must hold the CLICKED marker
        // and the view and seed, and must end with the external id. The local file must be gone
        // afterwards, so it is not uploaded again.
        LogAgent.update2Server(context);
        assertTrue(gateway.monitorLog().contains(",CLICKED,"));
        assertTrue(gateway.monitorLog().contains("loginView,,seed-1,"));
        assertTrue(gateway.monitorLog().trim().endsWith(",ext-a"));
        assertFalse(context.getFileStreamPath("aliuser_monitor.log").exists());
    }

    @Test
    public void packageChangeRecordsTheAddedPackagesVersion() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // A package-added broadcast that names this app's own package.
        new PackageChangeReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:" + context.getPackageName())));
        // The receiver writes under the package name in the appinfo preferences, possibly later,
        // so the test polls before asserting.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return context.getSharedPreferences("appinfo", Context.MODE_PRIVATE).contains(context.getPackageName());
            }
        });
        assertTrue(context.getSharedPreferences("appinfo", Context.MODE_PRIVATE).contains(context.getPackageName()));
    }

    @Test
    public void clientIdIsTaggedCheckedKeptAndSignsTheToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A second call must return the same id, so the id is kept rather than made anew.
        String apdidc = DeviceClientIdManager.getApdidc(context);
        assertEquals(apdidc, DeviceClientIdManager.getApdidc(context));
        // The id is Base64 without line wraps; decoded, it is 30 bytes starting with two fixed tag
        // bytes.
        byte[] raw = Base64.decode(apdidc, Base64.NO_WRAP);
        assertEquals(30, raw.length);
        assertEquals(127, raw[0]);
        assertEquals(126, raw[1]);
        // The token is encrypted with the SDK seed; decrypted, it is 40 lowercase hex digits, an
        // underscore and a number.
        String token = SecurityUtils.decrypt(SecurityUtils.getSeed(), ClientTokenManager.generateToken(new ApdidInfo("apdid-1", apdidc)));
        assertTrue(token.matches("[0-9a-f]{40}_\\d+"));
        // An empty client id yields no token.
        assertEquals(null, ClientTokenManager.generateToken(new ApdidInfo("apdid-1", "")));
    }
}
