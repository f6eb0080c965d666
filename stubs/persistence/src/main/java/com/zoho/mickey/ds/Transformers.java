// Stand-in for the records' transformers, which map each column of a record.
package com.zoho.mickey.ds;

import java.util.function.Function;

public class Transformers {
	public interface Transformer<T> {
		T apply(int index, String column, T current);
	}

	public static Function<Record, Record> transform(Transformer<String> names, Transformer<Meta> metas, Transformer<Object> values) {
		return record -> {
			String[] newNames = record.names().clone();
			Meta[] newMetas = record.metas().clone();
			Object[] newValues = record.values().clone();
			for (int i = 0; i < newNames.length; i++) {
				String column = record.names()[i];
				if (names != null) {
					newNames[i] = names.apply(i + 1, column, newNames[i]);
				}
				if (metas != null) {
					newMetas[i] = metas.apply(i + 1, column, newMetas[i]);
				}
				if (values != null) {
					newValues[i] = values.apply(i + 1, column, newValues[i]);
				}
			}
			return new Record(newNames, newValues, newMetas);
		};
	}
}
