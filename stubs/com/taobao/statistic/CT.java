/* Stand-in for the UT analytics SDK's control types (not this project's code). */
package com.taobao.statistic;

public enum CT {
    Button, Check
}
