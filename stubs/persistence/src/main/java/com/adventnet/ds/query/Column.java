// Stand-in for the persistence layer's query column.
package com.adventnet.ds.query;

import com.adventnet.db.persistence.metadata.ColumnDefinition;

public class Column {
	private final String tableAlias;
	private final String columnName;
	private final String columnAlias;
	private ColumnDefinition definition;

	public Column(String tableAlias, String columnName, String columnAlias) {
		this.tableAlias = tableAlias;
		this.columnName = columnName;
		this.columnAlias = columnAlias;
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getColumnAlias() {
		return columnAlias;
	}

	public void setDefinition(ColumnDefinition definition) {
		this.definition = definition;
	}
}
