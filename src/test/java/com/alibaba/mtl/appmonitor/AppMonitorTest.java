/*
 * Commits alarms and raw logs through the monitor SDK and reads back the hits that the default
 * analytics tracker recorded. The sampling test writes a cached config into the default
 * preferences and re-initialises SamplingManager from it, so later sampling decisions follow that
 * config.
 */
package com.alibaba.mtl.appmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.event.MonitorType;
import com.alibaba.mtl.appmonitor.plugin.FlowbackPlugin;
import com.alibaba.mtl.appmonitor.sampling.SamplingManager;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTFields;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppMonitorTest {

    private static List<Map<String, String>> hits() {
        return UTAnalytics.getInstance().getDefaultTracker().getHits();
    }

    /**
     * Takes the final recorded hit and fails if none has been recorded.
     */
    private static Map<String, String> lastHit() {
        List<Map<String, String>> hits = hits();
        return hits.get(hits.size() - 1);
    }

    @Test
    public void aFailedAlarmIsUploadedAsACounterWithItsError() {
        AppMonitor.Alarm.commitFail("Page_EmailReg", "getImgCheckCode", "checkcode_500", "the picture code could not be fetched in time");

        Map<String, String> hit = lastHit();
        // The alarm upload is a JSON string stored under the alarm type's name, holding meta data
        // and a data array of events.
        JSONObject upload = JSON.parseObject(hit.get(MonitorType.ALARM.getName()));
        assertEquals("2.0.0", upload.getJSONObject("meta").getString("sdk-version"));
        JSONObject event = upload.getJSONArray("data").getJSONObject(0);
        assertEquals("Page_EmailReg", event.getString("page"));
        assertEquals("getImgCheckCode", event.getString("monitorPoint"));
        assertEquals(0, event.getIntValue("successCount"));
        assertEquals(1, event.getIntValue("failCount"));
        JSONObject error = event.getJSONArray("errors").getJSONObject(0);
        assertEquals("checkcode_500", error.getString("errorCode"));
        // The error message is cut to 30 characters: "the picture code could not be " is exactly
        // 30, counting the trailing space.
        assertEquals("the picture code could not be ", error.getString("errorMsg"));

        AppMonitor.Alarm.commitSuccess("Page_EmailReg", "EmailReg");
        // A later success produces a new upload whose event counts that success.
        event = JSON.parseObject(lastHit().get("alarmData")).getJSONArray("data").getJSONObject(0);
        assertEquals(1, event.getIntValue("successCount"));
    }

    @Test
    public void theCachedSamplingConfigDecidesByModulePointAndDimension() {
        // Alarms default to sampling 10000, and Page_Quiet is set to 0. Page_Call's dial point is
        // at 10000 but has two rules at 0: one matches net 2g or 3g, and one matches any sim value
        // other than main.
        String config = "{\"alarm\":{\"sampling\":10000,\"metrics\":[{\"module\":\"Page_Quiet\",\"sampling\":0,\"monitorPoints\":[]},"
                + "{\"module\":\"Page_Call\",\"monitorPoints\":[{\"monitorPoint\":\"dial\",\"sampling\":10000,\"extra\":["
                + "{\"sampling\":0,\"dimensions\":[{\"net\":{\"values\":\"[\\\"2g\\\",\\\"3g\\\"]\",\"include\":1}}]},"
                + "{\"sampling\":0,\"dimensions\":[{\"sim\":{\"values\":\"[\\\"main\\\"]\",\"include\":0}}]}]}]}]}}";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("MOTU_APPMONITOR_CONFIG", config).commit();
        // init reads the config back from MOTU_APPMONITOR_CONFIG in the default preferences.
        SamplingManager.getInstance().init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));

        int before = hits().size();
        AppMonitor.Alarm.commitSuccess("Page_Quiet", "any");
        // Page_Quiet's sampling of 0 drops the commit, so no hit is added.
        assertEquals(before, hits().size());
        // A module with no entry falls back to the alarm default of 10000, so it is sampled.
        assertTrue(SamplingManager.shouldSample(MonitorType.ALARM, "Page_Other", "any"));

        Map<String, String> dims = new HashMap<String, String>();
        dims.put("net", "3g");
        // net 3g matches the first rule, so its 0 applies.
        assertFalse(SamplingManager.shouldSample(MonitorType.ALARM, "Page_Call", "dial", dims));
        dims.put("net", "wifi");
        dims.put("sim", "second");
        // net wifi misses the first rule, but sim second is outside main, so the second rule's 0
        // applies.
        assertFalse(SamplingManager.shouldSample(MonitorType.ALARM, "Page_Call", "dial", dims));
        dims.put("sim", "main");
        // With sim main neither rule matches and the point's 10000 decides; the point's rate also
        // decides when no dimensions are given.
        assertTrue(SamplingManager.shouldSample(MonitorType.ALARM, "Page_Call", "dial", dims));
        assertTrue(SamplingManager.shouldSample(MonitorType.ALARM, "Page_Call", "dial"));

        // With counter sampling at 0, a counter for a module that has no entry of its own is not
        // sampled.
        SamplingManager.getInstance().setSampling(MonitorType.COUNTER, 0);
        assertFalse(SamplingManager.shouldSample(MonitorType.COUNTER, "Page_Other", "any"));
    }

    @Test
    public void aRawLogHandedBackByUtIsUploadedAsItCame() {
        Map<String, String> raw = new HashMap<String, String>();
        raw.put("EVENTID", "65501");
        raw.put("PAGE", "Page_Login");
        raw.put("ARG1", "login");
        raw.put("ARG2", "0");
        raw.put("ARG3", "1");
        raw.put("errorCode", "E1");
        raw.put("errorMsg", "wrong password");
        // Message type 5 carries a raw log, which is uploaded with the fields it came with plus
        // the aggregation mark.
        FlowbackPlugin.getInstance().onPluginMsgArrivedFromSDK(5, raw);

        Map<String, String> hit = lastHit();
        assertEquals("yes", hit.get(UTFields.AGGREGATION_LOG));
        assertEquals("Page_Login", hit.get("PAGE"));
        assertEquals("0", hit.get("ARG2"));
        assertEquals("1", hit.get("ARG3"));
        assertEquals("wrong password", hit.get("errorMsg"));

        int before = hits().size();
        // Type 4 is ignored, and so is a type 5 log holding only EVENTID 1, so neither adds a hit.
        FlowbackPlugin.getInstance().onPluginMsgArrivedFromSDK(4, raw);
        FlowbackPlugin.getInstance().onPluginMsgArrivedFromSDK(5, Collections.singletonMap("EVENTID", "1"));
        assertEquals(before, hits().size());
    }
}
