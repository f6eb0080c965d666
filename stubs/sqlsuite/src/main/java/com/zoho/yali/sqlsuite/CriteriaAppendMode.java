// Stand-in for the SQL suite's ways of adding a condition to a statement.
package com.zoho.yali.sqlsuite;

public enum CriteriaAppendMode {
	APPEND_AND
}
