/*
 * Configures the app's SDKs: the Mtop gateway, the Taobao API request layer with its signing hook,
 * the WindVane web container and its JS plugin, the universal image loader, Agoo notifications and
 * hot patching. Each init method takes environment, keys and logging switches from CommonUtils and
 * uses DailApplication.mContext, so that context must be set before any of them runs. initMTopEnv
 * and EcodeProvider both read the stored user session through SessionManager.
 */
package com.dorsarix.storephone.utils;

import android.content.Context;
import android.taobao.apirequest.ApiRequestMgr;
import android.taobao.apirequest.IEcodeProvider;
import android.taobao.apirequest.TaoApiRequest;
import android.taobao.common.SDKConfig;
import android.taobao.common.TaoSDK;
import android.taobao.common.i.ISign;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.config.WVAppParams;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.api.WVAPI;
import android.taobao.windvane.packageapp.WVPackageAppConfig;
import android.taobao.windvane.packageapp.WVPackageAppManager;
import android.taobao.windvane.packageapp.WVPackageAppService;
import android.taobao.windvane.util.PhoneInfo;
import android.text.TextUtils;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.network.login.UserSessionInfo;
import com.dorsarix.storephone.widget.WVSecretNoJSBridge;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.updatecenter.hotpatch.HotPatchManager;

import java.util.AbstractMap;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;

public class EnvironmentUtils {
	private static DorsaRixLog logger = DorsaRixLog
			.getLogger(EnvironmentUtils.class.getSimpleName());

	public static void initMTopEnv() {
		logger.info("Login initMTopEnv");
		Mtop.setAppKeyIndex(0, 2);
		// TLog output is turned off in every environment other than ONLINE.
		if (CommonUtils.getMtopEnv() != EnvModeEnum.ONLINE) {
			TBSdkLog.setTLogEnabled(false);
		}
		// The ttid is built as ttid@group_version from string resources and the app version;
		// unZipAssert builds the same value for WindVane.
		final Mtop instance = Mtop.instance(DailApplication.mContext,
				DailApplication.mContext.getString(R.string.ttid) + "@"
						+ DailApplication.mContext.getString(R.string.group)
						+ "_" + PhoneInfoHelper.getVersion_number());
		instance.switchEnvMode(CommonUtils.getMtopEnv());
		instance.logSwitch(CommonUtils.getLogSwitch());
		final UserSessionInfo userSessionInfo = SessionManager
				.getUserSessionInfo(DailApplication.mContext);
		// A saved session is registered with Mtop on the shared executor, not on the calling
		// thread; with no session, nothing is registered.
		if (userSessionInfo != null) {
			DailApplication.executorService.submit(new Runnable() {

				@Override
				public void run() {
					instance.registerSessionInfo(userSessionInfo.getSid(),
							userSessionInfo.getEcode(), userSessionInfo.getUserID());
				}
			});

		}

	}

	/**
	 * Sets the global TTID, the ecode provider and the request signer before calling TaoSDK.init
	 * and ApiRequestMgr.init.
	 */
	public static void initTaoSdk() {
		SDKConfig.getInstance()
				.setGlobalTTID(DailApplication.mContext.getString(R.string.ttid))
				.setGlobalIEcodeProvider(new EcodeProvider());

		// The signer passes the request's parameter map and the app key to SecurityManager.getSign
		// and returns its result unchanged.
		TaoApiRequest.setISign(new ISign() {

			@Override
			public String getSign(
					AbstractMap<String, String> map) {
				String s = android.taobao.apirequest.SecurityManager.getInstance().getSign(
						0, map,
						CommonUtils.getAppKey());
				return s;
			}
		});
		TaoSDK.init(DailApplication.mContext, CommonUtils.getApiBaseUrl(),
				CommonUtils.getAppKey());
		ApiRequestMgr.getInstance().init(DailApplication.mContext);

	}

