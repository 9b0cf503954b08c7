package com.dorsarix.storephone.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.taobao.windvane.config.EnvEnum;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dao.CallRecordUtils;
import com.dorsarix.storephone.model.Constant;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.MtopDorsarixShopNoAndroidConstantResponseData;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import mtopsdk.mtop.domain.EnvModeEnum;

/**
 * Shared helpers: the current shop number, dates of the call records, the encryption of stored
 * values, logout, update check, environments and the H5 page addresses.
 */
public class CommonUtils {
	private static DorsaRixLog logger = DorsaRixLog.getLogger(CommonUtils.class.getSimpleName());

	/** The gateway address; the same setting the gateway client reads. */
	public static final String GATEWAY_URL_PROPERTY = "mtop.gateway.url";
	/** The base address of the H5 pages. */
	public static final String H5_URL_PROPERTY = "storephone.h5.url";

	private static final String APP_KEY = "YOUR_APP_KEY";
	private static final String APP_SECRET = "YOUR_APP_SECRET";
	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/** H5 pages by Constant.URL_BUY .. URL_BUY_PROTECT. */
	private static final String[] H5_PAGES = { "buy", "try", "longtry", "long", "switch", "switchpay",
			"intro", "coupon", "newuser", "buyoriginal", "buyprotect" };

	private static long lastClickTime = 0;

	// ---- the current shop number ----

	/**
	 * True when the shop cache holds numbers. An empty cache is first refilled from the stored
	 * list, keyed by position as RequestManager and ProcessDeal key it.
	 */
	public static boolean checkShopInfoCacheMapAvaliable() {
		if (DailApplication.shopInfoCacheMap == null) {
			return false;
		}
		if (DailApplication.shopInfoCacheMap.size() == 0) {
			List<ShopNoDTO> shops = PreferenceHelper.getShopNoInfo();
			if (shops != null) {
				for (int i = 0; i < shops.size(); i++) {
					DailApplication.shopInfoCacheMap.put(i, shops.get(i));
				}
			}
		}
		return DailApplication.shopInfoCacheMap.size() > 0;
	}

