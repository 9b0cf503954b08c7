/*
 * getDualSimInstance returns the first adapter whose init returns non-null without throwing. The
 * vendor list is picked by substring tests on Build.MANUFACTURER, and the chipset-wide list
 * follows it. Only when both lists are used up, or the base check says the device is not
 * dual-mode, does it fall back to the single-SIM adapter.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.content.Context;
import android.os.Build;

import com.dorsarix.storephone.utils.PhoneInfoHelper;

import java.util.Locale;

/**
 * Picks the dual-SIM adapter that fits the device. A model in the known dual-SIM list tries the
 * adapters of its maker, then the chipset-wide ones, and uses the first whose init succeeds; any
 * other model, or one that fits none, gets SingleSimAdapter.
 */
public class DualSimFactory {
	/** Whether adapter failures are reported. */
	public static boolean COMMITEVENT = false;

	/**
	 * The single-SIM fallback is not wrapped in tryInit, so an exception from its init reaches the
	 * caller.
	 */
	public static DualSimInterface getDualSimInstance(Context context) {
		// When this is false, no vendor or chipset adapter is probed at all.
		if (!PhoneInfoHelper.isDualModeInBase()) {
			return new SingleSimAdapter().init(context);
		}
		for (DualSimInterface adapter : getVendorAdapters()) {
			// A null result means the adapter declined, and the loop moves on to the next one.
			DualSimInterface result = tryInit(adapter, context);
			if (result != null)
				return result;
		}
		// These are tried in this fixed order after the vendor list, and also for makers that have
		// no vendor list.
		for (DualSimInterface adapter : new DualSimInterface[] { new MTKDualSimAdapter(),
				new MTKDualSim2Adapter(), new MTKMsimDualSimAdapter(), new MsimDualSimAdapter(),
				new MsimDualSimW1Adapter(), new CommonDualSimW1Adapter(), new CommonDualSimW2Adapter(),
				new LaDualSimAdapter(), new LaDualSim2Adapter() }) {
			DualSimInterface result = tryInit(adapter, context);
			if (result != null)
				return result;
		}
		return new SingleSimAdapter().init(context);
	}

	// An adapter whose vendor classes, services or permissions are missing does not fit.
	private static DualSimInterface tryInit(DualSimInterface adapter, Context context) {
		// Catching Throwable rather than Exception also turns Errors such as NoClassDefFoundError
		// into null, so one failing adapter never stops the search.
		try {
			return adapter.init(context);
		} catch (Throwable e) {
			return null;
		}
	}

	private static DualSimInterface[] getVendorAdapters() {
		// Lowercasing with Locale.US keeps the matching the same under any default locale. A null
		// MANUFACTURER becomes "" and matches no test.
		String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
		// The tests are substring matches taken from top to bottom, so only the first hit counts.
		// The short "lg" test also matches any remaining maker string that merely contains those
		// two letters.
		if (maker.contains("samsung"))
			return new DualSimInterface[] { new SamsungDualSimAdapter(), new SamsungDualSim2Adapter(),
					new SamsungDualSim3Adapter(), new SamsungDualSimWAdapter(), new SamsungDualSimW2Adapter(),
					new SamsungDualSimW3Adapter() };
		if (maker.contains("huawei"))
			return new DualSimInterface[] { new HuaweiDualSimWAdapter(), new HuaweiDualSimW1Adapter(),
					new HuaweiDualSimW2Adapter() };
		if (maker.contains("xiaomi"))
			return new DualSimInterface[] { new HMNoteLTEDualSimAdapter() };
		if (maker.contains("htc"))
			return new DualSimInterface[] { new HTCDualSimAdapter() };
		if (maker.contains("lenovo"))
			return new DualSimInterface[] { new LenovoDualSim1Adapter(), new LenovoDualSim2Adapter(),
					new LenovoDualSim3Adapter(), new LenovoDualSimW1Adapter() };
		if (maker.contains("coolpad") || maker.contains("yulong"))
			return new DualSimInterface[] { new CoolpadDualSimAdapter(), new CoolpadDualSimV1Adapter(),
					new CoolpadDualSimV2Adapter(), new CoolpadDualSimVAdapter() };
		if (maker.contains("zte"))
			return new DualSimInterface[] { new ZTEDualSimAdapter(), new ZTEDualSimV1Adapter(),
					new ZTEDualSimV2Adapter(), new ZTEDualSimV3Adapter(), new ZTEDualSimW2Adapter() };
		if (maker.contains("motorola"))
			return new DualSimInterface[] { new MotoDualSimAdapter(), new MotoDualSim1Adapter(),
					new MotoDualSim2Adapter() };
		if (maker.contains("lg"))
			return new DualSimInterface[] { new LGDualSimAdapter() };
		if (maker.contains("asus"))
			return new DualSimInterface[] { new AsusDualSimAdapter() };
		if (maker.contains("hisense"))
			return new DualSimInterface[] { new HisenseDualSimAdapter(), new HisenseDualSimWAdapter(),
					new HisenseDualSimW1Adapter(), new HisenseDualSimW2Adapter() };
		if (maker.contains("k-touch") || maker.contains("ktouch"))
			return new DualSimInterface[] { new KTouchDualSimAdapter(), new KTouchDualSimV1Adapter(),
					new KTouchDualSimV2Adapter() };
		if (maker.contains("baidu"))
			return new DualSimInterface[] { new BaiduDualSimAdapter(), new BaiduDualSimV1Adapter() };
		// The empty array lets the caller go straight to the chipset-wide adapters.
		return new DualSimInterface[0];
	}
}
