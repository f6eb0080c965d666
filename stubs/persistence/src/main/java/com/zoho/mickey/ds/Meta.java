// Stand-in for the records' column type: a type name and a JDBC type.
package com.zoho.mickey.ds;

import java.sql.Types;

public record Meta(String name, int type) {
	public static final Meta UNKNOWN = new Meta(null, Types.NULL);

	public static Meta of(String name, int type) {
		return new Meta(name, type);
	}
}
