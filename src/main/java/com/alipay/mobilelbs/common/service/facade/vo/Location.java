package com.alipay.mobilelbs.common.service.facade.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A device's position and the radio cells, wifi and bluetooth devices seen around it.
 */
public class Location implements Serializable {
	public double latitude;
	public double longitude;
	public double accuracy;
	public List<GSMInfo> gsmInfos;
	public List<CDMAInfo> cdmaInfos;
	public List<WifiInfo> wifiInfos;
	public List<BluetoothDevice> bluetoothDevices;
}
