/*
 * Picks the SQL variant for the current database type from a map keyed by type name, falling back
 * to the "default" entry.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.adventnet.db.api.RelationalAPI;
import com.zoho.yali.config.base.ValueSupplier;
import lombok.SneakyThrows;

import java.util.Map;
import java.util.Optional;

public class StringSQLValueSupplier implements ValueSupplier<Map<String, String>, String> {
	@SneakyThrows
	@Override
	public String getValue(Map<String, String> originalValue, Map<String, Object> params) {
		// If neither the type key nor "default" is present, the result is null.
		return Optional.ofNullable(originalValue.get(RelationalAPI.getInstance().getDBAdapter().getDBType())).orElse(originalValue.get(SQLQueryConstants.DEFAULT_QUERY));
	}
}
