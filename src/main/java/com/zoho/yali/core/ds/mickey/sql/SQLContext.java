/*
 * Binds a parsed view SQL statement and a connection to the view's inherited context state
 * (condition, sort columns and range), and builds a runnable query from them on each request. The
 * constructor seeds the inherited range from the statement's own range and takes its ORDER BY
 * columns as static sort options. getViewQuery parses a fresh statement from the stored
 * statement's text. It ANDs in a WHERE clause translated from the current condition, then replaces
 * the ordering and the range. selectColumns resolves the stored statement's select columns against
 * table metadata, and the condition is translated against those columns.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstructionException;
import com.adventnet.ds.query.Table;
import com.zoho.yali.config.defs.SingleDsConfig;
import com.zoho.yali.core.ds.mickey.MickeyContext;
import com.zoho.yali.core.ds.mickey.MickeyUtil;
import com.zoho.yali.core.ds.twodimensional.Condition;
import com.zoho.yali.core.ds.twodimensional.Range;
import com.zoho.yali.sqlsuite.CriteriaAppendMode;
import com.zoho.yali.sqlsuite.PSGeneratorUtil;
import com.zoho.yali.sqlsuite.ParsedStatement;
import com.zoho.yali.sqlsuite.ParserUtil;
import com.zoho.yali.sqlsuite.SQLSuiteException;
import com.zoho.yali.sqlsuite.SQLSuiteSemanticException;
import lombok.SneakyThrows;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class SQLContext extends MickeyContext {
	
	private static final Logger L = Logger.getLogger(SQLContext.class.getName());
	/**
	 * Statement parsed at construction; getViewQuery reads only its text, while selectTables and
	 * selectColumns read its table, alias and column information.
	 */
	ParsedStatement viewDataStatement;
	
	public SQLContext(SingleDsConfig dsConfig, ParsedStatement viewDataStatement, Connection conn) {
		// The range must be computed before super() runs, so a null statement is passed through
		// here and the requireNonNull below reports it with its message.
		super(dsConfig, conn, viewDataStatement != null ? getRangeObj(viewDataStatement.getRange()): null);
		
		Objects.requireNonNull(viewDataStatement, "ParsedStatement cannot be null");
		this.viewDataStatement = viewDataStatement;
		
		setStaticSortOptions(viewDataStatement.getOrderByCols());
	}

	/**
	 * Returns null when no condition is set, so getViewQuery appends no criteria; otherwise it
	 * builds tables from the given table-to-alias map and renders the condition as a WHERE clause
	 * string.
	 */
	private String getCriteriaFromCondition(Map<String, String> tablesAndAliases) {
		List<Table> tables = tablesAndAliases.entrySet().stream().map(table -> new Table(table.getKey(), table.getValue())).collect(Collectors.toList());
		
		Criteria crit = null;
		Condition<?> cond = getCondition();
		
		if (cond != null) {
			crit = getCriteria(cond, selectColumns(), tables);
			try {
				return RelationalAPI.getInstance().getDBAdapter().getSQLGenerator().formWhereClause(crit);
			} catch(QueryConstructionException e) {
				throw new RuntimeException("Error when constructing the criteria string", e);
			}
		}
		
		return null;
	}

	/**
	 * Overridable hook; by default MickeyUtil does the translation, given this context, the
	 * resolved select columns and the aliased tables.
	 */
	protected Criteria getCriteria(Condition<?> cond, List<Column> selectColumnList, List<Table> tables) {
		return MickeyUtil.getCriteriaFromConditionForSQL(cond, this, selectColumnList, tables);
	}
	
	public PreparedStatement getPreparedStatement() throws SQLSuiteException, java.sql.SQLException {
		return PSGeneratorUtil.getPreparedStatement(connection, getViewQuery());
	}
	
	@SneakyThrows
	public ParsedStatement getViewQuery() {
		// A new statement is parsed on every call, so criteria, ordering and range set below do
		// not accumulate on the stored statement across calls.
		ParsedStatement query = ParserUtil.parseStatement(viewDataStatement.toString(), SQLUtil.getCurrentDbInfo());
		
		// The alias map is taken from the freshly parsed query, so the generated criteria use the
		// aliases that query uses.
		String criteriaString = getCriteriaFromCondition(query.getTableAliasMap());

		if (criteriaString != null) {
			// APPEND_AND joins the condition to any WHERE clause already in the view SQL with AND.
			query.appendCriteria(CriteriaAppendMode.APPEND_AND, criteriaString);
		}
		
		List<Map.Entry<String, Boolean>> sortCols = getSortColumns();
		// When getSortColumns is null, the ORDER BY written in the SQL text is kept.
		if (sortCols != null) {
			query.setOrderByColsPrecise(sortCols);
		}
		
		Range range = getRange();
		// The range may be the one seeded from the statement in the constructor, so a range
		// written in the SQL is reapplied here.
		if (range != null) {
			try {
				query.setRange(range.getStartIndex(), range.getNumberOfObjects());
			} catch(SQLSuiteException e) {
				throw new RuntimeException("Exception occurred when setting range to the query", e);
			}
		}

		return query;
	}
	
	public String sql() {
		return getViewQuery().toString();
	}
	
	public List<Table> selectTables() {
		List<Table> tableList = new ArrayList<>();
		// Reads the stored statement's table-alias map, not a rebuilt query's.
		this.viewDataStatement.getTableAliasMap().forEach((tableName, aliasName) -> tableList.add(Table.getTable(tableName, aliasName)));
		
		return tableList;
	}

	public List<Column> selectColumns() {
		List<Column> selectColumns = new ArrayList<>();
		for (String table : viewDataStatement.getTableNames()) {
			try {
				TableDefinition tableDefinition = MetaDataUtil.getTableDefinitionByName(table);
				if (tableDefinition != null) {
					// The hasColumn filter returns only column names that this table's definition
					// knows.
					Set<ParsedStatement.ColumnWithAlias> selectCols = viewDataStatement.getColumns(table, tableDefinition::hasColumn);
					if (selectCols.isEmpty()) {
						L.fine("Found no select columns for the table: " + table);
					}
					
					for (ParsedStatement.ColumnWithAlias selectColumn : selectCols) {
						ColumnDefinition selectColumnDef = tableDefinition.getColumnDefinitionByName(selectColumn.column);
						
						if (selectColumnDef != null) {
							// Built with the table alias and the column alias, so criteria from
							// these columns refer to the names used in the query.
							Column col = new Column(selectColumn.tableAlias, selectColumn.column, selectColumn.alias);
							col.setDefinition(selectColumnDef);
							
							selectColumns.add(col);
						} else {
							// A column without a definition is skipped with a warning rather than
							// failing the whole lookup.
							L.warning("Could not find the column definition for column: '" + selectColumn.column + "' in table: '" + table + "' table");
						}
					}
				} else {
					L.warning("Could not find the table definition for the table '" + table + "'");
				}
			} catch(MetaDataException e) {
				// Metadata failures become this package's unchecked SQLException; the error
				// message ends in "table: ", so the table name completes it.
				throw new SQLException(SQLErrorCode.METADATA_EXCEPTION.getCode(), SQLErrorCode.METADATA_EXCEPTION.getMessage() + table, e);
			} catch(SQLSuiteSemanticException pse) {
				throw new SQLException(SQLErrorCode.SEMANTIC_EXCEPTION.getCode(), SQLErrorCode.SEMANTIC_EXCEPTION.getMessage() + table, pse);
			}
		}
		
		if (selectColumns.isEmpty()) {
			L.warning("No select columns found for this query. Do the select column \"names\" (not the aliases) exactly match its data-dictionary definition?");
		}
		
		return selectColumns;
	}
	
	private static Range getRangeObj(ParsedStatement.Range range) {
		if (range == null) {
			return null;
		} else {
			// toIntExact throws ArithmeticException when either long is outside int range, for
			// example a start index of 3000000000.
			return new Range(Math.toIntExact(range.startIndex), Math.toIntExact(range.numOfRows));
		}
	}
}
