/*
 * Static helper that keeps the app's settings in three SharedPreferences files (USER_DATA_FILE,
 * APP_DATA_FILE, WDM_DATA_FILE), reached through DailApplication.mContext, which must be set
 * before any method here runs. String values pass through getUserPref/setUserPref, which run them
 * through CommonUtils.decryptString on read and CommonUtils.encryptString on write. Ints and
 * booleans are stored as plain values. Lists and cached response objects are turned into JSON
 * strings with fastjson before storage. A few getters check DailApplication static fields first
 * and read storage only as a fallback, and every write uses commit(), which writes synchronously
 * on the calling thread.
 */
package com.dorsarix.storephone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.MtopDorsarixSecretConstantResponseData;

import java.util.List;

public class PreferenceHelper {
	/**
	 * clearUserData wipes only this file, so every key stored here (nick, user id, status, slot
	 * info, mark type, notify and lock flags, selected shop index) is lost on clear, while
	 * APP_DATA_FILE and WDM_DATA_FILE keys survive it.
	 */
	public static final String USER_DATA_FILE = "USER_DATA_FILE";
	public static final String APP_DATA_FILE = "APP_DATA_FILE";
    public static final String WDM_DATA_FILE = "WDM_DATA_FILE";
    public static final String KEY_PHONE = "USER_PHONE_NUM";
    public static final String KEY_CACHE_KEY = "KEY_CACHE_KEY";
    public static final String KEY_USERID = "userid";
    public static final String KEY_NICK = "nick";
    public static final String KEY_DEVICEID = "deviceId";
    public static final String KEY_SIM_NUM = "simNum";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SELECT_SIM = "selectSim";
    public static final String KEY_MTOP_ENV = "KEY_MTOP_ENV";
    public static final String KEY_H5_ENV = "KEY_H5_ENV";
    public static final String KEY_SLOT_INFO = "KEY_SLOT_INFO";
    public static final String KEY_FIRSTIN_APP = "firstInApp";
    public static final String KEY_MARK_TYPE = "KEY_MARK_TYPE";
    public static final String KEY_IS_DUAL_EXCEPTION_WDM = "KEY_IS_DUAL_EXCEPTION_WDM";
    public static final String KEY_DUAL_CALL_EXCEPTION_WDM = "KEY_DUAL_CALL_EXCEPTION_WDM";
    public static final String KEY_DUAL_SMS_EXCEPTION_WDM = "KEY_DUAL_SMS_EXCEPTION_WDM";
    public static final String KEY_FLOAT_WINDOWS_RET = "KEY_FLOAT_WINDOWS_RET";
    public static final String KEY_CALL_RET = "KEY_CALL_RET";
    public static final String KEY_ClIPBORAD_NUMBERS = "KEY_ClIPBORAD_NUMBERS";
    /**
     * Keys ending in an underscore (this one, KEY_SCREEN_LOCK_ID_, KEY_NOTIFY_ID_,
     * KEY_SHOP_FIRST_OPEN_) are prefixes with an index or user id appended, so index 1 becomes
     * "KEY_NOTIFY_ID_1" and each index gets its own entry.
     */
    public static final String KEY_NUMBER_SHOW_TYPE_ = "KEY_NUMBER_SHOW_TYPE_";
    public static final String KEY_LOCK_WIDGET_X = "KEY_LOCK_WIDGET_X";
    public static final String KEY_LOCK_WIDGET_Y = "KEY_LOCK_WIDGET_Y";
    public static final String KEY_STATUS_HEIGHT = "KEY_STATUS_HEIGHT";
    public static final String KEY_SCREEN_LOCK_ID_ = "KEY_SCREEN_LOCK_ID_";
    public static final String KEY_NOTIFY_CATEGORY = "KEY_NOTIFY_CATEGORY";
    public static final String KEY_NOTIFY_ID_ = "KEY_NOTIFY_ID_";
    public static final String KEY_USSD_NUMBERS = "KEY_USSD_NUMBERS";
    public static final String KEY_SHOP_SELECT_SECRITE_INDEX = "KEY_SHOP_SELECT_SECRITE_INDEX";
    public static final String KEY_SHOP_FIRST_OPEN_ = "KEY_SHOP_FIRST_OPEN_";
    public static final String KEY_FIRST_START_DAIL_ACTIVITY = "KEY_FIRST_START_DAIL_ACTIVITY";
    public static final String KEY_LOCK_FRIENDLY_EXPERIENCE = "isLockScreenFriendlyExperience";

