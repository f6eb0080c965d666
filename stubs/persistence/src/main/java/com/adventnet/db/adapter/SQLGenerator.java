// Stand-in for the persistence layer's SQL generator.
package com.adventnet.db.adapter;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstructionException;

import java.util.List;
import java.util.Map;

public class SQLGenerator {
	public String formWhereClause(Criteria criteria) throws QueryConstructionException {
		Column column = criteria.column();
		Object value = criteria.value();
		String literal = value instanceof Number ? value.toString() : "'" + value.toString().replace("'", "''") + "'";
		return (column.getTableAlias() != null ? column.getTableAlias() + "." : "") + column.getColumnName() + " " + criteria.comparator() + " " + literal;
	}

	public void fillUserDataRange(Map<String, Object> templateValues) throws QueryConstructionException {
		for (String name : List.of("sas_start_id", "sas_end_id", "global_start_id", "global_end_id")) {
			if (System.getProperty(name) != null) {
				templateValues.put(name, System.getProperty(name));
			}
		}
	}
}
