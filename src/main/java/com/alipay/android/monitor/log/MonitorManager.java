/*
 * Builds one comma-separated record at construction and appends it as a single line to the
 * app-private log file in writeLog; LogSendManager later uploads that file and removes it. Each
 * line starts with the write time in milliseconds, followed by the registered client's five fields
 * when a client is registered, then the item's fields in constructor order.
 */
package com.alipay.android.monitor.log;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One monitor log line (a behaviour, or an error with its level), appended to the local log file by writeLog:
 * time, the registered client's fields, then the item's fields, comma separated (commas in values become spaces).
 */
public class MonitorManager {
    private Context mContext;
    private List<String> mFields = new ArrayList<String>();

    public MonitorManager(Context context, String errorStr, String exceptionType, String viewID, int level) {
        mContext = context;
        // Error records carry a marker, the level, exception type, view and message, e.g.
        // error,3,NPE,login,boom.
        add("error", String.valueOf(level), exceptionType, viewID, errorStr);
    }

    public MonitorManager(Context context, BehaviourIdEnum behaviourId, String behaviourStatus, String statusMessage,
                          String appID, String appVersion, String viewID, String refViewID, String seed, String url,
                          String behaviourPro, String logPro, String[] extendParams) {
        mContext = context;
        add("behaviour", behaviourId == null ? null : behaviourId.name(), behaviourStatus, statusMessage, appID,
                appVersion, viewID, refViewID, seed, url, behaviourPro, logPro);
        // Extra parameters go after the twelve fixed behaviour fields; a null array adds none.
        if (extendParams != null) {
            add(extendParams);
        }
    }

    private void add(String... fields) {
        mFields.addAll(Arrays.asList(fields));
    }

    public void writeLog() throws Exception {
        StringBuilder line = new StringBuilder().append(System.currentTimeMillis());
        ClientInfo client = MonitorStateInfo.getInstance().getClientInfo();
        // With no registered client the five client fields are left out entirely, so every later
        // column shifts left by five.
        if (client != null) {
            for (String field : new String[]{client.getProductId(), client.getProductVersion(), client.getClientID(),
                    client.getUuId(), client.getModelVersion()}) {
                line.append(',').append(clean(field));
            }
        }
        for (String field : mFields) {
            line.append(',').append(clean(field));
        }
        // MODE_APPEND keeps earlier lines in place until an upload deletes the file.
        FileOutputStream out = mContext.openFileOutput(MonitorConstants.LOG_FILE, Context.MODE_APPEND);
        try {
            out.write((line + "\n").getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    private static String clean(String field) {
        // Null and empty values become empty, and commas and newlines become spaces so that no
        // value can split a column or a line, e.g. "a,b" is written "a b".
        return TextUtils.isEmpty(field) ? "" : field.replace(',', ' ').replace('\n', ' ');
    }
}
