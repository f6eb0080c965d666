// Stand-in for the framework's data-source context, holding the condition, sort and range that the host sets.
package com.zoho.yali.core.ds.mickey;

import com.zoho.mickey.ds.Record;
import com.zoho.yali.config.base.exception.MissingConfigurationException;
import com.zoho.yali.config.defs.SingleDsConfig;
import com.zoho.yali.core.ds.twodimensional.Condition;
import com.zoho.yali.core.ds.twodimensional.Range;
import com.zoho.yali.core.view.DSContext;
import com.zoho.yali.core.view.ViewContext;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class MickeyContext implements DSContext {
	protected final SingleDsConfig dsConfig;
	protected final Connection connection;
	private final Range staticRange;
	private List<Map.Entry<String, Boolean>> staticSortOptions;
	private List<Map.Entry<String, Boolean>> sortColumns;
	private Condition<?> condition;
	private Range range;

	public MickeyContext(SingleDsConfig dsConfig, Connection connection, Range range) {
		this.dsConfig = dsConfig;
		this.connection = connection;
		this.staticRange = range;
	}

	@Override
	public SingleDsConfig dsConfig() {
		return dsConfig;
	}

	public Connection getConnection() {
		return connection;
	}

	public Class<Record> getRecordType() {
		return Record.class;
	}

	public Condition<?> getCondition() {
		return condition;
	}

	public void setCondition(Condition<?> condition) {
		this.condition = condition;
	}

	public List<Map.Entry<String, Boolean>> getSortColumns() {
		return sortColumns != null ? sortColumns : staticSortOptions;
	}

	public void setSortColumns(List<Map.Entry<String, Boolean>> sortColumns) {
		this.sortColumns = sortColumns;
	}

	public void setStaticSortOptions(List<Map.Entry<String, Boolean>> staticSortOptions) {
		this.staticSortOptions = staticSortOptions;
	}

	public Range getRange() {
		return range != null ? range : staticRange;
	}

	public void setRange(Range range) {
		this.range = range;
	}

	@Override
	public Map.Entry<String, Integer> getFieldType(ViewContext viewContext, String field) {
		if (dsConfig.fieldTypes() == null) {
			throw new MissingConfigurationException("No field types are configured for the view: " + viewContext.viewName());
		}
		return dsConfig.fieldTypes().get(field);
	}
}
