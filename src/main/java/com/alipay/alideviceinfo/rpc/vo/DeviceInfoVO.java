/*
 * Carries the device report as public fields that the caller fills and
 * DeviceInfoFacade.reportDeviceInfo sends. Every field is a String, so numbers and flags travel as
 * text, and a field that is never set stays null.
 */
package com.alipay.alideviceinfo.rpc.vo;

import java.io.Serializable;

/**
 * The device report: build properties, screen, ids and sensors.
 */
public class DeviceInfoVO implements Serializable {
    public String apdid;
    public String asdk;
    public String board;
    public String brand;
    public String device;
    public String displayid;
    public String em;
    public String h;
    public String w;
    public String imei;
    public String imsi;
    public String ua;
    public String incremental;
    public String mac;
    public String manufacture;
    public String model;
    public String name;
    public String os;
    public String px;
    public String qemu;
    public String release;
    public String root;
    public String tags;
    public String sens;
    public String umid;
    public String utdid;
    public String appkey;
    public String appversion;
    public String sdkversion;
}
