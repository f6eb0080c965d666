// Stand-in for the records' reader: a stream of a result set's rows.
package com.zoho.mickey.ds;

import com.adventnet.db.adapter.ResultSetAdapter;

import java.sql.ResultSetMetaData;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class Records {
	public static Stream<Record> stream(ResultSetAdapter resultSet, Class<? extends Record> recordType, boolean closeAtEnd) throws java.sql.SQLException {
		int count = resultSet.getColumnCount();
		ResultSetMetaData metaData = resultSet.getMetaData();
		String[] names = new String[count];
		Meta[] metas = new Meta[count];
		for (int i = 0; i < count; i++) {
			names[i] = metaData.getColumnLabel(i + 1);
			metas[i] = Meta.of(metaData.getColumnTypeName(i + 1), metaData.getColumnType(i + 1));
		}
		Runnable close = () -> {
			try {
				if (closeAtEnd) {
					resultSet.close();
				}
			} catch (java.sql.SQLException e) {
				throw new RuntimeException(e);
			}
		};
		Spliterator<Record> rows = new Spliterators.AbstractSpliterator<>(Long.MAX_VALUE, Spliterator.ORDERED) {
			@Override
			public boolean tryAdvance(Consumer<? super Record> action) {
				try {
					if (!resultSet.next()) {
						close.run();
						return false;
					}
					Object[] values = new Object[count];
					for (int i = 0; i < count; i++) {
						values[i] = resultSet.getObject(i + 1);
					}
					action.accept(new Record(names, values, metas));
					return true;
				} catch (java.sql.SQLException e) {
					throw new RuntimeException(e);
				}
			}
		};
		return StreamSupport.stream(rows, false).onClose(close);
	}
}
