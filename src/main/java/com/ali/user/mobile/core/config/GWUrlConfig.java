package com.ali.user.mobile.core.config;

/**
 * The gateways' addresses: the mobile gateway (plain JSON) and the account (taobao) gateway, whose calls are
 * encrypted. Both sit under one base URL, the system property aliuser.gw.url (default on this machine).
 */
public class GWUrlConfig {
    public static final String GW_URL_PROPERTY = "aliuser.gw.url";
    public static final String DEFAULT_GW_URL = "http://127.0.0.1:7002";

    private static String base() {
        return System.getProperty(GW_URL_PROPERTY, DEFAULT_GW_URL);
    }

    public static String getMobileGW() {
        return base() + "/mgw.htm";
    }

    public static String getUserGW() {
        return base() + "/tbgw.htm";
    }

    public static boolean isTaobaoGW(String gwUrl) {
        return gwUrl != null && gwUrl.equals(getUserGW());
    }
}
