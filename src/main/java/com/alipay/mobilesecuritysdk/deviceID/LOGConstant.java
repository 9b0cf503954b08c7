/*
 * Logging constants: a 50 KB size cap (51,200 bytes), a log directory path, and two JSON key
 * names.
 */
package com.alipay.mobilesecuritysdk.deviceID;

import com.taobao.verify.Verifier;

public class LOGConstant {
	public static final int MAX_LOG_SIZE = 50 * 1024;// 50K

	public static final String LOG_DIR = "/log/ap";

	public static final String LOG_JSON_STR_ERROR = "error";

	public static final String LOG_JSON_STR_CODE = "type";

	public LOGConstant() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

}
