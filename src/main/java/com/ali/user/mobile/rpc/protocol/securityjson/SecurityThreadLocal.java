/*
 * Per-thread holder for the triple-DES key shared by the serializer and the deserializer; get()
 * returns null on a thread that never set one.
 */
package com.ali.user.mobile.rpc.protocol.securityjson;

public class SecurityThreadLocal {

    private static ThreadLocal<String> sThreadKey = new ThreadLocal<String>();

    public static String get() {
        return sThreadKey.get();
    }

    public static void set(String securityKey) {
        sThreadKey.set(securityKey);
    }

}
