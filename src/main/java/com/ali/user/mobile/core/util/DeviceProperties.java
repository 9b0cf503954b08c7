package com.ali.user.mobile.core.util;

/**
 * Reads a system property (android.os.SystemProperties); null when it can't be read.
 */
public class DeviceProperties {
    public static String getProperties(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
