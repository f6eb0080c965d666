/*
 * Checks the SQL view pipeline against a live database. A six-row employee table is made once
 * before all tests and dropped after them. Each test builds a context from a SQL string and sets a
 * condition, sort or range on it. It then compares the rows, names, metas or count the fetcher
 * gives with values traced from that table. The expected int4 type names and the postgres entry
 * assume PostgreSQL.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.zoho.mickey.ds.Meta;
import com.zoho.mickey.ds.Record;
import com.zoho.yali.config.defs.SingleDsConfig;
import com.zoho.yali.core.ds.twodimensional.Condition;
import com.zoho.yali.core.ds.twodimensional.Range;
import com.zoho.yali.core.view.DSContextException;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.ds.TwoDimensionalViewData;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class SQLViewTest {
	/**
	 * Keeps every row but Eve, whose salary is 100; the conditions and sorts in the tests name its
	 * aliases e and emp_name.
	 */
	private static final String SQL = "SELECT e.id, e.name AS emp_name, e.salary FROM view_test_emp e WHERE e.salary > 800 ORDER BY e.id";
	private static final ViewContext VIEW = new ViewContext("employees");
	private final SQLDataFetcher fetcher = new SQLDataFetcher();

	@BeforeAll
	static void createTable() throws java.sql.SQLException {
		update("CREATE TABLE view_test_emp (id INT PRIMARY KEY, name VARCHAR(40), salary INT)");
		// O'Brien's quote tests how string conditions are escaped.
		update("INSERT INTO view_test_emp VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?)",
				1, "Ann", 900, 2, "O'Brien", 1500, 3, "Bob", 2000, 4, "Cy", 2500, 5, "Dee", 3000, 6, "Eve", 100);
	}

	@AfterAll
	static void dropTable() throws java.sql.SQLException {
		update("DROP TABLE view_test_emp");
	}

	/**
	 * Binds values by 1-based position on a connection of its own, which is closed after each
	 * statement.
	 */
	private static void update(String sql, Object... values) throws java.sql.SQLException {
		try (Connection connection = RelationalAPI.getInstance().getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}

	private static SQLContext context(String sql, Map<String, Map.Entry<String, Integer>> fieldTypes) throws DSContextException {
		SingleDsConfig config = new SingleDsConfig(new SingleDsConfig.SqlString(Map.of(SQLQueryConstants.DEFAULT_QUERY, sql), new StringSQLValueSupplier()), new SASRangeSQLTemplateHandler(), fieldTypes);
		return (SQLContext) new SQLContextProvider().getDSContext(VIEW, config);
	}

	private TwoDimensionalViewData data(SQLContext context) {
		return (TwoDimensionalViewData) fetcher.getViewData(VIEW, context, null);
	}

	/**
	 * Turns each record into a list so results compare with List.of; JDBC gives INT columns as
	 * Integer, hence List.of(2).
	 */
	private List<List<Object>> rows(SQLContext context) {
		try (Stream<Record> records = data(context).records()) {
			return records.map(record -> Arrays.asList(record.values())).toList();
		}
	}

	@Test
	void contextFillsTheSasRangeAndRefusesBadSql() throws Exception {
		// These properties fill the two template variables, so the query reads BETWEEN 2 AND 3 and
		// ids 2 and 3 are expected.
		System.setProperty("sas_start_id", "2");
		System.setProperty("sas_end_id", "3");
		SQLContext context = context("SELECT id FROM view_test_emp WHERE id BETWEEN ${sas_start_id} AND ${sas_end_id} ORDER BY id", null);
		assertEquals(List.of(List.of(2), List.of(3)), rows(context));
		assertThrows(DSContextException.class, () -> context("SELECT id FROM WHERE", null));
	}

	@Test
	void viewDataHasColumnsMetasAndRows() throws Exception {
		// The configured text and LONGVARCHAR are expected in the metas in place of the
		// VARCHAR(40) column's own type.
		TwoDimensionalViewData data = data(context(SQL, Map.of("emp_name", Map.entry("text", Types.LONGVARCHAR))));
		assertEquals(List.of("id", "emp_name", "salary"), data.columnNames());
		Meta[] metas = {Meta.of("int4", Types.INTEGER), Meta.of("text", Types.LONGVARCHAR), Meta.of("int4", Types.INTEGER)};
		assertArrayEquals(metas, data.columnMeta());
		assertFalse(data.isEmpty());
		Record first = data.records().findFirst().orElseThrow();
		assertEquals(List.of(1, "Ann", 900), Arrays.asList(first.values()));
		assertArrayEquals(metas, first.metas());
	}

	@Test
	void conditionSortAndRangePickTheRows() throws Exception {
		SQLContext context = context(SQL, null);
		// The condition leaves ids 1, 2, 4 and 5. Sorting by salary with false, descending, in
		// place of ORDER BY e.id gives Dee 3000, Cy 2500, O'Brien 1500 and Ann 900. Range(2, 2)
		// starts at the second row and takes two, leaving Cy and O'Brien.
		context.setCondition(new Condition<>("emp_name", "<>", "Bob"));
		context.setSortColumns(List.of(Map.entry("e.salary", false)));
		context.setRange(new Range(2, 2));
		assertEquals(List.of(List.of(4, "Cy", 2500), List.of(2, "O'Brien", 1500)), rows(context));
	}

	@Test
	void stringConditionWithAQuoteMatchesAndNoMatchIsEmpty() throws Exception {
		SQLContext context = context(SQL, null);
		context.setCondition(new Condition<>("emp_name", "=", "O'Brien"));
		assertEquals(List.of(List.of(2, "O'Brien", 1500)), rows(context));
		context.setCondition(new Condition<>("salary", ">", 5000));
		assertTrue(data(context).isEmpty());
	}

	@Test
	void countIsEveryRowTheConditionMatchesWhateverTheRange() throws Exception {
		// Salaries above 800 and below 2500 are 900, 1500 and 2000. So 3 is expected even though
		// the query says LIMIT 1 and Range(2, 1) would pass one row: the count is expected to
		// ignore both.
		SQLContext context = context(SQL + " LIMIT 1", null);
		context.setCondition(new Condition<>("salary", "<", 2500));
		context.setRange(new Range(2, 1));
		assertEquals(3, fetcher.getTotalRecordsCountOfView(VIEW, context));
	}

	@Test
	void sasRangeHandlerGivesSetValuesOnly() {
		System.setProperty("sas_start_id", "2");
		SASRangeSQLTemplateHandler handler = new SASRangeSQLTemplateHandler();
		assertEquals("2", handler.getVariableValue("sas_start_id", VIEW));
		assertNull(handler.getVariableValue("other_id", VIEW));
		assertThrows(RuntimeException.class, () -> handler.getVariableValue("global_end_id", VIEW));
	}

	@Test
	void valueSupplierPicksTheSqlOfTheCurrentDatabaseElseTheDefault() {
		StringSQLValueSupplier supplier = new StringSQLValueSupplier();
		// On PostgreSQL the postgres entry is picked; with no entry for the current database, the
		// default one is.
		assertEquals("pg", supplier.getValue(Map.of("postgres", "pg", "default", "any"), Map.of()));
		assertEquals("any", supplier.getValue(Map.of("mysql", "my", "default", "any"), Map.of()));
	}

	@Test
	void selectColumnsAreThoseInTheDataDictionary() throws Exception {
		List<Column> columns = context(SQL, null).selectColumns();
		assertEquals(List.of("id null", "name emp_name", "salary null"), columns.stream().map(c -> c.getColumnName() + " " + c.getColumnAlias()).toList());
		// SQLException here is this package's own class, not java.sql's, which is why the table
		// helpers spell java.sql.SQLException out in full. The qualifier x names no table or
		// alias, so a semantic error code is expected.
		SQLException e = assertThrows(SQLException.class, context("SELECT x.id FROM view_test_emp e", null)::selectColumns);
		assertEquals(SQLErrorCode.SEMANTIC_EXCEPTION.getCode(), e.getErrorCode());
	}
}
