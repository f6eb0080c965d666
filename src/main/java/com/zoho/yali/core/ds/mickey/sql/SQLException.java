/*
 * Unchecked exception carrying a string error code; it shares its simple name with
 * java.sql.SQLException, so other files in this package fully qualify the JDBC one.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.zoho.yali.core.exception.YErrorCode;

public class SQLException extends RuntimeException {
	private final String errorCode;
	
	public SQLException(String errorCode, String message) {
		super(YErrorCode.constructErrorString(errorCode, message));
		this.errorCode = errorCode;
	}
	
	public SQLException(String errorCode, String message, Throwable t) {
		super(YErrorCode.constructErrorString(errorCode, message), t);
		this.errorCode = errorCode;
	}
	
	public SQLException(SQLErrorCode error) {
		super(error.toString());
		this.errorCode = error.getCode();
	}
	
	public SQLException(SQLErrorCode error, Throwable t) {
		super(error.toString(), t);
		this.errorCode = error.getCode();
	}
	
	public String getErrorCode() {
		return this.errorCode;
	}
	
	@Override
	public String getMessage() {
		// The cause's message is appended on every call, so a cause with a null message yields ";
		// Cause: null".
		if (getCause() != null) {
			return super.getMessage() + "; Cause: " + getCause().getMessage();
		} else {
			return super.getMessage();
		}
	}
}
