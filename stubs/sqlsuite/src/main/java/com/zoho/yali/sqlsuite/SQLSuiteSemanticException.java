// Stand-in for the SQL suite's error for SQL that names what the statement does not hold.
package com.zoho.yali.sqlsuite;

public class SQLSuiteSemanticException extends SQLSuiteException {
	public SQLSuiteSemanticException(String message) {
		super(message, null);
	}
}
