// Stand-in for the persistence layer's result set, over a JDBC ResultSet.
package com.adventnet.db.adapter;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class ResultSetAdapter implements AutoCloseable {
	private final ResultSet resultSet;
	private final Statement statement;

	public ResultSetAdapter(ResultSet resultSet) throws java.sql.SQLException {
		this.resultSet = resultSet;
		this.statement = resultSet.getStatement();
	}

	public int getColumnCount() throws java.sql.SQLException {
		return resultSet.getMetaData().getColumnCount();
	}

	public ResultSetMetaData getMetaData() throws java.sql.SQLException {
		return resultSet.getMetaData();
	}

	public boolean isBeforeFirst() throws java.sql.SQLException {
		return resultSet.isBeforeFirst();
	}

	public boolean next() throws java.sql.SQLException {
		return resultSet.next();
	}

	public long getLong(int index) throws java.sql.SQLException {
		return resultSet.getLong(index);
	}

	public Object getObject(int index) throws java.sql.SQLException {
		return resultSet.getObject(index);
	}

	@Override
	public void close() throws java.sql.SQLException {
		resultSet.close();
		if (statement != null) {
			statement.close();
		}
	}
}
