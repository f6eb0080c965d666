/*
 * Defines fixed error codes for export-table SQL failures. Each constant's code is the prefix
 * followed by a three-digit number, so QUERY_EXCEPTION's code is EXPORT001.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.zoho.yali.core.exception.YErrorCode;

/**
 * Holds error codes for exception scenarios in the ExportTable SQL implementation.
 */
public class ExportTableSQLErrorCode extends YErrorCode {
	private static final String ERROR_PREFIX = "EXPORT";
	
	public static final ExportTableSQLErrorCode QUERY_EXCEPTION = new ExportTableSQLErrorCode(ERROR_PREFIX + "001", "Exception when trying to query the data.");
	public static final ExportTableSQLErrorCode PARSE_QUERY_EXCEPTION = new ExportTableSQLErrorCode(ERROR_PREFIX + "002", "Exception when trying to parse the query.");
	public static final ExportTableSQLErrorCode SQL_SUITE_EXCEPTION = new ExportTableSQLErrorCode(ERROR_PREFIX + "003", "Exception when trying to process the given query.");
	
	/**
	 * Package-private, so only classes in this package can create further codes.
	 */
	ExportTableSQLErrorCode(String errorCode, String message) {
		super(errorCode, message);
	}
}
