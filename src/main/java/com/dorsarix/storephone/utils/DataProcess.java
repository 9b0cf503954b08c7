/*
 * Converts strings to and from an encoded form through the Base64 class using UTF-8 bytes; null
 * input or any exception during conversion returns null.
 */
package com.dorsarix.storephone.utils;

public class DataProcess {
	private static final String CHARSET_NAME = "utf-8";

	public static String en(String src) {
		String result = null;
		if (src != null) {
			try {
				result = Base64.encode(src.getBytes(CHARSET_NAME));
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static String de(String src) {
		String result = null;
		if (src != null) {
			try {
				byte[] resultBytes = Base64.decode(src);
				result = new String(resultBytes, CHARSET_NAME);
			} catch (Exception e) {
			}
		}
		return result;
	}

}
