// Stand-in for the framework's data-source helpers.
package com.zoho.yali.core.ds.mickey;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Table;
import com.zoho.yali.core.ds.twodimensional.Condition;

import java.sql.Connection;
import java.util.List;

public class MickeyUtil {
	public static Connection getConnection() throws java.sql.SQLException {
		return RelationalAPI.getInstance().getConnection();
	}

	public static Criteria getCriteriaFromConditionForSQL(Condition<?> condition, MickeyContext context, List<Column> selectColumns, List<Table> tables) {
		String field = condition.field();
		Column column = selectColumns.stream().filter(c -> field.equalsIgnoreCase(c.getColumnAlias())).findFirst()
				.or(() -> selectColumns.stream().filter(c -> field.equalsIgnoreCase(c.getColumnName())).findFirst())
				.orElseThrow(() -> new IllegalArgumentException("No select column for the field: " + field));
		return new Criteria(column, condition.comparator(), condition.value());
	}
}
