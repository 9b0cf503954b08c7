package com.dorsarix.storephone.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtil {

	/**
	 * The full stack trace of the throwable, causes included; "" for null.
	 */
	public static String getExceptionString(Throwable throwable) {
		if (throwable == null)
			return "";
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		printWriter.close();
		return writer.toString();
	}
}
