/*
 * Sends the current location, paired with the device apdid, to the server through an RPC proxy on
 * the mobile gateway.
 */
package com.ali.user.mobile.app.report;

import com.ali.user.mobile.app.service.BizService;
import com.ali.user.mobile.core.config.GWUrlConfig;
import com.ali.user.mobile.core.info.AppInfo;
import com.ali.user.mobile.core.log.AliUserLog;
import com.ali.user.mobile.rpc.InvocationHandlerSelector;
import com.ali.user.mobile.rpc.RpcFactory;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.alibaba.fastjson.JSON;
import com.alipay.alideviceinfo.rpc.DeviceLocationFacade;
import com.alipay.alideviceinfo.rpc.vo.DeviceLocationVO;
import com.alipay.mobilelbs.common.service.facade.vo.Location;

import java.lang.reflect.InvocationHandler;

/**
 * @Description: reportLocationService
 */
public class ReportLocationService extends BizService<DeviceLocationFacade>{
	private static final String TAG = "ReportLocationService";

    public ReportLocationService() {
        Class<DeviceLocationFacade> c = DeviceLocationFacade.class;
        InvocationHandler handler = InvocationHandlerSelector.getHandler(GWUrlConfig.getMobileGW(),
                DeviceLocationFacade.class);
        mRpcProxy = RpcFactory.getRpcProxy(c, handler);
    }

    /**
     * reportLocation
     */
    public void reportLocation(Location location) {
    	try{
    		DeviceLocationVO deviceLocationInfo = new DeviceLocationVO();
    		deviceLocationInfo.apdId = AppInfo.getInstance().getApdid();
    		// fastjson serializes the whole Location object into one JSON string for the server.
    		deviceLocationInfo.lbsInfo = JSON.toJSONString(location);
    		mRpcProxy.reportDeviceLocation(deviceLocationInfo);
    	}catch (RpcException e) {
    		AliUserLog.e(TAG, e);
		}
    }
}
