package com.alipay.alideviceinfo.rpc.vo;

import java.io.Serializable;

public class DeviceLocationVO implements Serializable {
    public String apdId;
    /** the Location as JSON */
    public String lbsInfo;
}
