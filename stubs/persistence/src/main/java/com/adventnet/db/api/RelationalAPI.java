// Stand-in for the persistence layer's entry point: the database named by the system properties db.url, db.user and db.password.
package com.adventnet.db.api;

import com.adventnet.db.adapter.DBAdapter;

import java.sql.Connection;
import java.sql.DriverManager;

public class RelationalAPI {
	private static final RelationalAPI INSTANCE = new RelationalAPI();
	private final String url = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test");
	private final DBAdapter adapter = new DBAdapter(url);

	public static RelationalAPI getInstance() {
		return INSTANCE;
	}

	public Connection getConnection() throws java.sql.SQLException {
		return DriverManager.getConnection(url, System.getProperty("db.user", "postgres"), System.getProperty("db.password", ""));
	}

	public DBAdapter getDBAdapter() {
		return adapter;
	}
}
