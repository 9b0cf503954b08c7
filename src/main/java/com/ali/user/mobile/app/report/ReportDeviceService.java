/*
 * Sends a snapshot of the device to the server through an RPC proxy on the mobile gateway. The
 * snapshot holds build properties, screen size, identifiers, network MAC, sensor presence and app
 * and SDK identifiers. The reply can carry an "offset:duration" value in minutes, which becomes an
 * absolute start and end time. Those times are stored encrypted in a private file, and before each
 * later report the file is read back and reporting is skipped while the current time is inside
 * that window.
 */
package com.ali.user.mobile.app.report;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.ali.user.mobile.app.service.BizService;
import com.ali.user.mobile.core.config.GWUrlConfig;
import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.info.AppInfo;
import com.ali.user.mobile.core.info.DeviceInfo;
import com.ali.user.mobile.core.info.NetWorkInfo;
import com.ali.user.mobile.core.info.SensorInfo;
import com.ali.user.mobile.core.log.AliUserLog;
import com.ali.user.mobile.core.util.DeviceProperties;
import com.ali.user.mobile.db.DataEncryptor;
import com.ali.user.mobile.rpc.InvocationHandlerSelector;
import com.ali.user.mobile.rpc.RpcFactory;
import com.alipay.alideviceinfo.rpc.DeviceInfoFacade;
import com.alipay.alideviceinfo.rpc.vo.DeviceInfoRes;
import com.alipay.alideviceinfo.rpc.vo.DeviceInfoVO;
import com.alipay.rdssecuritysdk.impl.EnvInfoCollector;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.util.Calendar;

/**
 * @Description: reportDeviceService
 */
public class ReportDeviceService extends BizService<DeviceInfoFacade> {

    private static final String TAG = "ReportDeviceService";

    /**
     * A stored config without this prefix is ignored when read, so reporting goes ahead.
     */
    private static final String PREFIX = "unifylogin$";  //配置前缀
    private static final String CONFIG_FILE = ".DeviceInfoCfg";  //配置文件

    public ReportDeviceService() {
        Class<DeviceInfoFacade> c = DeviceInfoFacade.class;
        InvocationHandler handler = InvocationHandlerSelector.getHandler(GWUrlConfig.getMobileGW(),
                DeviceInfoFacade.class);
        mRpcProxy = RpcFactory.getRpcProxy(c, handler);
    }

    /**
     * reportDeviceInfo
     *
     * @throws com.ali.user.mobile.rpc.exception.RpcException
     */
    public void reportDeviceInfo() {
        // Nothing is collected or sent while the current time falls inside the stored window.
        if (!checkReportDeviceInfoConfig()) return;
        DeviceInfoVO req = new DeviceInfoVO();
        req.apdid = AppInfo.getInstance().getApdid();
        //构建
        req.asdk = DeviceProperties.getProperties("ro.build.version.sdk");
        req.board = DeviceProperties.getProperties("ro.product.board");
        req.brand = DeviceProperties.getProperties("ro.product.brand");
        req.device = DeviceProperties.getProperties("ro.product.device");
        req.displayid = DeviceProperties.getProperties("ro.build.display.id");
        // EnvInfoCollector.isEmulator decides this flag: "1" for an emulator, "0" otherwise.
        req.em = EnvInfoCollector.isEmulator(DataProviderFactory.getApplicationContext()) ? "1" : "0";
        req.h = "" + DeviceInfo.getHeightPix();
        req.w = "" + DeviceInfo.getWidthPix();
        req.imei = DeviceInfo.getImei();
        req.imsi = DeviceInfo.getImsi();
        req.ua = DeviceInfo.getUA();
        req.incremental = DeviceProperties.getProperties("ro.build.version.incremental");
        req.mac = NetWorkInfo.getWifiMac();
        req.manufacture = DeviceProperties.getProperties("ro.product.manufacturer");
        req.model = DeviceProperties.getProperties("ro.product.model");
        req.name = DeviceProperties.getProperties("ro.product.name");
        req.os = "ANDROID";
        // Height comes first, so a 1920-high, 1080-wide screen gives "1920x1080".
        req.px = req.h + "x" + req.w;//height + width
        req.qemu = DeviceProperties.getProperties("ro.kernel.qemu");
        req.release = DeviceProperties.getProperties("ro.build.version.release");
        req.root = DeviceProperties.getProperties("ro.secure");
        req.tags = DeviceProperties.getProperties("ro.build.tags");
        // Eight letter-digit pairs in a fixed order, 1 meaning the sensor is present; a device
        // with only gravity and light sensors yields "G1T0L1A0M0D0W0P0".
        StringBuilder sb = new StringBuilder();
        sb.append(SensorInfo.hasGravitySensor() ? "G1" : "G0");//重力感应
        sb.append(SensorInfo.hasGyroscopeSensor() ? "T1" : "T0");//陀螺仪
        sb.append(SensorInfo.hasLightSensor() ? "L1" : "L0");//亮度
        sb.append(SensorInfo.hasLinearAccelerationSensor() ? "A1" : "A0");//线性加速度
        sb.append(SensorInfo.hasMagneticFieldSensor() ? "M1" : "M0");//电子罗盘
        sb.append(SensorInfo.hasProximitySensor() ? "D1" : "D0");//距离感应
        sb.append(SensorInfo.hasTemperatureSensor() ? "W1" : "W0");//温度
        sb.append(SensorInfo.hasPressureSensor() ? "P1" : "P0");//压力
        req.sens = sb.toString();
        //基本信息
        req.apdid = AppInfo.getInstance().getApdid();
        req.umid = AppInfo.getInstance().getUmid();
        req.utdid = AppInfo.getInstance().getUtdid();
        req.appkey = AppInfo.getInstance().getAppKey();
        req.appversion = AppInfo.getInstance().getProductVersion();
        req.sdkversion = AppInfo.getInstance().getSdkVersion();
        // The request goes out through the proxy built in the constructor; an RpcException from it
        // passes up to the caller.
        DeviceInfoRes res = mRpcProxy.reportDeviceInfo(req);
        // A null reply leaves any stored window unchanged.
        if (res != null) handleDeviceInfoResponse(res);
    }
    
