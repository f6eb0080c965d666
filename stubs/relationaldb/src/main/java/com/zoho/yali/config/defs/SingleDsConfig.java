// Stand-in for the framework's data-source config of a view; fieldTypes (field to type name and JDBC type) may be null.
package com.zoho.yali.config.defs;

import com.zoho.yali.config.base.ValueSupplier;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.core.ds.querytemplate.TemplateHandler;

import java.util.Map;

public record SingleDsConfig(SqlString sqlString, TemplateHandler templateHandler, Map<String, Map.Entry<String, Integer>> fieldTypes) implements YaliConfig {
	public record SqlString(Map<String, String> value, ValueSupplier<Map<String, String>, String> supplier) {
		public String sql() {
			return supplier.getValue(value, Map.of());
		}
	}
}
