/*
 * Supplies the request parameters the SSO login wrapper sends. The TTID, device ID and app key
 * come from the login SDK's data provider, IMSI and IMEI from DeviceInfo, and the APDID and UMID
 * token from AppInfo.
 */
package com.dorsarix.storephone.utils.loginSDK;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.info.AppInfo;
import com.ali.user.mobile.core.info.DeviceInfo;
import com.taobao.android.ssologinwrapper.remote.ISsoRemoteRequestParam;

public class DefaultSsoRemoteRequestParam implements ISsoRemoteRequestParam {
	@Override
	public String getTtid() {
		return DataProviderFactory.getDataProvider().getTTID();
	}

	@Override
	public String getImsi() {
		return DeviceInfo.getImsi();
	}

	@Override
	public String getImei() {
		return DeviceInfo.getImei();
	}

	@Override
	public String getDeviceId() {
		return DataProviderFactory.getDataProvider().getDeviceId();
	}

	@Override
	public String getAppKey() {
		return DataProviderFactory.getDataProvider().getAppkey();
	}

	@Override
	public String getApdid() {
		return AppInfo.getInstance().getApdid();
	}

	@Override
	public String getServerTime() {
		// Server time here is the device clock in whole seconds, for example 1700000000123 ms
		// becomes "1700000000".
		return "" + System.currentTimeMillis() / 1000;
	}

	@Override
	public String getUmidToken() {
		return AppInfo.getInstance().getUmid();
	}
}
