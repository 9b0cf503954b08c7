/*
 * Reads device, SIM, network, display and app facts through Android system services, mostly via
 * the static DailApplication.mContext, so that context must be set before any no-argument method
 * runs; the methods taking a Context use the one passed in instead. Every method is static and
 * stateless, and each call queries the services afresh, so results reflect the moment of the call.
 * Network checks go through ConnectivityManager's active network first and only then ask
 * TelephonyManager for the mobile generation. isDualModeInBase builds on getHstype, and
 * getResolution builds on getHeight and getWidth.
 */
package com.dorsarix.storephone.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dualmodel.DualPhone;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * 电话相关类
 */
public class PhoneInfoHelper {
	/*
	 * MIUI版本对例如: ro.miui.ui.version.name = MIUI-V5
	 * ro.miui.ui.version.code=4 ro.miui.ui.version.name=5
	 * ro.miui.internal.storage=/emmc
	 */
	private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	/**
	 * Together with the version code key, these are system property keys; isMIUI treats the
	 * presence of any one of the three as a match.
	 */
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
	
	/**
	 * 网络类型，取值与TelephonyManager中的网络类型一致
	 */
	public static final int NETWORK_TYPE_UNKNOWN = 0;	
	/**
	 * These constants are declared here but the shown methods compare against TelephonyManager's
	 * own constants directly.
	 */
	public static final int NETWORK_TYPE_GPRS = 1;
	public static final int NETWORK_TYPE_EDGE = 2;
	public static final int NETWORK_TYPE_UMTS = 3;
	public static final int NETWORK_TYPE_CDMA = 4;
	public static final int NETWORK_TYPE_EVDO_0 = 5;
	public static final int NETWORK_TYPE_EVDO_A = 6;
	public static final int NETWORK_TYPE_1xRTT = 7;
	public static final int NETWORK_TYPE_HSDPA = 8;
	public static final int NETWORK_TYPE_HSUPA = 9;
	public static final int NETWORK_TYPE_HSPA = 10;
	public static final int NETWORK_TYPE_IDEN = 11;
	public static final int NETWORK_TYPE_EVDO_B = 12;
	public static final int NETWORK_TYPE_LTE = 13;
	public static final int NETWORK_TYPE_EHRPD = 14;
	public static final int NETWORK_TYPE_HSPAP = 15;
	
	/**
	 * 
	 * 名称：isMIUI 描述：当前手机系统逻辑信息是否为MIUI 参数：@return 返回类型：boolean
	 */
	public static boolean isMIUI() {
		// Stays false when the properties cannot be read, so an IOException reports a non-match
		// rather than failing.
		boolean isMIUI = false;
		try {
			BuildProperties prop = BuildProperties.newInstance();
			// Short-circuits on the first key found, so later keys are read only when earlier ones
			// return null.
			isMIUI = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
					|| prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
					|| prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
		} catch (IOException e) {
			// 读取失败时视为非MIUI
		}
		return isMIUI;
	}

	/**
	 * 获取手机IMSI
	 * @return
	 */
	public static String getIMSI() {
		TelephonyManager tm = (TelephonyManager) DailApplication.mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// May return null, for example when no SIM is present; callers must handle that.
		return tm.getSubscriberId();
	}
	
