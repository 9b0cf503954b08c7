/*
 * Enumerates the collected data kinds, APP and LOCATION, and each one carries a string value.
 */
package com.alipay.mobilesecuritysdk.constant;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

public enum CollectEnum {
	APP("app"), LOCATION("location");
	private String value;

	public String getValue() {
		Exist.b(Exist.a() ? 1 : 0);
		return value;
	}

	/**
	 * Enum constants are shared singletons, so this changes the value for every user in the
	 * process.
	 */
	public void setValue(String value) {
		Exist.b(Exist.a() ? 1 : 0);
		this.value = value;
	}

	CollectEnum(String v) {
		this.value = v;
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

}
