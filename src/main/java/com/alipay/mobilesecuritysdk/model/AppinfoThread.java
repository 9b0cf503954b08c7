package com.alipay.mobilesecuritysdk.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Collects the info of a package that was added or removed: its version while installed (prefs "appinfo",
 * key = package name, value = "versionName,versionCode"), nothing once removed.
 */
public class AppinfoThread extends Thread {
    public static final String PREFS = "appinfo";
    private Context mContext;
    private String mPackageName;

    public AppinfoThread(Context context, String packageName) {
        mContext = context.getApplicationContext();
        mPackageName = packageName;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mPackageName, 0);
            editor.putString(mPackageName, info.versionName + "," + info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            editor.remove(mPackageName);
        }
        editor.commit();
    }
}
