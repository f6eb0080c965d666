/*
 * Declares error codes and messages for SQL context failures, each code being SQL followed by a
 * three-digit number. The first two messages end in "table: " because SQLContext appends the table
 * name, giving for example "... for table: ORDERS".
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.zoho.yali.core.exception.YErrorCode;

public class SQLErrorCode extends YErrorCode {
	private static final String ERROR_PREFIX = "SQL";
	
	public static final SQLErrorCode METADATA_EXCEPTION = new SQLErrorCode(ERROR_PREFIX + "001", "Metadata exception when trying to fetch meta-data for table: ");
	public static final SQLErrorCode SEMANTIC_EXCEPTION = new SQLErrorCode(ERROR_PREFIX + "002", "Semantic exception occurred when trying to get the list of select columns for table: ");
	
	/**
	 * The deprecated constants SQL003 to SQL008 remain defined, so a new code needs a number from
	 * 009 upward to stay distinct.
	 */
	@Deprecated
	public static final SQLErrorCode QUERY_PARSE_FAILURE = new SQLErrorCode(ERROR_PREFIX + "003", "Parsing the input query failed");
	@Deprecated
	public static final SQLErrorCode COULD_NOT_GET_DB_INFO = new SQLErrorCode(ERROR_PREFIX + "004", "Getting the DB information failed");
	@Deprecated
	public static final SQLErrorCode PARSED_SQL_QUERY_NULL = new SQLErrorCode(ERROR_PREFIX + "005", "SQL query for a view cannot be null");
	@Deprecated
	public static final SQLErrorCode SQL_QUERY_NULL_FETCHCOUNT = new SQLErrorCode(ERROR_PREFIX + "006", "Count or view SQL cannot be null if fetchCount or fetchPrevPage is enabled");
	@Deprecated
	public static final SQLErrorCode SELECT_COLUMNS_FETCH_UNSUPPORTED = new SQLErrorCode(ERROR_PREFIX + "007", "Fetching select columns is not supported by SQLContext. Hint: ParsedSQLContext does support it.");
	@Deprecated
	public static final SQLErrorCode COUNT_QUERY_FAILS = new SQLErrorCode(ERROR_PREFIX + "008", "Exception occurred when constructing the count query");

	
	/**
	 * Package-private, so codes can only be declared within this package.
	 */
	SQLErrorCode(String errorCode, String message) {
		super(errorCode, message);
	}
}
