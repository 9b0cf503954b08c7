/* Stand-in for the UT analytics SDK's hit builder (not this project's code): it builds the
 * hit map that UTTracker.send records. */
package com.ut.mini.internal;

import com.ut.mini.base.UTLogFieldsScheme;

import java.util.HashMap;
import java.util.Map;

public class UTOriginalCustomHitBuilder {
    private final Map<String, String> hit = new HashMap<String, String>();

    public UTOriginalCustomHitBuilder(String page, int eventId, String arg1, String arg2, String arg3,
            Map<String, String> args) {
        if (args != null) {
            hit.putAll(args);
        }
        hit.put(UTLogFieldsScheme.PAGE.toString(), page);
        hit.put(UTLogFieldsScheme.EVENTID.toString(), String.valueOf(eventId));
        hit.put(UTLogFieldsScheme.ARG1.toString(), arg1);
        hit.put(UTLogFieldsScheme.ARG2.toString(), arg2);
        hit.put(UTLogFieldsScheme.ARG3.toString(), arg3);
    }

    public UTOriginalCustomHitBuilder setProperty(String key, String value) {
        hit.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(hit);
    }
}
