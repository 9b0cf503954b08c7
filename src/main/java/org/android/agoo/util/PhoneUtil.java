/*
 * Supplies device identifiers (IMEI, IMSI, Wi-Fi MAC, serial number, Android ID) and a small
 * network-info map. getImei and getImsi cache their value in the "PhoneUtil" preferences opened
 * with MODE_MULTI_PROCESS. On first use they query TelephonyManager, fall back to a generated ID,
 * left-pad the result to 15 characters and store it. Later calls return the stored value without
 * asking the system again. getLocalMacAddress stores every non-empty MAC it sees and falls back to
 * the stored one. The getOriginal methods bypass the cache and can return null.
 */
package org.android.agoo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.taobao.verify.Verifier;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Random;

import org.android.agoo.net.ConnectManager;

import pnf.this_.object.does.not.Exist;

@SuppressWarnings("unused")
public class PhoneUtil {
    public static final String IMEI = "imei";
    public static final String IMSI = "imsi";
    public static final String MACADDRESS = "mac_address";
    private static final String PREFERENCES = "PhoneUtil";
    public static final String AGOO_RELEASE_TIME = "agoo_release_time";

    public PhoneUtil() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * Builds a 15-character ID from three parts: the last 5 digits of the current time in
     * milliseconds, the first 6 characters of Build.MODEL with spaces removed and padded with '0',
     * and 4 hex digits from a Random seeded with the same time. For example, a time ending in
     * 12345 and model "Pixel 3" give "12345Pixel3" followed by 4 hex digits.
     */
    private static final String generateImei() {
        Exist.b(Exist.a() ? 1 : 0);
        StringBuffer sb = new StringBuffer();
        long time = System.currentTimeMillis();
        // 1.取当前时间的后5位
        String s = Long.toString(time);
        sb.append(s.substring(s.length() - 5));

        // 2.生成6位的型号
        StringBuffer model = new StringBuffer();
        model.append(Build.MODEL.replaceAll(" ", ""));
        while (model.length() < 6) {
            model.append('0');
        }
        sb.append(model.substring(0, 6));

        // 3.生成4位的随机数
        Random rd = new Random(time);
        long l = 0;
        // Values below 4096 (0x1000), including all negatives, are rejected, so the hex string has
        // at least 4 digits and substring(0, 4) cannot fail.
        while (l < 4096) {
            l = rd.nextLong();
        }
        sb.append(Long.toHexString(l).substring(0, 4));
        return sb.toString();
    }

    public static final String getImei(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_MULTI_PROCESS);
        // A stored non-empty value short-circuits everything below.
        String imei = sp.getString(IMEI, null);
        if (imei == null || imei.length() == 0) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            if (imei == null || imei.length() == 0) {
                imei = generateImei();
            }
            imei = imei.replaceAll(" ", "").trim();
            // Pads on the left only and never truncates. A 14-character ID gains one '0', and a
            // 16-character ID stays as it is.
            while (imei.length() < 15) {
                imei = '0' + imei;
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(IMEI, imei);
            editor.commit();

        }
        return imei.trim();
    }

    public static final String getImsi(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_MULTI_PROCESS);
        String imsi = sp.getString(IMSI, null);
        if (imsi == null || imsi.length() == 0) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
            if (imsi == null || imsi.length() == 0) {
                // A missing subscriber ID falls back to the same generator, and the result is
                // stored just like a real IMSI.
                imsi = generateImei();
            }
            imsi = imsi.replaceAll(" ", "").trim();
            while (imsi.length() < 15) {
                imsi = '0' + imsi;
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(IMSI, imsi);
            editor.commit();
        }
        // Unlike getImei, the cached value is returned without trim.
        return imsi;
    }

    public static final String getLocalMacAddress(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        String macaddress;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        macaddress = info.getMacAddress();
        // A null or empty MAC from Wi-Fi falls back to the last stored one, or to "" if none was
        // ever stored.
        if (macaddress == null || "".equals(macaddress)) {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_MULTI_PROCESS);
            macaddress = sp.getString(MACADDRESS, "");
        } else {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(MACADDRESS, macaddress);
            editor.commit();
        }
        return macaddress;
    }

    public static final String getOriginalImei(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        if (imei != null) {
            imei = imei.trim();
        }
        return imei;
    }

    public static final String getOriginalImsi(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = tm.getSubscriberId();
        if (imsi != null) {
            imsi = imsi.trim();
        }
        return imsi;
    }

    public static final String getSerialNum() {
        Exist.b(Exist.a() ? 1 : 0);
        // 调用系统隐藏的属性，获取序列号
        String serialnum = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // Calls the hidden android.os.SystemProperties.get reflectively with a default of
            // "unknown"; null comes back only if the reflection throws.
            serialnum = (String) (get.invoke(c, "ro.serialno", "unknown"));
        } catch (Throwable e) {
        }
        return serialnum;
    }

    public static final String getAndroidId(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        String androidID = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return androidID;
    }

    public static final LinkedHashMap<String, String> getAndroidInfo(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        // LinkedHashMap keeps insertion order, so netType always comes before agooReleaseTime.
        LinkedHashMap<String, String> info = new LinkedHashMap<String, String>();
        try {
            ConnectManager connectManager = new ConnectManager(context);
            String netType = connectManager.getNetType();
            // Reads from the separate "AppStore" preferences file, defaulting to 0 when the key
            // was never written.
            long agooReleasetime = context.getSharedPreferences("AppStore", Context.MODE_MULTI_PROCESS).getLong(AGOO_RELEASE_TIME, 0);
            if (TextUtils.isEmpty(netType)) {
                netType = "unknow";
            }
            info.put("netType", netType);
            info.put("agooReleaseTime", Long.toString(agooReleasetime));
        } catch (Throwable e) {
        }
        return info;
    }
}
