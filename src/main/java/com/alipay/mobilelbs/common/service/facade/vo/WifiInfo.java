/*
 * Serializable value holder for one Wi-Fi observation: mac and ssid strings plus rssi, all public
 * and unchecked.
 */
package com.alipay.mobilelbs.common.service.facade.vo;

import com.taobao.verify.Verifier;

import java.io.Serializable;

public class WifiInfo implements Serializable {

	private static final long serialVersionUID = 3474092871723143332L;
	
	public String mac;
	
	public String ssid;
	
	public int rssi;

	public WifiInfo() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
}