	/**
	 * 获取IMEI
	 * @return
	 */
	public static String getIMEI() {
		TelephonyManager tm = (TelephonyManager) DailApplication.mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null){
			// Falls back to the per-device ANDROID_ID when no device id is available, so the
			// result may not be an IMEI at all.
			imei =  Settings.Secure.getString(DailApplication.mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);	
		}
		return imei;
	}
	
	/**
	 * 获取手机是否联网
	 * @return
	 */
	public static boolean checkNetwork() {
		ConnectivityManager cm = (ConnectivityManager) DailApplication.mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A network that exists but is still connecting counts as offline, the same rule
		// checkNetworkType and the getNetWorkType methods use.
		if (networkInfo == null || !networkInfo.isConnected()) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 判断手机网络类型
	 * 
	 * @return
	 */
	public static int checkNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) DailApplication.mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			// -1 marks no connection, distinct from every ConnectivityManager type value, which is
			// never negative.
			return -1;
		} else {
			return networkInfo.getType();
		}
	}
	
	/**
	 * 获取 手机分辨率
	 * 
	 * @return
	 */
	public static String getResolution() {

		// Height comes first, so a portrait 1080 by 1920 screen gives "1920*1080"; the values
		// follow the current orientation.
		return getHeight(DailApplication.mContext) + "*"
				+ getWidth(DailApplication.mContext);
	}
	
	/**
	 * 获取手机分辨率
	 */
	public static int getHeight(Context c) {
		int height = 0;
		WindowManager wm = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (display != null) {

			// Returns 0 when no default display is available, and the same holds for getWidth.
			height = display.getHeight();
		}

		return height;
	}

	/**
	 * 获取手机分辨率
	 */
	public static int getWidth(Context c) {
		int width = 0;
		WindowManager wm = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (display != null) {
			width = display.getWidth();
		}
		return width;
	}
	
	/**
	 * 获取应用版本号
	 * 
	 * @return
	 */
	public static String getVersion_number() {
		PackageManager packageManager = DailApplication.mContext
				.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(
					DailApplication.mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
			// Callers get null instead of a version string when the package lookup fails.
			return null;
		}
		return packInfo.versionName;
	}
	
	/**
	 * 获取系统内部版本
	 * 
	 * @return
	 */
	public static int getSDKLevle() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * 获取机型 20 byte
	 * 
	 * @return
	 */
	public static String getHstype() {
		// Truncates to at most 20 characters, so a 25-character model name keeps only its first
		// 20; isDualModeInBase compares against this truncated value.
		return Build.MODEL.length() > 20 ? Build.MODEL.substring(0, 20)
				: Build.MODEL;
	}
	
	/**
	 * 获取系统版本
	 * 
	 * @return
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}
	
    /**
     * Splits the current mobile network type into fast and slow: EVDO, UMTS, the HSPA family, LTE
     * and EHRPD are fast, while GPRS, EDGE, CDMA, 1xRTT, IDEN and any type not listed, including
     * unknown, are slow.
     */
    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()){
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            default:
                return false;
        }
    }
    
	/**
	 * 获取当前网络类型
	 * @param context
	 * @param exact 为true时移动网络返回TelephonyManager的网络类型值
	 * @return 未联网返回""，否则返回wifi、wap、3g、2g或移动网络类型值
	 */
	public static String getNetWorkType(Context context, boolean exact) {
		String result = "";
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ai = manager.getActiveNetworkInfo();
		// Anything other than a connected WIFI or MOBILE network, such as ethernet, leaves the
		// result as the empty string.
		if (ai != null && ai.isConnected()) {
			String t_type = ai.getTypeName();
			if (t_type.equalsIgnoreCase("WIFI")) {
				result = "wifi";
			} else if (t_type.equalsIgnoreCase("MOBILE")) {
				String defaultProxy = Proxy.getDefaultHost();
				// With exact false, a configured proxy host reports "wap" whatever the speed; only
				// without a proxy does speed choose "3g" or "2g".
				if (exact == false) {
					boolean fast = isFastMobileNetwork(context);
					String proxy = defaultProxy;
					if (TextUtils.isEmpty(proxy)) {
						result = fast ? "3g" : "2g";
					} else {
						result = "wap";
					}
				} else {
					// 直接使用系统的网络类型值
					TelephonyManager tm = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					int typeInt = tm.getNetworkType();
					// With exact true, the raw TelephonyManager type number is returned as text,
					// for example LTE gives "13".
					result = String.valueOf(typeInt);
				}
			}
		}
		return result;
	}

	/**
	 * 获取当前网络类型的整数表示
	 * @param context
	 * @return 0 无网络连接或非wifi/移动网络，10 wifi，2 3G类移动网络，4 LTE或HSPA+，1 其他移动网络
	 */
	public static int getNetWorkTypeINT(Context context) {
		int type = 0;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ai = manager.getActiveNetworkInfo();
		if (ai == null || !ai.isConnected()) {
			// A connected network that is neither WIFI nor MOBILE also ends with 0, because type
			// keeps its initial value.
			return 0;
		} else {
			String t_type = ai.getTypeName();
			if (t_type.equalsIgnoreCase("WIFI")) {
				type = 10;
			} else if (t_type.equalsIgnoreCase("MOBILE")) {
				switch (tm.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_UMTS:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					// LTE and HSPA+ map to 4, other 3G-class types to 2, and every remaining
					// mobile type, GPRS or EDGE for instance, falls to 1 through the default.
					type = 4;
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					type = 4;
					break;
				default:
					type = 1;
					break;
				}
			}
		}
		return type;
	}

	/**
	 * 获取进程名，通常用来判断当前进程是否是主进程
	 * @param context, Context
	 * @param pid, 进程号
	 * @return 进程名
	 */
	public static  String getProcessName(Context context, int pid) {  
		ActivityManager mActivityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Scans the running processes in order and returns the name of the first one whose pid
	    // matches, or null when none does.
	    List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();  
	    Iterator<ActivityManager.RunningAppProcessInfo> iter = procList.iterator();  
	    while (iter.hasNext()) {  
	        ActivityManager.RunningAppProcessInfo procInfo = iter.next();  
	        if (procInfo.pid == pid) {  
	            return procInfo.processName;  
	        }  
	    }  			    
	    return null;
   }
	
	/**
	 * Get the state of Airplane Mode.
	 * 
	 * @return true if enabled.
	 */
	public static boolean isAirplaneMode() {
		// A missing setting reads as 0, so it reports airplane mode off.
		return Settings.System.getInt(DailApplication.mContext.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * 判断SIM卡状态
	 * @return sim卡是否可读取
	 */
	public static boolean isSimReady() {
		TelephonyManager telMgr = (TelephonyManager) DailApplication.mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telMgr.getSimState();
		// Only SIM_STATE_READY counts; absent, locked and unknown states all give false.
		if (simState == TelephonyManager.SIM_STATE_READY)
			return true;
		else
			return false;
	}

	/**
	 * 判断当前机型是否在双模手机列表中
	 * @return 是否在列表中
	 */
	public static boolean isDualModeInBase() {
		boolean isflag = false;
		for (int i = 0; i < DualPhone.DualPhones.length; i++) {
			// Match is case-insensitive against each entry, and the loop stops at the first hit.
			if (PhoneInfoHelper.getHstype().equalsIgnoreCase(
					DualPhone.DualPhones[i])) {
				isflag = true;
				break;
			}
		}
		return isflag;
	}

	/**
	 * 判断SIM卡是否是电信
	 * @return SIM卡是否是电信
	 */
	public static boolean isChinaTelecomMobile() {
		TelephonyManager telManager = (TelephonyManager) DailApplication.mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String operator = telManager.getSimOperator();

		// An empty or null operator code, as when no SIM is present, gives false.
		if (TextUtils.isEmpty(operator)) {
			return false;
		} else {
			if (operator.equals("46003") || operator.equals("46005")) {
				return true; // 中国电信CDMA
			}
		}
		return false;
	}
	
	/**
	 * 获取wifi Mac地址
	 * @return mac地址
	 */
	public static  String getLocalMacAddress() {  
		
        WifiManager wifi = (WifiManager)DailApplication.mContext.getSystemService(Context.WIFI_SERVICE);   
        WifiInfo info = wifi.getConnectionInfo();   
        // Reads the address from the current Wi-Fi connection info, whatever state the Wi-Fi radio
        // is in.
        return info.getMacAddress();   
        
    } 
	
}
