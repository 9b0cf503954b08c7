/*
 * Serializable value holder for one CDMA cell reading, with sid, nid, bsid and rssi as plain
 * public ints and no range checks.
 */
package com.alipay.mobilelbs.common.service.facade.vo;

import com.taobao.verify.Verifier;

import java.io.Serializable;

public class CDMAInfo implements Serializable {
		
	/**
	 * Keep this value unchanged, or earlier serialized instances will fail to deserialize.
	 */
	private static final long serialVersionUID = -2609536746324275921L;

        public int sid;
		
        public int nid;

		/**
         * bsid
         * 
         */
        public int bsid;

		/**
         * 信号
         * 
         */
        public int rssi;

	public CDMAInfo() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
  
}