    /**
     * 检查本地保存的禁止报活时间段，当前时间在其内时返回false
     */
    private boolean checkReportDeviceInfoConfig() {
        // Starting at true means a missing, unreadable or malformed config never blocks a report.
        boolean ret = true;
        try {
            String config = getReportDeviceInfoConfig();
            // For "unifylogin$1409298800518,1409365200518" the prefix is removed and the rest
            // splits into start 1409298800518 and end 1409365200518 in milliseconds.
            if (!TextUtils.isEmpty(config) && config.startsWith(PREFIX) && config.indexOf(",") > 0) {
                //格式：unifylogin$1409298800518,1409365200518
                String[] times = config.substring(PREFIX.length()).split(",");
                long start = Long.valueOf(times[0]);//开始时间
                long end = Long.valueOf(times[1]);//结束时间
                long now = System.currentTimeMillis();

                AliUserLog.d(TAG, "禁止报活开始时间：" + start);
                AliUserLog.d(TAG, "禁止报活结束时间：" + end);
                AliUserLog.d(TAG, "当前时间：" + now);

                // Both bounds are inclusive, so reporting is blocked at exactly start and at
                // exactly end.
                if (now >= start && now <= end) {
                    ret = false;
                } else {
                    ret = true;
                }
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "report device info config exception", e);
        }

        return ret;
    }

    /**
     * 处理服务器返回的报活配置
     */
	private void handleDeviceInfoResponse(DeviceInfoRes deviceInfoRes) {
		//格式：5:30  5分钟以后进入间隔30分钟端内统一登录不能报活
		String reportCfg = deviceInfoRes.clientReportConfig;
		AliUserLog.d(TAG, "clientReportConfig：" + reportCfg);
		// "0:0" means no window, and in that case the stored file is neither overwritten nor
		// deleted.
		if (!TextUtils.isEmpty(reportCfg) && reportCfg.contains(":") && !reportCfg.equals("0:0")) {
			String[] times = reportCfg.split(":");

			try {
				// With "5:30" sent at time T, start becomes T plus 5 minutes and end becomes T
				// plus 35 minutes.
				int offset = Integer.valueOf(times[0]);//开始时间距离当前时间间隔
				int duration = Integer.valueOf(times[1]);//持续时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                //开始时间和结束时间
                calendar.add(Calendar.MINUTE, offset);
                long start = calendar.getTimeInMillis();
                calendar.add(Calendar.MINUTE, duration);
                long end = calendar.getTimeInMillis();

                AliUserLog.d(TAG, "服务器禁止报活开始时间：" + start);
                AliUserLog.d(TAG, "服务器禁止报活结束时间：" + end);

                setReportDeviceInfoConfig(start, end);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存报活配置
     */
    private void setReportDeviceInfoConfig(long start, long end) {
        // This builds the same prefix-and-comma format that checkReportDeviceInfoConfig parses.
        String config = PREFIX + String.valueOf(start) + "," + String.valueOf(end);

        FileOutputStream fos = null;
        try {
            //加密
            config = DataEncryptor.encrypt(new ContextWrapper(DataProviderFactory.getApplicationContext()), config);
            // MODE_PRIVATE overwrites the file, so only the latest window is kept.
            fos = DataProviderFactory.getApplicationContext().openFileOutput(CONFIG_FILE, Context.MODE_PRIVATE);
            fos.write(config.getBytes("UTF-8"));
            fos.flush();
        } catch (Exception e) {
            AliUserLog.e(TAG, "set device info config exception", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 获取报活配置
     */
    private String getReportDeviceInfoConfig() {
    	String config = null;
    	FileInputStream fis = null;
        try {
        	// The whole file is taken from one read into a 256-byte buffer.
        	byte[] bConfig = new byte[256];
        	fis = DataProviderFactory.getApplicationContext().openFileInput(CONFIG_FILE);
        	// On an empty file read returns -1, so building the String throws, the exception is
        	// logged and null is returned.
        	int len = fis.read(bConfig);
        	String encryptedConfig = new String(bConfig, 0, len, "UTF-8");
            //解密
        	config = DataEncryptor.decrypt(new ContextWrapper(DataProviderFactory.getApplicationContext()), encryptedConfig);
        } catch (Exception e) {
            AliUserLog.e(TAG, "get device info config exception", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Null on any failure, which the check treats as "allow reporting".
        return config;
    }


}
