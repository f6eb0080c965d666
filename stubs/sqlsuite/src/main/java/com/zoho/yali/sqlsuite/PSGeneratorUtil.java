// Stand-in for the SQL suite's prepared statement maker, which binds the literals of WHERE clauses as parameters.
package com.zoho.yali.sqlsuite;

import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitor;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.util.deparser.ExpressionDeParser;
import net.sf.jsqlparser.util.deparser.SelectDeParser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class PSGeneratorUtil {
	public static PreparedStatement getPreparedStatement(Connection connection, ParsedStatement statement) throws SQLSuiteException, java.sql.SQLException {
		return prepare(connection, statement.select());
	}

	public static PreparedStatement getPreparedStatement(Connection connection, String sql) throws SQLSuiteException, java.sql.SQLException {
		return prepare(connection, ParserUtil.select(sql));
	}

	private static PreparedStatement prepare(Connection connection, PlainSelect select) throws java.sql.SQLException {
		StringBuilder text = new StringBuilder();
		Binder binder = new Binder(text);
		binder.setSelectVisitor(new SelectDeParser(binder, text) {
			@Override
			public void visit(PlainSelect select) {
				Expression where = select.getWhere();
				if (where != null) {
					// Deparses the WHERE clause with binding on.
					select.setWhere(new NullValue() {
						@Override
						public void accept(ExpressionVisitor visitor) {
							boolean binding = binder.binding;
							binder.binding = true;
							where.accept(visitor);
							binder.binding = binding;
						}
					});
				}
				super.visit(select);
				select.setWhere(where);
			}
		});
		select.accept(binder.getSelectVisitor());
		PreparedStatement statement = connection.prepareStatement(text.toString());
		// PostgreSQL types a string sent untyped by where it stands, so that it also compares with a date.
		boolean untyped = connection.getMetaData().getDatabaseProductName().equals("PostgreSQL");
		for (int i = 0; i < binder.values.size(); i++) {
			Object value = binder.values.get(i);
			if (untyped && value instanceof String) {
				statement.setObject(i + 1, value, Types.OTHER);
			} else {
				statement.setObject(i + 1, value);
			}
		}
		return statement;
	}

	private static class Binder extends ExpressionDeParser {
		final List<Object> values = new ArrayList<>();
		boolean binding;

		Binder(StringBuilder text) {
			super(null, text);
		}

		@Override
		public void visit(StringValue value) {
			bind(value.getNotExcapedValue(), value);
		}

		@Override
		public void visit(LongValue value) {
			bind(value.getValue(), value);
		}

		@Override
		public void visit(DoubleValue value) {
			bind(new BigDecimal(value.toString()), value);
		}

		private void bind(Object value, Expression literal) {
			if (binding) {
				values.add(value);
				getBuffer().append('?');
			} else {
				getBuffer().append(literal);
			}
		}
	}
}
