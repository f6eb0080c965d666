// Stand-in for the SQL suite's error.
package com.zoho.yali.sqlsuite;

public class SQLSuiteException extends Exception {
	public SQLSuiteException(String message, Throwable cause) {
		super(message, cause);
	}
}
