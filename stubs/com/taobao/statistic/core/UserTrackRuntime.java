/* Stand-in for the UT analytics SDK's runtime (not this project's code): it holds the trace
 * manager with the debug flag and the switch that turns easy-trace off. */
package com.taobao.statistic.core;

public class UserTrackRuntime {
    private final TraceManager traceManager = new TraceManager();

    public TraceManager getTraceManager() {
        return traceManager;
    }

    public static class TraceManager {
        private final Settings settings = new Settings();
        private boolean debug;

        public boolean isDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public Settings getSettings() {
            return settings;
        }
    }

    public static class Settings {
        private boolean disableTraceConfig;

        public boolean isDisableTraceConfig() {
            return disableTraceConfig;
        }

        public void setDisableTraceConfig(boolean disable) {
            disableTraceConfig = disable;
        }
    }
}
