// Stand-in for the SQL suite's parser, over JSqlParser.
package com.zoho.yali.sqlsuite;

import com.zoho.yali.sqlsuite.db.DatabaseInformation;
import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.select.PlainSelect;

public class ParserUtil {
	public static ParsedStatement parseStatement(String sql, DatabaseInformation dbInfo) throws SQLSuiteParseException {
		return new ParsedStatement(select(sql), dbInfo);
	}

	public static String getCountQuery(ParsedStatement statement) {
		return "SELECT COUNT(*) FROM (" + statement + ") count_view";
	}

	static PlainSelect select(String sql) throws SQLSuiteParseException {
		try {
			if (CCJSqlParserUtil.parse(sql) instanceof PlainSelect select) {
				return select;
			}
		} catch (JSQLParserException e) {
			throw new SQLSuiteParseException("Cannot parse the SQL: " + sql, e);
		}
		throw new SQLSuiteParseException("Not a plain SELECT: " + sql, null);
	}

	static Expression expression(String text) throws SQLSuiteParseException {
		try {
			return CCJSqlParserUtil.parseCondExpression(text);
		} catch (JSQLParserException e) {
			throw new SQLSuiteParseException("Cannot parse the expression: " + text, e);
		}
	}
}
