// Stand-in for the data dictionary, read through JDBC DatabaseMetaData.
package com.adventnet.db.persistence.metadata.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class MetaDataUtil {
	public static TableDefinition getTableDefinitionByName(String tableName) throws MetaDataException {
		try (Connection connection = RelationalAPI.getInstance().getConnection()) {
			for (String name : List.of(tableName, tableName.toLowerCase())) {
				List<ColumnDefinition> columns = new ArrayList<>();
				try (ResultSet rs = connection.getMetaData().getColumns(connection.getCatalog(), null, name, null)) {
					while (rs.next()) {
						columns.add(new ColumnDefinition(rs.getString("COLUMN_NAME"), rs.getString("TYPE_NAME"), rs.getInt("DATA_TYPE")));
					}
				}
				if (!columns.isEmpty()) {
					return new TableDefinition(name, columns);
				}
			}
			return null;
		} catch (java.sql.SQLException e) {
			throw new MetaDataException("Cannot read the definition of the table: " + tableName, e);
		}
	}
}
