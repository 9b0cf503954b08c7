/* Stand-in for the UT analytics SDK (not this project's code): no log server is reached.
 * The default tracker keeps the hits it is sent in memory and logs them. */
package com.ut.mini;

public class UTAnalytics {
    private static final UTAnalytics instance = new UTAnalytics();
    private final UTTracker defaultTracker = new UTTracker();

    public static UTAnalytics getInstance() {
        return instance;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }
}
