package com.alibaba.mtl.appmonitor.event;

import com.alibaba.mtl.appmonitor.util.EventUploader;
import com.alibaba.mtl.appmonitor.util.NumberUtils;
import com.ut.mini.base.UTLogFieldsScheme;

import java.util.Map;

/**
 * Turns a raw log that UT hands back into the event of its type and uploads it as it came.
 */
public class FlowbackDispatcher {
    private static final FlowbackDispatcher instance = new FlowbackDispatcher();

    public static FlowbackDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Map<String, String> data) {
        Integer eventId = NumberUtils.parseInteger(data.get(UTLogFieldsScheme.EVENTID.toString()));
        MonitorType type = eventId == null ? null : MonitorType.fromId(eventId);
        if (type == MonitorType.ALARM) {
            EventUploader.uploadFromRecord(ErrorEvent.fromMap(data));
        } else if (type == MonitorType.COUNTER) {
            EventUploader.uploadFromRecord(SingleValueEvent.fromMap(data));
        }
    }
}
