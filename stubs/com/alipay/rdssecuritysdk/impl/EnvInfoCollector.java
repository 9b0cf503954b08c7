// Stand-in for the device-risk SDK's environment collector: tells an emulator from the build fingerprint.
package com.alipay.rdssecuritysdk.impl;

import android.content.Context;
import android.os.Build;

public class EnvInfoCollector {
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }
}
