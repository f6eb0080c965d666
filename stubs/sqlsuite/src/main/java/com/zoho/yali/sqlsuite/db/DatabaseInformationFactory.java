// Stand-in for the SQL suite's database information factory.
package com.zoho.yali.sqlsuite.db;

public class DatabaseInformationFactory {
	public static DatabaseInformation getPostgresInformationInstance(int majorVersion) {
		return new DatabaseInformation("postgres", majorVersion);
	}

	public static DatabaseInformation getMySqlInformationInstance(int majorVersion) {
		return new DatabaseInformation("mysql", majorVersion);
	}

	public static DatabaseInformation getMsSqlInformationInstance(int majorVersion) {
		return new DatabaseInformation("mssql", majorVersion);
	}
}
