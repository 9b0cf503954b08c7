/*
 * Accumulates reported values for a page and monitor point and writes their count, and their sum
 * under the key value, into the base JSON.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.fastjson.JSONObject;
import com.taobao.verify.Verifier;

import java.util.Map;

public class ValueEvent extends BaseEvent {

    public ValueEvent(int eventId, String module, String monitorPoint) {
        this(eventId, module, monitorPoint, null);
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public ValueEvent(int eventId, String module, String monitorPoint, Map<String, String> extras) {
        super(eventId, module, monitorPoint, extras);
    }

    /**
     * Two calls with 2.5 and 1.5 give count 2 and sum 4.0.
     */
    public void addValue(double value) {
        this.sum += value;
        this.count++;
    }

    public double sum = 0;
    public int count = 0;

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        obj.put("count", this.count);
        obj.put("value", this.sum);
        return obj;
    }
}
