/*
 * Counts successful and failed calls for one page and monitor point, plus how often each error
 * code occurred and the last message seen for it. addError updates the per-code maps, which are
 * created lazily. toJson adds the counters and one entry per error code to the base JSON.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.util.StringUtils2;
import com.taobao.verify.Verifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CounterEvent extends BaseEvent {

    public CounterEvent(int eventId, String module, String monitorPoint) {
        super(eventId, module, monitorPoint);
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public CounterEvent(int eventId, String module, String monitorPoint, Map<String, String> extras) {
        super(eventId, module, monitorPoint, extras);
    }

    public int successCount = 0;
    public int failCount = 0;

    public Map<String, Integer> errorCounts;
    public Map<String, String> errorMessages;

    public void onSuccess() {
        this.successCount++;
    }

    public void onFail() {
        this.failCount++;
    }

    /**
     * Blank codes are ignored entirely. A non-blank message is cut to 100 characters when the page
     * is Page_WebView in any letter case, and to 30 otherwise, so a 45-character message on
     * another page keeps its first 30. A later message for the same code overwrites the stored
     * one, and the count starts at 1 and rises by one per call. page must be non-null whenever the
     * message is non-blank.
     */
    public void addError(String errorCode, String errorMessage) {
        if (!StringUtils2.isBlank(errorCode)) {
            if (errorMessages == null) {
                errorMessages = new HashMap<String, String>();
            }

            if (StringUtils2.isNotBlank(errorMessage)) {
                String msg;
                if (this.page.equalsIgnoreCase("Page_WebView")) {
                    msg = errorMessage.substring(0, errorMessage.length() <= 100 ? errorMessage.length() : 100);
                } else {
                    msg = errorMessage.substring(0, errorMessage.length() > 30 ? 30 : errorMessage.length());
                }
                errorMessages.put(errorCode, msg);
            }

            if (errorCounts == null) {
                errorCounts = new HashMap<String, Integer>();
            }

            if (!errorCounts.containsKey(errorCode)) {
                errorCounts.put(errorCode, 1);
            } else {
                errorCounts.put(errorCode, errorCounts.get(errorCode) + 1);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        obj.put("successCount", this.successCount);
        obj.put("failCount", this.failCount);
        // addError creates errorMessages whenever it creates errorCounts, so errorMessages is
        // never null here; codes recorded without a message just get no errorMsg.
        if (this.errorCounts != null) {
            List<JSONObject> errors = new ArrayList<JSONObject>();
            for (Map.Entry<String, Integer> errorCount : this.errorCounts.entrySet()) {
                JSONObject errorObject = new JSONObject();
                String errorCode = errorCount.getKey();
                errorObject.put("errorCode", errorCode);
                errorObject.put("errorCount", errorCount.getValue());
                if (this.errorMessages.containsKey(errorCode)) {
                    errorObject.put("errorMsg", this.errorMessages.get(errorCode));
                }
                errors.add(errorObject);
            }
            obj.put("errors", errors);
        }
        return obj;
    }
}
