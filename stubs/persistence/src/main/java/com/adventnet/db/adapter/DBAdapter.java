// Stand-in for the persistence layer's database adapter.
package com.adventnet.db.adapter;

import java.sql.PreparedStatement;

public class DBAdapter {
	private static final SQLGenerator GENERATOR = new SQLGenerator();
	private final String dbType;

	public DBAdapter(String url) {
		String subProtocol = url.split(":")[1];
		switch (subProtocol) {
			case "postgresql" -> dbType = "postgres";
			case "mysql", "mariadb" -> dbType = "mysql";
			case "sqlserver" -> dbType = "mssql";
			default -> dbType = subProtocol;
		}
	}

	public String getDBType() {
		return dbType;
	}

	public ResultSetAdapter executeQuery(PreparedStatement statement) throws java.sql.SQLException {
		return new ResultSetAdapter(statement.executeQuery());
	}

	public SQLGenerator getSQLGenerator() {
		return GENERATOR;
	}
}
