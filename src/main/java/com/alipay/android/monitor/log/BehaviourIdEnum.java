package com.alipay.android.monitor.log;

/**
 * The user behaviours the monitor logs.
 */
public enum BehaviourIdEnum {
    CLICKED
}
