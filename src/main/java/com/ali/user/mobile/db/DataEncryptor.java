package com.ali.user.mobile.db;

import android.content.ContextWrapper;
import android.util.Base64;

import com.ali.user.mobile.rpc.safe.TriDes;

/**
 * Encrypts what the SDK keeps in files with a key made from the app's package name.
 */
public class DataEncryptor {
    private static String key(ContextWrapper context) {
        String seed = Base64.encodeToString(context.getPackageName().getBytes(), Base64.NO_WRAP) + "aliusersdk_data_key_0000";
        return seed.substring(0, 24);
    }

    public static String encrypt(ContextWrapper context, String data) {
        return TriDes.encrypt(key(context), data);
    }

    public static String decrypt(ContextWrapper context, String data) {
        return TriDes.decrypt(key(context), data);
    }
}
