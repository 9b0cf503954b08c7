/* Stand-in for the UT analytics SDK's per-page trace setting (not this project's code). */
package com.taobao.statistic.module.config;

public class TraceConfig {
    public boolean isCollect() {
        return true;
    }
}
