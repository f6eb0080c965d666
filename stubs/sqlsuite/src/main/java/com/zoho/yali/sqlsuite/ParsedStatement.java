// Stand-in for the SQL suite's parsed SELECT statement, over JSqlParser.
package com.zoho.yali.sqlsuite;

import com.zoho.yali.sqlsuite.db.DatabaseInformation;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.Fetch;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Limit;
import net.sf.jsqlparser.statement.select.Offset;
import net.sf.jsqlparser.statement.select.OrderByElement;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SelectItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class ParsedStatement {
	private final PlainSelect select;
	private final DatabaseInformation dbInfo;

	ParsedStatement(PlainSelect select, DatabaseInformation dbInfo) {
		this.select = select;
		this.dbInfo = dbInfo;
	}

	public static class ColumnWithAlias {
		public final String column, tableAlias, alias;

		ColumnWithAlias(String column, String tableAlias, String alias) {
			this.column = column;
			this.tableAlias = tableAlias;
			this.alias = alias;
		}
	}

	public static class Range {
		public final long startIndex, numOfRows;

		Range(long startIndex, long numOfRows) {
			this.startIndex = startIndex;
			this.numOfRows = numOfRows;
		}
	}

	public Map<String, String> getTableAliasMap() {
		List<FromItem> items = new ArrayList<>();
		items.add(select.getFromItem());
		if (select.getJoins() != null) {
			select.getJoins().forEach(join -> items.add(join.getRightItem()));
		}
		Map<String, String> tables = new LinkedHashMap<>();
		for (FromItem item : items) {
			if (item instanceof Table table) {
				tables.put(table.getName(), table.getAlias() != null ? table.getAlias().getName() : null);
			}
		}
		return tables;
	}

	public Set<String> getTableNames() {
		return getTableAliasMap().keySet();
	}

	public Set<ColumnWithAlias> getColumns(String table, Predicate<String> hasColumn) throws SQLSuiteSemanticException {
		Map<String, String> tables = getTableAliasMap();
		Set<ColumnWithAlias> columns = new LinkedHashSet<>();
		for (SelectItem<?> item : select.getSelectItems()) {
			if (item.getExpression() instanceof Column column) {
				String qualifier = column.getTable() != null ? column.getTable().getName() : null;
				if (qualifier == null ? hasColumn.test(column.getColumnName()) : qualifier.equalsIgnoreCase(table) || qualifier.equalsIgnoreCase(tables.get(table))) {
					columns.add(new ColumnWithAlias(column.getColumnName(), qualifier, item.getAlias() != null ? item.getAlias().getName() : null));
				} else if (qualifier != null && tables.keySet().stream().noneMatch(qualifier::equalsIgnoreCase) && tables.values().stream().noneMatch(qualifier::equalsIgnoreCase)) {
					throw new SQLSuiteSemanticException("No table or alias '" + qualifier + "' for the column: " + column);
				}
			}
		}
		return columns;
	}

	public List<Map.Entry<String, Boolean>> getOrderByCols() {
		List<Map.Entry<String, Boolean>> columns = new ArrayList<>();
		if (select.getOrderByElements() != null) {
			select.getOrderByElements().forEach(element -> columns.add(Map.entry(element.getExpression().toString(), element.isAsc())));
		}
		return columns;
	}

	public void setOrderByColsPrecise(List<Map.Entry<String, Boolean>> columns) throws SQLSuiteParseException {
		List<OrderByElement> elements = new ArrayList<>();
		for (Map.Entry<String, Boolean> column : columns) {
			OrderByElement element = new OrderByElement();
			element.setExpression(ParserUtil.expression(column.getKey()));
			element.setAsc(column.getValue());
			elements.add(element);
		}
		select.setOrderByElements(elements.isEmpty() ? null : elements);
	}

	public void appendCriteria(CriteriaAppendMode mode, String condition) throws SQLSuiteParseException {
		Expression where = select.getWhere();
		select.setWhere(ParserUtil.expression(where == null ? condition : "(" + where + ") AND (" + condition + ")"));
	}

	public Range getRange() {
		Limit limit = select.getLimit();
		Offset offset = select.getOffset();
		Fetch fetch = select.getFetch();
		if (limit == null && offset == null && fetch == null) {
			return null;
		}
		Expression start = offset != null ? offset.getOffset() : limit != null ? limit.getOffset() : null;
		Expression rows = limit != null ? limit.getRowCount() : fetch != null ? fetch.getExpression() : null;
		return new Range(start != null ? Long.parseLong(start.toString()) + 1 : 1, rows != null ? Long.parseLong(rows.toString()) : -1);
	}

	public void setRange(long startIndex, long numOfRows) throws SQLSuiteException {
		if (startIndex < 1) {
			throw new SQLSuiteException("The start index is 1-based, not: " + startIndex, null);
		}
		long offset = startIndex - 1;
		String range = dbInfo.type().equals("mssql") ? " OFFSET " + offset + " ROWS" + (numOfRows >= 0 ? " FETCH NEXT " + numOfRows + " ROWS ONLY" : "")
				: (numOfRows >= 0 ? " LIMIT " + numOfRows : "") + (offset > 0 ? " OFFSET " + offset : "");
		PlainSelect ranged = ParserUtil.select("SELECT 1" + range);
		select.setLimit(ranged.getLimit());
		select.setOffset(ranged.getOffset());
		select.setFetch(ranged.getFetch());
	}

	@Override
	public String toString() {
		return select.toString();
	}

	PlainSelect select() {
		return select;
	}
}
