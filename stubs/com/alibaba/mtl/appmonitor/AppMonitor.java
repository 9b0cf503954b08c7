/* Stand-in for the monitor SDK's facade (its own file is not in the tree): an alarm commit is
 * checked against the sampling rules and, when sampled, uploaded at once as a counter of one
 * success or one failure with its error, through the in-tree EventUploader. */
package com.alibaba.mtl.appmonitor;

import com.alibaba.mtl.appmonitor.event.BaseEvent;
import com.alibaba.mtl.appmonitor.event.CounterEvent;
import com.alibaba.mtl.appmonitor.event.MonitorType;
import com.alibaba.mtl.appmonitor.model.UTDimensionValueSet;
import com.alibaba.mtl.appmonitor.sampling.SamplingManager;
import com.alibaba.mtl.appmonitor.util.EventUploader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppMonitor {

    public static class Alarm {
        public static void commitSuccess(String module, String monitorPoint) {
            CounterEvent event = new CounterEvent(MonitorType.ALARM.getEventId(), module, monitorPoint);
            event.onSuccess();
            commit(event);
        }

        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
            CounterEvent event = new CounterEvent(MonitorType.ALARM.getEventId(), module, monitorPoint);
            event.onFail();
            event.addError(errorCode, errorMsg);
            commit(event);
        }
    }

    private static void commit(CounterEvent event) {
        if (SamplingManager.shouldSample(MonitorType.ALARM, event.page, event.monitorPoint)) {
            Map<UTDimensionValueSet, List<BaseEvent>> data = Collections.singletonMap(
                    new UTDimensionValueSet(event.type, null), Collections.<BaseEvent>singletonList(event));
            EventUploader.uploadStatistics(data);
        }
    }
}
