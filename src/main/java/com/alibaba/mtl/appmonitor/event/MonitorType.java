package com.alibaba.mtl.appmonitor.event;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of monitor events: the event id they are logged under, the argument key their
 * aggregated data is uploaded under, and the sampling rate (of 10000) they start with.
 * toString() is the key of the type's part in the sampling config.
 */
public enum MonitorType {
    ALARM(65501, "alarmData", 10000),
    COUNTER(65502, "counterData", 10000),
    STAT(65503, "statData", 10000);

    private final int eventId;
    private final String name;
    private final int defaultSampling;

    MonitorType(int eventId, String name, int defaultSampling) {
        this.eventId = eventId;
        this.name = name;
        this.defaultSampling = defaultSampling;
    }

    public static List<MonitorType> getAllTypes() {
        return Arrays.asList(values());
    }

    public static MonitorType fromId(int eventId) {
        for (MonitorType type : values()) {
            if (type.eventId == eventId) {
                return type;
            }
        }
        return null;
    }

    public int getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public int getDefaultSampling() {
        return defaultSampling;
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
