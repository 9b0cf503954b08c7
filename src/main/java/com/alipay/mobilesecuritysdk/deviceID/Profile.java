package com.alipay.mobilesecuritysdk.deviceID;

import android.content.SharedPreferences;

public class Profile {
    /** "" when the key is not stored */
    public String GetDataFromSharedPre(SharedPreferences preferences, String key) {
        return preferences.getString(key, "");
    }
}
