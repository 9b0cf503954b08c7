/*
 * Serves as a hash key that combines an event id with a copy of its raw fields. Equal ids, where
 * two nulls count as equal, together with equal maps make equal keys.
 */
package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The key under which events are aggregated: the event id and the raw UT fields they share.
 */
public class UTDimensionValueSet {
    private final Integer eventId;
    private final Map<String, String> rawMessage;

    public UTDimensionValueSet(Integer eventId, Map<String, String> rawMessage) {
        this.eventId = eventId;
        // The map is copied so that later changes to the caller's map can't alter this key's hash;
        // a null map becomes empty.
        this.rawMessage = rawMessage == null ? new HashMap<String, String>() : new HashMap<String, String>(rawMessage);
    }

    public Integer getEventId() {
        return eventId;
    }

    public Map<String, String> getRawMessage() {
        return rawMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UTDimensionValueSet)) {
            return false;
        }
        UTDimensionValueSet other = (UTDimensionValueSet) o;
        return (eventId == null ? other.eventId == null : eventId.equals(other.eventId)) && rawMessage.equals(other.rawMessage);
    }

    @Override
    public int hashCode() {
        // E.g. id 65501 with no fields hashes to 65501 * 31 + 0 = 2030531.
        return (eventId == null ? 0 : eventId.hashCode()) * 31 + rawMessage.hashCode();
    }
}
