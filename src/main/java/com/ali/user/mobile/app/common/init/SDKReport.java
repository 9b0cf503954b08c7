/*
 * Reports device information, and the location when one is known, to the server on a background
 * thread from a single shared instance. Both before starting the thread and again inside it, the
 * current data provider is asked whether reporting is degraded, and a degraded answer skips
 * everything.
 */
package com.ali.user.mobile.app.common.init;

import com.ali.user.mobile.app.report.ReportDeviceService;
import com.ali.user.mobile.app.report.ReportLocationService;
import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.dataprovider.DefaultAppProvider;
import com.ali.user.mobile.core.info.AppInfo;
import com.ali.user.mobile.core.log.AliUserLog;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.alipay.mobilelbs.common.service.facade.vo.Location;

public class SDKReport {

    private static final String TAG = "SDKReport";
    private static final SDKReport instance = new SDKReport();

	private SDKReport(){}
    public static SDKReport getInstance() {
    	return instance;
    }

    /**
     * 1.加载设备信息
     * 2.上报设备信息及位置信息到服务器
     * 3.init过程中不应阻塞主流程的正常运行，因此这些操作将在单独的线程中进行
     */
    public void reportAlipayInfo() {
    	// Checking before creating the thread means no thread is started at all when reporting is
    	// degraded.
    	if(!checkReportDegrade()){
    		new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The flag is read again inside the thread, so a degrade set after the
						// first check still stops the report.
						if(!checkReportDegrade()){
			                new ReportDeviceService().reportDeviceInfo();
			                AliUserLog.d(TAG, "alipay reportDeviceInfo, apdid=" + AppInfo.getInstance().getApdid());
			                
			                // A null location skips only the location report; the device report
			                // has already been sent.
			                Location location = DataProviderFactory.getDataProvider().getLocation();
			                if(location != null) {
				                new ReportLocationService().reportLocation(location);
				                AliUserLog.d(TAG, "alipay reportLocation, apdid=" + AppInfo.getInstance().getApdid());
			                }
						}
		            } catch (RpcException e) {
		                AliUserLog.e(TAG, e.getMessage());
		            } catch (Throwable e) {
		                AliUserLog.e(TAG, e.getMessage());
		            }
				}
			}).start();
	    } 
    }
    
    /**
     * 检查宿主是否降级上报
     */
    private boolean checkReportDegrade() {
    	boolean isReportDegrade = false;
    	// Only a DefaultAppProvider can ask for degrading; any other provider, or none, gives
    	// false and reporting goes ahead.
    	if(DataProviderFactory.getDataProvider() != null && DataProviderFactory.getDataProvider() instanceof DefaultAppProvider) {
    		isReportDegrade = ((DefaultAppProvider)DataProviderFactory.getDataProvider()).isReportDegrade();
    	}
    	return isReportDegrade;
    }
}
