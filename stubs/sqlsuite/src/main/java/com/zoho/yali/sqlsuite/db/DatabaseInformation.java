// Stand-in for the SQL suite's database a statement is parsed for: its type and major version.
package com.zoho.yali.sqlsuite.db;

public record DatabaseInformation(String type, int majorVersion) {
}
