package com.alipay.alideviceinfo.rpc.vo;

import java.io.Serializable;

public class DeviceInfoRes implements Serializable {
    /** "offset:duration" in minutes: the window in which the client reports no device info */
    public String clientReportConfig;
}
