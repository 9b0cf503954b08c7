/*
 * Serializable value holder for one Bluetooth device, with its uuid, name and bound address as
 * public fields and no checks.
 */
package com.alipay.mobilelbs.common.service.facade.vo;

import com.taobao.verify.Verifier;

import java.io.Serializable;

public class BluetoothDevice implements Serializable {
	/**
	 * Keep this value fixed so that earlier serialized instances still deserialize.
	 */
	private static final long serialVersionUID = -4578580629180421240L;

        public String uuid;
		
        public String name;

		/**
         * 绑定的mac地址
         * 
         */
        public String address;

	public BluetoothDevice() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
  
}