	/**
	 * The selected shop number, or null when there is none.
	 */
	public static ShopNoDTO getCurrentSecretShopNoDTO() {
		if (!checkShopInfoCacheMapAvaliable()) {
			return null;
		}
		return DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex);
	}

	public static String getCurrentSecretNum() {
		ShopNoDTO shop = getCurrentSecretShopNoDTO();
		return shop == null ? null : shop.getSecretNo();
	}

	/**
	 * The subsId of the selected shop number, or -1 when there is none.
	 */
	public static long getCurrentSecretNumSubid() {
		ShopNoDTO shop = getCurrentSecretShopNoDTO();
		return (shop == null || shop.getSubsId() == null) ? -1 : shop.getSubsId();
	}

	public static boolean checkShopNumInfoCorrect() {
		return !TextUtils.isEmpty(getCurrentSecretNum());
	}

	/**
	 * Whether the freshly fetched shop numbers (the cache) hold one in use.
	 */
	public static boolean hasAvaibleXH() {
		if (!checkShopInfoCacheMapAvaliable()) {
			return false;
		}
		for (int i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
			ShopNoDTO shop = DailApplication.shopInfoCacheMap.valueAt(i);
			if (shop.getStatus() == EnumSecretNoStatus.USED && !TextUtils.isEmpty(shop.getSecretNo())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The cache position of the given secret number, or -1.
	 */
	public static int getSlotIDByXHNum(String secretNo) {
		if (TextUtils.isEmpty(secretNo) || !checkShopInfoCacheMapAvaliable()) {
			return -1;
		}
		for (int i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
			if (secretNo.equals(DailApplication.shopInfoCacheMap.valueAt(i).getSecretNo())) {
				return (int) DailApplication.shopInfoCacheMap.keyAt(i);
			}
		}
		return -1;
	}

	/**
	 * Type 0 shows an 11-digit number as "138 0013 8000"; other numbers and types are returned
	 * as they are.
	 */
	public static String changeSecretNumberShowType(int type, String number) {
		if (type != 0 || number == null || number.length() != 11) {
			return number;
		}
		return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
	}

	/**
	 * Writes the stored shop numbers into the phone book as one contact, so that their calls show
	 * its name. A contact of that name from an earlier login is replaced.
	 */
	public static void insertShopNumToContact() {
		List<ShopNoDTO> shops = PreferenceHelper.getShopNoInfo();
		if (shops == null) {
			return;
		}
		try {
			ContentResolver resolver = DailApplication.mContext.getContentResolver();
			String name = DailApplication.mContext.getString(R.string.qxxh_contact_name);
			resolver.delete(ContactsContract.RawContacts.CONTENT_URI,
					ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=?", new String[] { name });
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
					.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
					.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
			for (ShopNoDTO shop : shops) {
				if (!TextUtils.isEmpty(shop.getSecretNo())) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, shop.getSecretNo())
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
							.build());
				}
			}
			resolver.applyBatch(ContactsContract.AUTHORITY, ops);
		} catch (Exception e) {
			logger.error("insertShopNumToContact error = " + e.toString());
		}
	}

	/**
	 * Makes the list the cached call records of the selected shop number.
	 */
	public static void saveWebDataToCache(List<ShopCallDTO> list) {
		long subid = getCurrentSecretNumSubid();
		if (list == null || subid == -1) {
			return;
		}
		DailApplication.mCallRecordMap.put(subid, new ArrayList<ShopCallDTO>(list));
	}

	// ---- dates of the call records ----

	/**
	 * The date as the call-record table stores it, or null for null.
	 */
	public static String getFormatDate(Date date) {
		return date == null ? null : new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
	}

	/**
	 * The time three months ago, in the stored format.
	 */
	public static String getLastThreeMonthData() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -3);
		return getFormatDate(calendar.getTime());
	}

	// ---- stored values ----

	/**
	 * AES with the app's own key, as Base64. null and "" are kept as they are.
	 */
	public static String encryptString(String value) {
		if (TextUtils.isEmpty(value)) {
			return value;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, getKey());
			return Base64.encode(cipher.doFinal(value.getBytes("utf-8")));
		} catch (Exception e) {
			logger.error("encryptString error = " + e.toString());
			return value;
		}
	}

	/**
	 * Reverses encryptString; null and "" are kept, and a value that was not encrypted is returned
	 * as it is.
	 */
	public static String decryptString(String value) {
		if (TextUtils.isEmpty(value)) {
			return value;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, getKey());
			return new String(cipher.doFinal(Base64.decode(value)), "utf-8");
		} catch (Exception e) {
			return value;
		}
	}

	private static SecretKeySpec getKey() throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest("com.dorsarix.storephone".getBytes("utf-8"));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}

	// ---- session ----

	/**
	 * Ends the session on this phone: clears the stored session, the user's data, the caches, the
	 * cookies and the call-record database. With invokeLogout the gateway's logout is called too
	 * (in the background, with the session it still holds). The callers open the sign-in screen
	 * themselves.
	 */
	public static void loginOut(Context context, boolean invokeLogout) {
		if (invokeLogout) {
			DailApplication.executorService.submit(new Runnable() {
				@Override
				public void run() {
					LoginUtils.invokeLoginOut();
				}
			});
		}
		CallRecordUtils.getInstance().destroy();
		QueryCallLogsUtil.Destory();
		SessionManager.clearUserSessionInfo(DailApplication.mContext);
		PreferenceHelper.clearUserData();
		PreferenceHelper.setPageStatus(Constant.NOLOGIN);
		CookieManager.getInstance().removeAllCookie();
		DailApplication.mToke = null;
		DailApplication.mSceretNumber = null;
		DailApplication.mCurrentSelectShopIndex = 0;
		DailApplication.shopInfoCacheMap.clear();
		DailApplication.mCallRecordMap.clear();
		DailApplication.mCollectionCallRecordMap.clear();
		DailApplication.mPagingQueryMap.clear();
	}

	// ---- update ----

	/**
	 * 0: no update; 1: a newer version may be installed; 2: it must be, because this version is
	 * below miniVer or the server asks for it (updateType "2").
	 */
	public static int isNeedUpdate(MtopDorsarixShopNoAndroidConstantResponseData data) {
		if (data == null || TextUtils.isEmpty(data.getVersion())) {
			return 0;
		}
		String current = PhoneInfoHelper.getVersion_number();
		if (compareVersion(current, data.getVersion()) >= 0) {
			return 0;
		}
		if ("2".equals(data.getUpdateType())
				|| (!TextUtils.isEmpty(data.getMiniVer()) && compareVersion(current, data.getMiniVer()) < 0)) {
			return 2;
		}
		return 1;
	}

	/**
	 * Compares dotted versions part by part as numbers ("1.10" is above "1.9").
	 */
	private static int compareVersion(String a, String b) {
		String[] pa = a == null ? new String[0] : a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? StringUtils.intValueOf(pa[i].replaceAll("\\D", "")) : 0;
			int y = i < pb.length ? StringUtils.intValueOf(pb[i].replaceAll("\\D", "")) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	// ---- device and screen ----

	/**
	 * Whether a task of this app runs the activity.
	 */
	public static boolean isActivityExist(Context context, Class<?> cls) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName component = new ComponentName(context, cls);
		for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(100)) {
			if (component.equals(task.baseActivity) || component.equals(task.topActivity)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isInstalledApp(String packageName) {
		try {
			DailApplication.mContext.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * True when the previous click is less than the given milliseconds ago.
	 */
	public static synchronized boolean isFastDoubleClick(long interval) {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < interval) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static void hideInputMethod(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// ---- environments ----

	public static String getAppKey() {
		return APP_KEY;
	}

	public static String getAppSecret() {
		return APP_SECRET;
	}

	/**
	 * The chosen gateway environment: Constant.MTOP_ONLINE (default), MTOP_PRE or MTOP_DALIY.
	 */
	public static int getMtopValue() {
		int value = PreferenceHelper.getEnvValue();
		return value == -1 ? Constant.MTOP_ONLINE : value;
	}

	public static EnvModeEnum getMtopEnv() {
		switch (getMtopValue()) {
			case Constant.MTOP_PRE:
				return EnvModeEnum.PREPARE;
			case Constant.MTOP_DALIY:
				return EnvModeEnum.TEST;
			default:
				return EnvModeEnum.ONLINE;
		}
	}

	/**
	 * Logging and the environment choice are on in a debuggable build.
	 */
	public static boolean getLogSwitch() {
		return DailApplication.mContext != null
				&& (DailApplication.mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * The web container's environment, following the gateway's.
	 */
	public static EnvEnum getH5Env() {
		switch (getMtopValue()) {
			case Constant.MTOP_PRE:
				return EnvEnum.PRE;
			case Constant.MTOP_DALIY:
				return EnvEnum.DAILY;
			default:
				return EnvEnum.ONLINE;
		}
	}

	public static int getAgooMode() {
		return getMtopValue();
	}

	public static String getApiBaseUrl() {
		return System.getProperty(GATEWAY_URL_PROPERTY, "http://127.0.0.1:7001/gw");
	}

	private static String getH5BaseUrl() {
		return System.getProperty(H5_URL_PROPERTY, "http://127.0.0.1:7001/h5/");
	}

	/**
	 * The H5 page of the type (Constant.URL_BUY .. URL_BUY_PROTECT) for the user's phone and
	 * secret numbers.
	 */
	public static String getH5Url(int urlType, String userNum, String secretNum) {
		String page = urlType >= 0 && urlType < H5_PAGES.length ? H5_PAGES[urlType] : H5_PAGES[Constant.URL_INTRO];
		return getH5BaseUrl() + page + ".html?userNum=" + (userNum == null ? "" : userNum)
				+ "&secretNum=" + (secretNum == null ? "" : secretNum);
	}

	public static String getHelpUrl() {
		return getH5BaseUrl() + "help.html";
	}

	public static String getFloatWindowHelpUrl() {
		return getH5BaseUrl() + "floatwindow_help.html";
	}

	public static String getAboutVersionUrl() {
		return getH5BaseUrl() + "about_version.html";
	}

	public static String getActivateQNUrl() {
		return getH5BaseUrl() + "activate_qn.html";
	}
}
