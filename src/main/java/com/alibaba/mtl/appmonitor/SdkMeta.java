package com.alibaba.mtl.appmonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * The description of this monitor SDK sent with each upload.
 */
public class SdkMeta {
    public static final String SDK_VERSION = "2.0.0";

    public static Map<String, String> getSDKMetaData() {
        Map<String, String> meta = new HashMap<String, String>();
        meta.put("sdk-version", SDK_VERSION);
        return meta;
    }
}
