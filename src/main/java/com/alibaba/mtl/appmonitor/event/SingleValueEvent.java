/*
 * Holds one reported value for a page and monitor point with a fixed count of 1, built directly or
 * from a UT log field map. toRecord writes the count as dimensions and the value as measures. It
 * copies the extras into a new map only when extras exist.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.mtl.appmonitor.util.NumberUtils;
import com.taobao.verify.Verifier;
import com.ut.mini.base.UTLogFieldsScheme;

import java.util.HashMap;
import java.util.Map;

public class SingleValueEvent extends BaseEvent implements RecordConvertible{
    private int count = 1;
    private double value;

    public SingleValueEvent(int eventId, String module, String monitorPoint, double value) {
        this(eventId, module, monitorPoint, null, value);
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public SingleValueEvent(int eventId, String module, String monitorPoint, Map<String, String> extras, double value) {
        super(eventId, module, monitorPoint, extras);
        this.value = value;
    }

    @Override
    public EventRecord toRecord() {
        EventRecord record = new EventRecord();
        record.eventId = type;
        record.module = page;
        record.monitorPoint = monitorPoint;
        record.dimensions = String.valueOf(count);
        record.measures = String.valueOf(value);

        // Without extras, record.extras is left as EventRecord sets it.
        if (extras != null) {
            Map<String, String> args = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                args.put(entry.getKey(), entry.getValue());
            }
            record.extras = args;
        }
        return record;
    }

    /**
     * Unlike ErrorEvent.fromMap, this reads ARG3 as the value rather than as a flag. The event id
     * and value are unboxed into primitives, so a null from either parse throws. An arg entry
     * becomes the only extra.
     */
    public static SingleValueEvent fromMap(Map<String, String> map) {
        Integer eventId = NumberUtils.parseInteger(map.get(UTLogFieldsScheme.EVENTID.toString()));
        String app = map.get(UTLogFieldsScheme.PAGE.toString());
        String key = map.get(UTLogFieldsScheme.ARG1.toString());
        Double value = NumberUtils.parseDouble(map.get(UTLogFieldsScheme.ARG3.toString()));
        String arg = map.get("arg");

        SingleValueEvent ee;

        if (arg != null) {
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("arg", arg);
            ee = new SingleValueEvent(eventId, app, key, extras, value);
        } else {
            ee = new SingleValueEvent(eventId, app, key, value);
        }
        return ee;
    }

    public double getValue() {
        return value;
    }
}
