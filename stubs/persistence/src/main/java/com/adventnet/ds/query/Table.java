// Stand-in for the persistence layer's query table.
package com.adventnet.ds.query;

public record Table(String tableName, String tableAlias) {
	public static Table getTable(String tableName, String tableAlias) {
		return new Table(tableName, tableAlias);
	}
}
