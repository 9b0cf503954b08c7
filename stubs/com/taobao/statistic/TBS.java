/* Stand-in for the UT analytics SDK's TBS facade (not this project's code): nothing is uploaded.
 * Once init() has run, each event goes to the UT stand-in's default tracker as a hit map and to
 * the tree's ActionRecorder; before init() the calls do nothing. */
package com.taobao.statistic;

import android.content.Context;

import com.taobao.statistic.action.ActionRecorder;
import com.taobao.statistic.core.UserTrackRuntime;
import com.taobao.statistic.validate.EventValidator;
import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TBS {
    private static final UserTrackRuntime runtime = new UserTrackRuntime();
    private static final ActionRecorder actions = new ActionRecorder();
    private static Context context;
    private static String appKey;
    private static String channel;
    private static String userNick;
    private static String userId;
    private static boolean inited;

    public static void setEnvironment(Context ctx) {
        context = ctx;
    }

    public static void setKey(String key, String secret) {
        appKey = key;
    }

    public static void setChannel(String ch) {
        channel = ch;
    }

    public static void turnDebug() {
        runtime.getTraceManager().setDebug(true);
    }

    public static void init() {
        inited = context != null && appKey != null;
    }

    public static void updateUserAccount(String nick) {
        updateUserAccount(nick, null);
    }

    public static void updateUserAccount(String nick, String id) {
        userNick = nick;
        userId = id;
    }

    static void record(String page, int eventId, String arg1, String arg2, String arg3, String... args) {
        if (!inited) {
            return;
        }
        actions.recordEvent(page, eventId, arg1, arg2, arg3, args);
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("_channel", channel);
        fields.put("_appkey", appKey);
        fields.put("_nick", userNick);
        fields.put("_userid", userId);
        if (args != null) {
            fields.put("_args", Arrays.toString(args));
        }
        UTAnalytics.getInstance().getDefaultTracker()
                .send(new UTOriginalCustomHitBuilder(page, eventId, arg1, arg2, arg3, fields).build());
    }

    public static class Page {
        public static void ctrlClicked(CT type, String name) {
            record(null, 2101, type + "-" + name, null, null);
        }
    }

    public static class Adv {
        public static void easyTraceEnter(String page, boolean isActivity, String... args) {
            record(page, 2001, String.valueOf(isActivity), null, null, args);
        }

        public static void easyTraceLeave(String page, boolean isActivity, String... args) {
            record(page, 2002, String.valueOf(isActivity), null, null, args);
        }
    }

    public static class EasyTrace {
        public static UserTrackRuntime getUserTrackRuntime() {
            return runtime;
        }
    }

    public static class Ext {
        public static void commitEvent(int eventId, String arg1, String arg2, String arg3, String... args) {
            record(null, eventId, arg1, arg2, arg3, args);
        }

        /** A named custom event; names that are not valid event ids are dropped. */
        public static void commitEvent(String name, Properties properties) {
            if (EventValidator.isValidEventId(name)) {
                record(null, 19999, name, null, null,
                        properties == null ? null : new String[] {properties.toString()});
            }
        }
    }
}
