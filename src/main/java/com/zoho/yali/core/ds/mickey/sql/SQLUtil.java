/*
 * Reports the database type in use and its major version as the DatabaseInformation that the SQL
 * parser needs. A connection is opened only to read the version and is closed by
 * try-with-resources before returning.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.adventnet.db.api.RelationalAPI;
import com.zoho.yali.sqlsuite.db.DatabaseInformation;
import com.zoho.yali.sqlsuite.db.DatabaseInformationFactory;

import java.sql.Connection;

public class SQLUtil {
	
	public static DatabaseInformation getCurrentDbInfo() throws java.sql.SQLException {
		RelationalAPI relationalAPI = RelationalAPI.getInstance();
		try (Connection con = relationalAPI.getConnection()) {
			String dbName = relationalAPI.getDBAdapter().getDBType();
			int dbMajorVersion = con.getMetaData().getDatabaseMajorVersion();
			DatabaseInformation dbInfo;
			//TODO: Use proper constants
			switch (dbName) {
				case "postgres":
					dbInfo = DatabaseInformationFactory.getPostgresInformationInstance(dbMajorVersion);
					break;
				case "mysql":
					dbInfo = DatabaseInformationFactory.getMySqlInformationInstance(dbMajorVersion);
					break;
				case "mssql":
					dbInfo = DatabaseInformationFactory.getMsSqlInformationInstance(dbMajorVersion);
					break;
				default:
					throw new IllegalArgumentException("Unknown database type: " + dbName);
			}
			return dbInfo;
		}
	}
}
