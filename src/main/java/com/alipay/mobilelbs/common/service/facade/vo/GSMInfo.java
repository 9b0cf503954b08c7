/*
 * Serializable value holder for one GSM cell reading, with cid, lac, mcc, mnc and signal strength
 * as public ints; nothing validates them, so unset fields stay 0.
 */
package com.alipay.mobilelbs.common.service.facade.vo;

import com.taobao.verify.Verifier;

import java.io.Serializable;

public class GSMInfo implements Serializable {
		
	/**
	 * Keep this value unchanged, or earlier serialized instances will fail to deserialize.
	 */
	private static final long serialVersionUID = 1163575761769450434L;

        public int cid;
		
        public int lac;

		/**
         * mcc
         * 
         */
        public int mcc;

		/**
         * mnc
         * 
         */
        public int mnc;

		/**
         * 信号
         * 
         */
        public int rssi;

	public GSMInfo() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
		
  
}
