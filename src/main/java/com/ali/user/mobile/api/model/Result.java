/*
 * Plain holder for a call outcome: a code, a success flag, a message and an optional typed
 * payload, with static factories that build one.
 */
package com.ali.user.mobile.api.model;

public class Result<T> {
	public String code;
	public boolean success;
	public String message;
	public T data;

	public Result() {
	}

	public Result(String code, boolean success, String message, T data) {
		this.code = code;
		this.success = success;
		this.message = message;
		this.data = data;
	}

	public static <T> Result<T> result(String code, boolean success,
			String message, T data) {
		return new Result<T>(code, success, message, data);
	}

	/**
	 * Same as the four-argument factory, with data left null.
	 */
	public static <T> Result<T> result(String code, boolean success,
			String message) {
		return result(code, success, message, null);
	}

}
