// Stand-in for the SQL suite's error for SQL that does not parse.
package com.zoho.yali.sqlsuite;

public class SQLSuiteParseException extends SQLSuiteException {
	public SQLSuiteParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
