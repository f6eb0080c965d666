package com.zoho.yali.core.ds.mickey.sql;

/**
 * Holds the string constants used for various query descriptors in the data dictionary.
 */
public class SQLQueryConstants {
	/**
	 * Default descriptor name, for all queries.
	 */
	public static final String DEFAULT_QUERY = "default";
}
