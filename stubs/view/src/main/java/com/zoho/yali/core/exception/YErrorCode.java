// Stand-in for the framework's error code: a code and its message.
package com.zoho.yali.core.exception;

public class YErrorCode {
	private final String code;
	private final String message;

	protected YErrorCode(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public static String constructErrorString(String code, String message) {
		return code + ": " + message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return constructErrorString(code, message);
	}
}
