/*
 * Declares one remote call that sends a DeviceLocationVO under the annotated operation and returns
 * nothing.
 */
package com.alipay.alideviceinfo.rpc;

import com.ali.user.mobile.rpc.OperationType;
import com.alipay.alideviceinfo.rpc.vo.DeviceLocationVO;

public interface DeviceLocationFacade {
    @OperationType("alipay.mobile.alideviceinfo.reportDeviceLocation")
    void reportDeviceLocation(DeviceLocationVO deviceLocation);
}