	private static DorsaRixLog logger = DorsaRixLog.getLogger(PreferenceHelper.class.getSimpleName());

	/**
	 * The default def is handed to getString and then goes through decryptString like a stored
	 * value, so callers receive the decoded form of def when the key is absent, not def itself.
	 */
	public static String getUserPref(String file, String key, String def) {
	    SharedPreferences prefer = DailApplication.mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
	    return CommonUtils.decryptString(prefer.getString(key, def));
	}

	/**
	 * The value is encoded by CommonUtils.encryptString before putString, so only getUserPref can
	 * read it back in usable form, and commit() blocks until the write finishes.
	 */
	public static void setUserPref(String file, String key, String val) {
	    SharedPreferences prefer = DailApplication.mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
	    prefer.edit().putString(key, CommonUtils.encryptString(val)).commit();
	}
	
	/**
	 * A value of -1 in DailApplication.mPageStatus means nothing is held in memory, so the stored
	 * value is read instead, with a default of 100. The loaded value is not copied back into
	 * mPageStatus, so each call reads storage until setPageStatus runs.
	 */
	public static int getPageStatus() {
	    return (DailApplication.mPageStatus != -1) ? DailApplication.mPageStatus :
            DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).getInt(
            KEY_STATUS, 100);
	}
	
	/**
	 * Memory is updated before disk so that getPageStatus returns the new value at once, without a
	 * storage read.
	 */
	public static void setPageStatus(int val) {
	    DailApplication.mPageStatus = val;
	    
	    DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).edit().putInt(
                KEY_STATUS, val).commit();
	}
	
	public static String getNick() {
	    return getUserPref(USER_DATA_FILE, KEY_NICK, "");
	}
	
	public static void setNick(String val) {
	    setUserPref(USER_DATA_FILE, KEY_NICK, val);
	}
	
	public static String getUserPhoneNum() {
	    return getUserPref(APP_DATA_FILE, KEY_PHONE, "");
	}

	/**
	 * A leading "+86" is stripped before comparing and storing, so "+86123" becomes "123".
	 */
	public static void setUserPhoneNum(String number) {
	    if (!TextUtils.isEmpty(number) && number.startsWith("+86"))
	        number = number.substring(3);

	    // On dual-SIM devices the selected SIM follows from which slot reports this number. Slot 0
	    // is checked first: a match selects 0 and any other non-empty value selects 1. Slot 1 is
	    // consulted only when slot 0 reports nothing. If both slots report nothing, the stored
	    // selection stays as it was.
	    if (TelephonyManagerHelper.getInstance().isDualMode()) {
            String linenumber1 = TelephonyManagerHelper.getInstance().getLine1NumberGemini(0);
            String linenumber2 = TelephonyManagerHelper.getInstance().getLine1NumberGemini(1);

            if (!TextUtils.isEmpty(linenumber1)) {
                if (linenumber1.startsWith("+86"))
                    linenumber1 = linenumber1.substring(3);

                if (linenumber1.equals(number)) {
                    setUserSelectSim(0);
                } else {
                    setUserSelectSim(1);
                }
            } else {
                if (!TextUtils.isEmpty(linenumber2)) {
                    if (linenumber2.startsWith("+86"))
                        linenumber2 = linenumber2.substring(3);

                    if (linenumber2.equals(number)) {
                        setUserSelectSim(1);
                    } else {
                        setUserSelectSim(0);
                    }
                }
            }
	    }

        // The anonymous Runnable can capture only an effectively final variable, and number was
        // reassigned above, hence this copy. The bind request runs on
        // DailApplication.executorService, so it may run before or after the local save below.
        final String n = number;
	    DailApplication.executorService.submit(new Runnable() {
            public void run() {
                RequestManager.sendBindDeviceInfo(n);
            }
        });
	    
	    // This is stored through setUserPref, so getUserPhoneNum returns the number with its "+86"
	    // prefix already removed.
	    setUserPref(APP_DATA_FILE, KEY_PHONE, number);
	}
	
	public static String getSimSerialNumber(){
	    return getUserPref(APP_DATA_FILE, KEY_SIM_NUM, "");
	}
	
	public static void setSimSerialNumber(String simnum) {
	    setUserPref(APP_DATA_FILE, KEY_SIM_NUM, simnum);
	}

	/**
	 * Returns null when nothing is cached or when the entry is older than its refresh interval.
	 * Example: a refresh_interval of "2" gives 2 × 3600 × 1000 = 7,200,000 ms, so an entry saved
	 * three hours ago yields null. The 3600L literal makes the product a long, so large intervals
	 * do not wrap around as int.
	 */
	public static MtopDorsarixSecretConstantResponseData getCacheInfo(){
	    String jsonValue = getUserPref(APP_DATA_FILE, KEY_CACHE_KEY, "");
        MtopDorsarixSecretConstantResponseData infors = null;
        
        if (!TextUtils.isEmpty(jsonValue)) {
            infors = JSON.parseObject(jsonValue, MtopDorsarixSecretConstantResponseData.class);
            // getSaveTime is the stamp written by setCacheInfo. An expired entry is not removed
            // from storage; it is only ignored, and refresh_interval must parse as an int.
            long savetime = infors.getSaveTime();
            
            // refresh interval is given in hours
            if (System.currentTimeMillis() - savetime >= Integer.parseInt(infors.getRefresh_interval()) * 3600L * 1000) {
                infors = null;
            }
        }
        
	    return infors;
	}
	
	/**
	 * A null argument is ignored. The save time is set on the caller's own object before
	 * serialization, so that object is changed, and getCacheInfo later uses this stamp to measure
	 * age.
	 */
	public static void setCacheInfo(MtopDorsarixSecretConstantResponseData val) {
	    if (val == null)
	        return;
	    
	    val.setSaveTime(System.currentTimeMillis());
	    String jsonValue = JSON.toJSONString(val);
	    if (!TextUtils.isEmpty(jsonValue)) {
	        setUserPref(APP_DATA_FILE, KEY_CACHE_KEY, jsonValue);
	    }
	}
	
	/**
	 * Reads no storage. It returns the in-memory DailApplication.mSceretNumber when it is
	 * non-empty. Otherwise it returns the secret number of the shopInfoCacheMap entry keyed by
	 * mCurrentSelectShopIndex, and null when that map is null or empty.
	 */
	public static String getUserSecretPhoneNum() {
	    if (!TextUtils.isEmpty(DailApplication.mSceretNumber))
	        return DailApplication.mSceretNumber;
	    else if (DailApplication.shopInfoCacheMap != null && DailApplication.shopInfoCacheMap.size() != 0)
	        return DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex).getSecretNo();
	    else
	        return null;
	}
	
	public static String getUserID() {
	    // The default is null, not "", so callers can tell a missing user id from an empty one
	    // once it is decoded.
	    return getUserPref(USER_DATA_FILE, KEY_USERID, null);
	}
	
	public static void setUserID(String val) {
	    setUserPref(USER_DATA_FILE, KEY_USERID, val);
	}
	
	/**
	 * Each index gets its own int under KEY_NUMBER_SHOW_TYPE_ + index, stored raw in
	 * APP_DATA_FILE.
	 */
	public static void setSecretNumShowType(int index, int val) {
	    DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().
        putInt(KEY_NUMBER_SHOW_TYPE_ + index, val).commit();
	}
	
	public static int getStatusHeight() {
	    // Returns 75 when no value has been stored under KEY_STATUS_HEIGHT.
	    return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getInt(KEY_STATUS_HEIGHT, 75);
	}

	/**
	 * A result of -1 means no lock widget position has been saved. The same holds for the Y
	 * coordinate below.
	 */
	public static int getLockWidGetX() {
	    return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getInt(KEY_LOCK_WIDGET_X, -1);
    }
	
	public static void setLockWidGetX(int x) {
	    DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().putInt(KEY_LOCK_WIDGET_X, x).commit();;
	}
	
	public static int getLockWidGetY() {
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getInt(KEY_LOCK_WIDGET_Y, -1);
    }
    
    public static void setLockWidGetY(int y) {
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().putInt(KEY_LOCK_WIDGET_Y, y).commit();;
    }
	
	/**
	 * A result of -1 means no SIM has been chosen. setUserPhoneNum writes 0 or 1 here on dual-SIM
	 * devices.
	 */
	public static int getUserSelectSim() {
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getInt(KEY_SELECT_SIM, -1);
    }
    
    public static void setUserSelectSim(int select) {
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().putInt(KEY_SELECT_SIM, select).commit();;
    }
    
    public static int getEnvValue() {
        // Both environment values default to -1 when never set and live in APP_DATA_FILE, so
        // clearUserData leaves them in place.
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getInt(KEY_MTOP_ENV, -1);
    }
    
    public static void setEnvValue(int value) {
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().putInt(KEY_MTOP_ENV, value).commit();;
    }
    
    public static int getH5EnvValue() {
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getInt(KEY_H5_ENV, -1);
    }
    
    public static void setH5EnvValue(int value) {
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().putInt(KEY_H5_ENV, value).commit();;
    }
    
    /**
     * Never returns an empty list. A missing string, a parsed empty or null list, or any exception
     * during decoding or parsing all give null, and an exception is logged rather than thrown.
     */
    public static List<ShopNoDTO> getShopNoInfo() {
        List<ShopNoDTO> shopnos = null;
        
        try {
            String jsonstr = getUserPref(USER_DATA_FILE, KEY_SLOT_INFO, "");
            
            if (!TextUtils.isEmpty(jsonstr)) {
                shopnos = JSON.parseArray(jsonstr, ShopNoDTO.class);
                
                if (shopnos != null && shopnos.size() > 0) {
                    return shopnos;
                } else {
                    shopnos = null;
                }
            }
        } catch (Exception e) {
            logger.info("JSON parse error:   " + e.getMessage());
            shopnos = null;
        }
        
        return shopnos;
    }
    
    /**
     * Only the first element is checked. If the list is null, empty, or its first secret number is
     * empty, null is written with a raw putString that bypasses encoding. For SharedPreferences,
     * putString with null removes the key, so getShopNoInfo then returns null.
     */
    public static void setShopNoinfo(List<ShopNoDTO> secret) {
        String jsonstr = null;
        
        if (secret == null || secret.size() <= 0 || TextUtils.isEmpty(secret.get(0).getSecretNo())){
            DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).edit().
            putString(KEY_SLOT_INFO, null).commit();;
        } else {
            // A valid list is stored as JSON through setUserPref, which getShopNoInfo decodes and
            // parses back.
            jsonstr = JSON.toJSONString(secret);
            setUserPref(USER_DATA_FILE, KEY_SLOT_INFO, jsonstr);
        }
    }
    
    public static void clearUserData() {
        // Clears only USER_DATA_FILE. In-memory fields such as DailApplication.mPageStatus are
        // untouched, so getPageStatus can keep returning the old value after a clear.
        DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).edit().clear().commit();;
    }
    
    public static boolean getFirstInApp() {
        // Defaults to true until setFirstInApp(false) is stored. It lives in APP_DATA_FILE, so it
        // survives clearUserData.
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getBoolean(KEY_FIRSTIN_APP, true);
    }
    
    public static void setFirstInApp(boolean firstin) {
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRSTIN_APP, firstin).commit();;
    }
    
    public static int getMarkType(){
        // Mark type defaults to 0 and is kept in USER_DATA_FILE, so a clear resets it.
        return DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).getInt(KEY_MARK_TYPE, 0);
    }
    
    public static void setMarkType(int marktype){
        DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).edit().putInt(KEY_MARK_TYPE, marktype).commit();
    }
    
    // wdm start
    public static boolean getDualExceptionWDM(){
        // The three WDM flags live in their own file, default to false and are not affected by
        // clearUserData.
        return DailApplication.mContext.getSharedPreferences(WDM_DATA_FILE, Context.MODE_PRIVATE).getBoolean(KEY_IS_DUAL_EXCEPTION_WDM, false);
    }
    
    public static void setDualExceptionWDM(boolean iswdm){
        DailApplication.mContext.getSharedPreferences(WDM_DATA_FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_DUAL_EXCEPTION_WDM, iswdm).commit();
    }
    
    public static boolean getDualCallExceptionWDM(){
        return DailApplication.mContext.getSharedPreferences(WDM_DATA_FILE, Context.MODE_PRIVATE).getBoolean(KEY_DUAL_CALL_EXCEPTION_WDM, false);
    }
    
    public static void setDualCallExceptionWDM(boolean iswdm){
        DailApplication.mContext.getSharedPreferences(WDM_DATA_FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_DUAL_CALL_EXCEPTION_WDM, iswdm).commit();
    }
    
    public static boolean getDualSmsExceptionWDM(){
        return DailApplication.mContext.getSharedPreferences(WDM_DATA_FILE, Context.MODE_PRIVATE).getBoolean(KEY_DUAL_SMS_EXCEPTION_WDM, false);
    }
    
    public static void setDualSmsExceptionWDM(boolean iswdm){
        DailApplication.mContext.getSharedPreferences(WDM_DATA_FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_DUAL_SMS_EXCEPTION_WDM, iswdm).commit();
    }
    
    public static boolean getFloatWindowPermissionRet(){
        // The permission result flags default to false in APP_DATA_FILE until a result is
        // recorded.
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getBoolean(KEY_FLOAT_WINDOWS_RET, false);
    }
    
    public static void setFloatWindowPermissionRet(boolean ret){
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_FLOAT_WINDOWS_RET, ret).commit();
    }
    
    public static boolean getCallPermissionRet(){
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getBoolean(KEY_CALL_RET, false);
    }
    
    public static void setCallPermissionRet(boolean ret){
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_CALL_RET, ret).commit();
    }
    // wdm end
    
    // 复制号码信息
    public static boolean isContainsClipBoardNumbers(String number) {
        // All saved clipboard numbers are kept as one concatenated string with no separator, and
        // the test is substring containment. With "123456" stored, "345" also reports true, and an
        // empty store always reports false.
        String oldnumbers = getUserPref(APP_DATA_FILE, KEY_ClIPBORAD_NUMBERS, null);
        
        if (!TextUtils.isEmpty(oldnumbers) && oldnumbers.contains(number))
            return true;
        else
            return false;
    }
    
    public static void setClipBoardNumbers(String numberstr) {
        // Appends without a separator or duplicate check, so saving "111" and then "222" stores
        // "111222". The whole string is decoded, extended and re-encoded on each call.
        String oldnumbers = getUserPref(APP_DATA_FILE, KEY_ClIPBORAD_NUMBERS, null);
        
        if (TextUtils.isEmpty(oldnumbers))
            setUserPref(APP_DATA_FILE, KEY_ClIPBORAD_NUMBERS, numberstr);
        else
            setUserPref(APP_DATA_FILE, KEY_ClIPBORAD_NUMBERS, oldnumbers + "" + numberstr);
    }
    
    public static boolean getNotifyNumberByID(int index) {
        // An index above 2 returns false without touching storage. Indexes up to 2 default to true
        // when never set.
        return index <= 2 ? 
                DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).getBoolean(KEY_NOTIFY_ID_ + index, true) : false;
    }
    
    public static void setNotifyNumberByID(int index, boolean isnotify) {
        // Writes for an index above 2 are dropped, which matches the getter's rule.
        if (index <= 2)
            DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).edit().
                putBoolean(KEY_NOTIFY_ID_ + index, isnotify).commit();
    }
    
    public static int getNotifyCategory() {
        // Returns -1 when no notify category has been stored.
        return DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).getInt(
                KEY_NOTIFY_CATEGORY, -1);
    }
    
    public static void setNotifyCategory(int category) {
        DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).edit().
            putInt(KEY_NOTIFY_CATEGORY, category).commit();
    }
    
    public static boolean getScreenLockNumberByID(int index) {
        // Follows the same index rule as getNotifyNumberByID: an index above 2 returns false, and
        // lower indexes default to true.
        return index <= 2 ? DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).getBoolean(
                KEY_SCREEN_LOCK_ID_ + index, true) : false;
    }
    
    public static void setScreenLockNumberByID(int index, boolean level) {
        // Writes for an index above 2 are dropped, so the getter keeps returning false for them.
        if (index <= 2)
            DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).edit().
                putBoolean(KEY_SCREEN_LOCK_ID_ + index, level).commit();
    }
    
    // USSD
    public static boolean isNeedSetUSSDNumbers(String number) {
        // Uses the same substring test on the concatenated USSD string as the clipboard check, so
        // a stored "12345" matches "234".
        String oldnumbers = getUserPref(APP_DATA_FILE, KEY_USSD_NUMBERS, null);
        
        if (!TextUtils.isEmpty(oldnumbers) && oldnumbers.contains(number))
            return true;
        else
            return false;
    }
    
    public static void setUSSDNumbers(String number) {
        // Appends to the existing encoded string the same way setClipBoardNumbers does, with no
        // separator.
        String oldnumbers = getUserPref(APP_DATA_FILE, KEY_USSD_NUMBERS, null);
        
        if (TextUtils.isEmpty(oldnumbers))
            setUserPref(APP_DATA_FILE, KEY_USSD_NUMBERS, number);
        else
            setUserPref(APP_DATA_FILE, KEY_USSD_NUMBERS, oldnumbers + "" + number);
    }
    
    public static void setShopSelectedIndex(int index) {
        // The selected shop index is stored in USER_DATA_FILE, so clearUserData resets it to the
        // getter's default of 0.
        DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).
            edit().putInt(KEY_SHOP_SELECT_SECRITE_INDEX, index).commit();
    }
    
    public static int getShopSelectedIndex() {
        return DailApplication.mContext.getSharedPreferences(USER_DATA_FILE, Context.MODE_PRIVATE).getInt(
                KEY_SHOP_SELECT_SECRITE_INDEX, 0);
    }
    
    public static void setUserFirstOpenFlag(String userID, boolean firstOpen) {
        // The flag is kept per user under KEY_SHOP_FIRST_OPEN_ + userID. Java string concatenation
        // turns a null userID into the key "KEY_SHOP_FIRST_OPEN_null".
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).
            edit().putBoolean(KEY_SHOP_FIRST_OPEN_ + userID, firstOpen).commit();
    }
    
    public static boolean getUserFirstOpenFlag(String userID) {
        // Returns false for a user with no stored flag, unlike most first-time flags here, which
        // default to true.
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).getBoolean(
                KEY_SHOP_FIRST_OPEN_ + userID, false);
    }
    
    public static boolean getFirstOpenDailActivityFlag() {
        // Returns true until setFirstOpenDailActivityFlag(false) is stored. It is kept in
        // APP_DATA_FILE, so it survives clearUserData.
        return DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).
                getBoolean(KEY_FIRST_START_DAIL_ACTIVITY, true);
    }
    
    public static void setFirstOpenDailActivityFlag(boolean firstStart) {
        DailApplication.mContext.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).
        edit().putBoolean(KEY_FIRST_START_DAIL_ACTIVITY, firstStart).commit();
    }
}
