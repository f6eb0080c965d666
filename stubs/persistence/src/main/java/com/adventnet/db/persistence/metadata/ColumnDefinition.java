// Stand-in for the data dictionary's column: its name, SQL type name and JDBC type.
package com.adventnet.db.persistence.metadata;

public record ColumnDefinition(String columnName, String dataType, int sqlType) {
}
