/*
 * Runs one view by hand: builds a config whose default query is the first argument, gets its SQL
 * context, optionally sets a condition, fetches the view data and prints the context's SQL, each
 * column with its type name, every row and the total count.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.zoho.mickey.ds.Record;
import com.zoho.yali.config.defs.SingleDsConfig;
import com.zoho.yali.core.ds.twodimensional.Condition;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.ds.TwoDimensionalViewData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Does the host's part for one view. Args: the view's SQL, then optionally a condition's field, comparison and value.
 */
public class SQLViewExample {
	public static void main(String[] args) throws Exception {
		SingleDsConfig config = new SingleDsConfig(new SingleDsConfig.SqlString(Map.of(SQLQueryConstants.DEFAULT_QUERY, args[0]), new StringSQLValueSupplier()), new SASRangeSQLTemplateHandler(), null);
		ViewContext view = new ViewContext("example");
		SQLContext context = (SQLContext) new SQLContextProvider().getDSContext(view, config);
		// A condition is set only with four or more arguments; with two or three, the extra ones
		// are ignored.
		if (args.length > 3) {
			context.setCondition(new Condition<>(args[1], args[2], value(args[3])));
		}
		SQLDataFetcher fetcher = new SQLDataFetcher();
		TwoDimensionalViewData data = (TwoDimensionalViewData) fetcher.getViewData(view, context, null);
		System.out.println(context.sql());
		for (int i = 0; i < data.columnMeta().length; i++) {
			System.out.println(data.columnNames().get(i) + ": " + data.columnMeta()[i].name());
		}
		try (Stream<Record> records = data.records()) {
			records.forEach(record -> System.out.println(Arrays.toString(record.values())));
		}
		System.out.println("count: " + fetcher.getTotalRecordsCountOfView(view, context));
		context.getConnection().close();
	}

	/**
	 * Numeric text such as 2500 becomes a BigDecimal, so the condition compares a number; anything
	 * else, such as Bob, stays a string.
	 */
	private static Object value(String text) {
		try {
			return new BigDecimal(text);
		} catch (NumberFormatException e) {
			return text;
		}
	}
}
