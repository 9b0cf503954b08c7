package com.alibaba.mobileim.sdk.openapi;

/**
 * Constants shared by the requests and responses of the Wangwang API.
 */
public interface WWConstants {
}
