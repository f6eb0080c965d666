// Stand-in for the data dictionary's table; column names match ignoring case.
package com.adventnet.db.persistence.metadata;

import java.util.List;

public record TableDefinition(String tableName, List<ColumnDefinition> columns) {
	public boolean hasColumn(String columnName) {
		return getColumnDefinitionByName(columnName) != null;
	}

	public ColumnDefinition getColumnDefinitionByName(String columnName) {
		return columns.stream().filter(column -> column.columnName().equalsIgnoreCase(columnName)).findFirst().orElse(null);
	}
}
