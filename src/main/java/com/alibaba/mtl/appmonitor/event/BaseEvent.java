/*
 * Holds the fields shared by monitoring events: a numeric type, the page (passed in as module),
 * the monitor point and optional string extras. toJson writes page and monitorPoint and then
 * copies each extra into the same object, so an extra named page or monitorPoint replaces the
 * earlier value. CounterEvent and ValueEvent extend that object with their own counters.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.fastjson.JSONObject;
import com.taobao.verify.Verifier;

import java.util.Map;

public abstract class BaseEvent {
    public final int type;

    public String page;

    public String monitorPoint;

    public Map<String, String> extras;

    public BaseEvent(int eventId, String module, String monitorPoint) {
        this(eventId, module, monitorPoint, null);
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public BaseEvent(int eventType, String module, String monitorPoint, Map<String, String> extras) {
        this.type = eventType;
        this.page = module;
        this.monitorPoint = monitorPoint;
        this.extras = extras;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        obj.put("page", page);
        obj.put("monitorPoint", monitorPoint);

        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }
        }
        return obj;
    }
}
