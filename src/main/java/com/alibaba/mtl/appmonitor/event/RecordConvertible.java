package com.alibaba.mtl.appmonitor.event;

/**
 * An event that can be flattened into an EventRecord for upload.
 */
public interface RecordConvertible {
    EventRecord toRecord();
}
