/* Stand-in for the UT analytics SDK's per-page trace setting (not this project's code). */
package com.taobao.statistic.module.config;

public class TraceConfig {
    private final boolean collect;

    public TraceConfig(boolean collect) {
        this.collect = collect;
    }

    public boolean isCollect() {
        return collect;
    }
}