	/**
	 * Sets the WindVane environment and log switch, fills the app params, initialises the SDK,
	 * then sets up the package-app service and manager, the JS API and the SecretNoJSBridge
	 * plugin, in that order.
	 */
	public static void unZipAssert() {
		WindVaneSDK.openLog(false);
		WindVaneSDK.setEnvMode(CommonUtils.getH5Env());
		WVAppParams params = new WVAppParams();
		params.imei = PhoneInfo.getImei(DailApplication.mContext);
		params.imsi = PhoneInfo.getImsi(DailApplication.mContext);
		String deviceId = PreferenceHelper.getUserPref(
				"USER_DATA_FILE", "deviceId", null);
		// A deviceId stored in the USER_DATA_FILE preferences is used only when it is non-empty;
		// otherwise the field keeps the WVAppParams default.
		if (!TextUtils.isEmpty(deviceId)) {
			params.deviceId = deviceId;
		}

		params.appKey = CommonUtils.getAppKey();
		params.appSecret = CommonUtils.getAppSecret();
		params.ttid = DailApplication.mContext.getString(R.string.ttid) + "@"
				+ DailApplication.mContext.getString(R.string.group) + "_"
				+ PhoneInfoHelper.getVersion_number();
		params.appTag = "TB";
		params.appVersion = PhoneInfoHelper.getVersion_number();
		WindVaneSDK.init(DailApplication.mContext, null, 10, params);

		WVPackageAppService
				.registerWvPackageAppConfig(new WVPackageAppConfig());
		WVPackageAppManager.getInstance().init(DailApplication.mContext, true);
		WVAPI.setup();
		// WVSecretNoJSBridge is registered by class under the name SecretNoJSBridge, after
		// WVAPI.setup.
		WVPluginManager.registerPlugin(
				"SecretNoJSBridge",
				WVSecretNoJSBridge.class);
	}

	/**
	 * Builds a new options object on each call, used as the loader defaults in initImageLoader: no
	 * memory cache, disk cache on, EXIF orientation applied, images stretched to the exact target
	 * size.
	 */
	public static DisplayImageOptions getListOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		return options;
	}

	public static void initImageLoader() {
		// Memory cache is 2 MB (2097152 bytes) and disk cache 50 MB (52428800 bytes), limited to
		// 100 files; LIFO processes the most recently requested images first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				DailApplication.mContext)
				.memoryCacheSize(2097152)
				.diskCacheSize(52428800)
				.diskCacheFileCount(100)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(getListOptions()).build();
		ImageLoader.getInstance().init(config);
	}

	public static void initAgoo(Context context) {
		// The Agoo mode comes from CommonUtils; debug and auto update are off, and notifications
		// use the app icon with sound and vibration.
		TaobaoRegister
				.setAgooMode(context, CommonUtils.getAgooMode());
		TaobaoRegister.setDebug(context, false, false);
		TaobaoRegister.setNotificationIcon(context, R.drawable.icon_app);
		TaobaoRegister.setNotificationSound(context, true);
		TaobaoRegister.setNotificationVibrate(context, true);
		TaobaoRegister.setAutoUpdate(context, false);
	}

	public static void initHotPatch(DailApplication application) {
		// appendInit supplies the application and version before the patch is started and a new
		// one is queried under android_aliqin_hotpatch.
		HotPatchManager.getInstance().appendInit(application,
				PhoneInfoHelper.getVersion_number(), null);
		HotPatchManager.getInstance().startHotPatch();
		HotPatchManager
				.getInstance()
				.queryNewHotPatch("android_aliqin_hotpatch");
	}

	/**
	 * Looks up the session on every call and returns its ecode, or null when no session is stored.
	 */
	public static class EcodeProvider implements IEcodeProvider {
		@Override
		public String getEcode() {
			UserSessionInfo userSessionInfo = SessionManager
					.getUserSessionInfo(DailApplication.mContext);
			if (userSessionInfo != null) {
				return userSessionInfo.getEcode();
			} else {
				return null;
			}
		}
	}
}
