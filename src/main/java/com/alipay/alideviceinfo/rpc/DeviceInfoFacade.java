/*
 * Declares one remote call, reportDeviceInfo, which sends a DeviceInfoVO under the operation named
 * in its annotation and returns a DeviceInfoRes.
 */
package com.alipay.alideviceinfo.rpc;

import com.ali.user.mobile.rpc.OperationType;
import com.alipay.alideviceinfo.rpc.vo.DeviceInfoRes;
import com.alipay.alideviceinfo.rpc.vo.DeviceInfoVO;

public interface DeviceInfoFacade {
    @OperationType("alipay.mobile.alideviceinfo.reportDeviceInfo")
    DeviceInfoRes reportDeviceInfo(DeviceInfoVO deviceInfo);
}
