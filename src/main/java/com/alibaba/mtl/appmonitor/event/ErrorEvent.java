/*
 * Records one outcome for a page and monitor point: success and failed are flags that only go from
 * 0 to 1, and a failure also carries an error code and message. fromMap builds an event from a UT
 * log field map. toRecord flattens the event into an EventRecord, with the success flag as
 * dimensions and the failed flag as measures.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.mtl.appmonitor.util.NumberUtils;
import com.alibaba.mtl.appmonitor.util.StringUtils2;
import com.taobao.verify.Verifier;
import com.ut.mini.base.UTLogFieldsScheme;

import java.util.HashMap;
import java.util.Map;

public class ErrorEvent extends BaseEvent implements RecordConvertible {
    private int success = 0;
    private int failed = 0;
    private String errorCode;
    private String errorMessage;

    public ErrorEvent(int eventId, String module, String monitorPoint) {
        super(eventId, module, monitorPoint);
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public ErrorEvent(int eventId, String module, String monitorPoint, Map<String, String> extras) {
        super(eventId, module, monitorPoint, extras);
    }

    public void markSuccess() {
        success = 1;
    }

    /**
     * Marks the failure even when the code and message are null; a later call replaces both.
     */
    public void setError(String errorCode, String errorMessage) {
        failed = 1;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public EventRecord toRecord() {
        EventRecord record = new EventRecord();
        record.eventId = type;
        record.module = page;
        record.monitorPoint = monitorPoint;
        record.dimensions = String.valueOf(this.success);
        record.measures = String.valueOf(this.failed);

        // errorCode and errorMsg go in before the extras, so an extra with either key wins.
        Map<String, String> extraMap = new HashMap<String, String>();
        if (StringUtils2.isNotBlank(errorCode)) {
            extraMap.put("errorCode", errorCode);
        }
        if (StringUtils2.isNotBlank(errorMessage)) {
            extraMap.put("errorMsg", errorMessage);
        }
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                extraMap.put(entry.getKey(), entry.getValue());
            }
        }
        record.extras = extraMap;
        return record;
    }

    /**
     * Reads the event id from EVENTID, the page from PAGE, the monitor point from ARG1, the
     * success flag from ARG2 and the error flag from ARG3. Any non-zero flag counts as set, so an
     * ARG2 of 2 still gives success 1. An arg entry becomes the only extra. The event id is
     * unboxed into an int, so a null from parseInteger throws.
     */
    public static ErrorEvent fromMap(Map<String, String> map) {
        Integer eventId = NumberUtils.parseInteger(map.get(UTLogFieldsScheme.EVENTID.toString()));
        String app = map.get(UTLogFieldsScheme.PAGE.toString());
        String key = map.get(UTLogFieldsScheme.ARG1.toString());
        Integer success = NumberUtils.parseInteger(map.get(UTLogFieldsScheme.ARG2.toString()));
        Integer isError = NumberUtils.parseInteger(map.get(UTLogFieldsScheme.ARG3.toString()));
        String arg = map.get("arg");

        ErrorEvent ee;

        if (arg != null) {
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("arg", arg);
            ee = new ErrorEvent(eventId, app, key, extras);
        } else {
            ee = new ErrorEvent(eventId, app, key);
        }

        if (success != null && success != 0) {
            ee.markSuccess();
        }

        if (isError != null && isError != 0) {
            ee.setError(map.get("errorCode"), map.get("errorMsg"));
        }

        return ee;
    }

    public int getSuccess() {
        return success;
    }

    public int getFailed() {
        return failed;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
